package com.mivino.applibrary.api.events;

/**
 * Posted when topology.txt of the device at ip has been fetched.
 */
public class TopologyFileGatheredEvent {

    private final String ip;
    /**
     * False when the fetch failed; ip is still set, so receivers know which device failed.
     */
    private final boolean success;

    public TopologyFileGatheredEvent(String ip, boolean success) {
        this.ip = ip;
        this.success = success;
    }

    public String getIp() {
        return ip;
    }

    public boolean isSuccess() {
        return success;
    }
}
