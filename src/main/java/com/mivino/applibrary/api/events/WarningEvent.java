package com.mivino.applibrary.api.events;

/**
 * Posted when a warning dialog is shown.
 */
public class WarningEvent {

    /**
     * Carries nothing; subscribers react to the event's type alone.
     */
    public WarningEvent() {
    }
}
