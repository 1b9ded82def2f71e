package com.mivino.applibrary.api.events;

/**
 * Posted by the SSDP search for each device that answered with a description location URL.
 */
public class RootDescUrlFoundEvent {

    private final String rootDescXmlUrl;
    private final String rootDeviceIp;

    public RootDescUrlFoundEvent(String rootDescXmlUrl, String rootDeviceIp) {
        this.rootDescXmlUrl = rootDescXmlUrl;
        this.rootDeviceIp = rootDeviceIp;
    }

    /**
     * Despite the name, this returns the description location URL, not XML content.
     */
    public String getRootDescXml() {
        return rootDescXmlUrl;
    }

    public String getRootDeviceIp() {
        return rootDeviceIp;
    }
}
