package com.mivino.applibrary.api.events;

/**
 * Posted when the phone's Wi-Fi connection changed to a network that is not the guest network.
 */
public class WiFiStateChangeEvent {

    /**
     * Carries nothing; the network the phone joined is not included.
     */
    public WiFiStateChangeEvent() {
    }
}
