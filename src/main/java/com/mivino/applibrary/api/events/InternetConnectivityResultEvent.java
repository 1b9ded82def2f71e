/*
 * Carries a single flag, set at construction and never changed, that is true when the check found
 * a working connection.
 */
package com.mivino.applibrary.api.events;

/**
 * Result of one internet connectivity check.
 */
public class InternetConnectivityResultEvent {

    private final boolean connected;

    public InternetConnectivityResultEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
