package com.mivino.applibrary.api.events;

/**
 * Posted when the gateway access point at ip has been added.
 */
public class GatewayApFoundEvent {

    /**
     * Final, set once at construction; this is the address of the gateway access point.
     */
    private final String ip;

    public GatewayApFoundEvent(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }
}
