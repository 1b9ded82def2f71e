package com.mivino.applibrary.api.events;

/**
 * Posted after a topology refresh changed the device and client lists.
 */
public class DeviceListChangedEvent {

    /**
     * Carries no data; the event type is the whole message.
     */
    public DeviceListChangedEvent() {
    }
}
