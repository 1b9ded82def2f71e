package com.mivino.applibrary.api.events;

/**
 * Posted when the phone is found to be on the guest network.
 */
public class ConnectedToGuestNetworkEvent {

    /**
     * Carries no data; receivers react to the event type alone.
     */
    public ConnectedToGuestNetworkEvent() {
    }
}
