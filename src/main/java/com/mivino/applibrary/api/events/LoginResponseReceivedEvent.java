package com.mivino.applibrary.api.events;

import com.mivino.applibrary.api.entities.LoginResponse;

/**
 * Posted after a login attempt on the access point at ip. response may be null; successful is true
 * on success; automatic is true for the automatic (default credentials) login or a background token
 * failure, false for credentials the user typed.
 */
public class LoginResponseReceivedEvent {

    private final String ip;
    /**
     * May be null, so test isSuccessful before using it. automatic tells an automatic or
     * background attempt from credentials the user typed.
     */
    private final LoginResponse response;
    private final boolean successful;
    private final boolean automatic;

    public LoginResponseReceivedEvent(String ip, LoginResponse response, boolean successful, boolean automatic) {
        this.ip = ip;
        this.response = response;
        this.successful = successful;
        this.automatic = automatic;
    }

    public String getIp() {
        return ip;
    }

    public LoginResponse getResponse() {
        return response;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public boolean isAutomatic() {
        return automatic;
    }
}
