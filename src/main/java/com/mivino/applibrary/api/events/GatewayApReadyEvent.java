package com.mivino.applibrary.api.events;

/**
 * Posted when the gateway access point at ip is logged in and the phone is not on the guest network.
 */
public class GatewayApReadyEvent {

    /**
     * Final, set once; the gateway is logged in at this ip.
     */
    private final String ip;

    public GatewayApReadyEvent(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }
}
