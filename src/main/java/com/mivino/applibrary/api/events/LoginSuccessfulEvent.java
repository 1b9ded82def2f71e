package com.mivino.applibrary.api.events;

/**
 * Posted when a login succeeded, so that waiting screens resend their requests.
 */
public class LoginSuccessfulEvent {

    /**
     * Carries no data; waiting screens resend their requests when they receive it.
     */
    public LoginSuccessfulEvent() {
    }
}
