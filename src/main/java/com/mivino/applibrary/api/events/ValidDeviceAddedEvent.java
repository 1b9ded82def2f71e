package com.mivino.applibrary.api.events;

/**
 * Posted when the device at ip answered get_version and is kept.
 */
public class ValidDeviceAddedEvent {

    /**
     * The address of the kept device; it never changes after posting.
     */
    private final String ip;

    public ValidDeviceAddedEvent(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }
}
