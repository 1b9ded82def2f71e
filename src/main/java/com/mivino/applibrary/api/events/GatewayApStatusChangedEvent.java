package com.mivino.applibrary.api.events;

/**
 * Posted when the gateway access point goes alive or stops answering.
 */
public class GatewayApStatusChangedEvent {

    /**
     * True when the gateway access point answers, false when it stopped answering.
     */
    private final boolean gatewayApAlive;

    public GatewayApStatusChangedEvent(boolean gatewayApAlive) {
        this.gatewayApAlive = gatewayApAlive;
    }

    public boolean isGatewayApAlive() {
        return gatewayApAlive;
    }
}
