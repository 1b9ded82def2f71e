package com.mivino.applibrary.api.events;

/**
 * Posted when get_configuration should be sent to the device at ip.
 */
public class TriggerGetConfigurationRequestEvent {

    /**
     * The address the request goes to; fixed once the event is made.
     */
    private final String ip;

    public TriggerGetConfigurationRequestEvent(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }
}
