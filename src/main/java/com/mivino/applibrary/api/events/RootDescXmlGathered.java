package com.mivino.applibrary.api.events;

/**
 * Posted when the root description of the device at ip has been read.
 */
public class RootDescXmlGathered {

    /**
     * Final; identifies which device's root description was read.
     */
    private final String ip;

    public RootDescXmlGathered(String ip) {
        this.ip = ip;
    }

    public String getIp() {
        return ip;
    }
}
