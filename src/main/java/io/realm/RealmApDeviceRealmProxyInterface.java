/*
 * Declares the realmGet$ and realmSet$ accessor pairs for a network device record. There are
 * sixteen pairs: five boolean flags, ten strings and one date. The strings cover labels, MAC and
 * IP addresses, mesh id, version, firmware, serial number, auth token and minimum app version.
 */
package io.realm;

import java.util.Date;

/**
 * Each getter has a setter that takes the same type, named after the same field following the
 * dollar sign.
 */
public interface RealmApDeviceRealmProxyInterface {
    public boolean realmGet$labeled();
    public void realmSet$labeled(boolean value);
    public String realmGet$label();
    public void realmSet$label(String value);
    public String realmGet$macAddress();
    public void realmSet$macAddress(String value);
    public String realmGet$ip();
    public void realmSet$ip(String value);
    public String realmGet$mac2gAddress();
    public void realmSet$mac2gAddress(String value);
    public String realmGet$meshId();
    public void realmSet$meshId(String value);
    public String realmGet$version();
    public void realmSet$version(String value);
    public String realmGet$firmware();
    public void realmSet$firmware(String value);
    public String realmGet$serialNumber();
    public void realmSet$serialNumber(String value);
    public boolean realmGet$myClientConnected();
    public void realmSet$myClientConnected(boolean value);
    public String realmGet$authToken();
    public void realmSet$authToken(String value);
    public boolean realmGet$discovered();
    public void realmSet$discovered(boolean value);
    public boolean realmGet$seenBefore();
    public void realmSet$seenBefore(boolean value);
    /**
     * This pair is the only one typed as java.util.Date.
     */
    public Date realmGet$lastTopologyDate();
    public void realmSet$lastTopologyDate(Date value);
    public String realmGet$minAppVersion();
    public void realmSet$minAppVersion(String value);
    public boolean realmGet$configDefault();
    public void realmSet$configDefault(boolean value);
}
