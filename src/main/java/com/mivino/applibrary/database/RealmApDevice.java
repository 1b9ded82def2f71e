/*
 * Holds one access point as Realm stores it, one row per serial number. Every public getter and
 * setter passes through the matching realmGet$ or realmSet$ method. On an object not yet in Realm,
 * those methods just read and write the plain fields. The proxy Realm generates for stored objects
 * overrides them to reach the database. A setter called on a managed object therefore changes the
 * row itself, which needs an open write transaction.
 */
package com.mivino.applibrary.database;

import io.realm.RealmApDeviceRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * A stored access point, keyed by its serial number. RealmManager copies it to and from
 * AccessPointDevice. The accessors go through realmGet$/realmSet$ (as Realm's build step makes
 * them), so on a managed object, which is a RealmApDeviceRealmProxy, they read and write its row.
 */
public class RealmApDevice extends RealmObject implements RealmApDeviceRealmProxyInterface {
    /**
     * The serial number, not the ip, identifies the row, so an access point whose ip changes keeps
     * its row. Realm does not let the primary key of a managed object change, so it is set before
     * the object is copied in.
     */
    @PrimaryKey
    private String serialNumber;
    /**
     * These fields hold values only while the object is unmanaged. On a managed proxy the row
     * holds the data, so other code reads and writes through the accessors, never the fields.
     */
    private String ip;
    private String version;
    private String label;
    /**
     * On a new unmanaged object the booleans start false and the other fields start null.
     */
    private boolean configDefault;
    private String meshId;
    private boolean myClientConnected;
    /**
     * Stored in the row with the rest, so the token stays with the device across restarts of the
     * app.
     */
    private String authToken;
    private String minAppVersion;
    private boolean labeled;
    private boolean discovered;
    /**
     * Realm stores a Date to the millisecond; the value is null until set.
     */
    private Date lastTopologyDate;
    private boolean seenBefore;
    private String macAddress;
    private String mac2gAddress;
    private String firmware;

    /**
     * Going through realmGet$ rather than the field lets the same getter work on both managed and
     * unmanaged objects.
     */
    public String getSerialNumber() {
        return realmGet$serialNumber();
    }

    public void setSerialNumber(String serialNumber) {
        realmSet$serialNumber(serialNumber);
    }

    public String getIp() {
        return realmGet$ip();
    }

    public void setIp(String ip) {
        realmSet$ip(ip);
    }

    public String getVersion() {
        return realmGet$version();
    }

    public void setVersion(String version) {
        realmSet$version(version);
    }

    public String getLabel() {
        return realmGet$label();
    }

    public void setLabel(String label) {
        realmSet$label(label);
    }

    /**
     * Boolean getters use the is prefix and setters use set, as in a plain bean.
     */
    public boolean isConfigDefault() {
        return realmGet$configDefault();
    }

    public void setConfigDefault(boolean configDefault) {
        realmSet$configDefault(configDefault);
    }

    public String getMeshId() {
        return realmGet$meshId();
    }

    public void setMeshId(String meshId) {
        realmSet$meshId(meshId);
    }

    public boolean isMyClientConnected() {
        return realmGet$myClientConnected();
    }

    public void setMyClientConnected(boolean myClientConnected) {
        realmSet$myClientConnected(myClientConnected);
    }

    public String getAuthToken() {
        return realmGet$authToken();
    }

    public void setAuthToken(String authToken) {
        realmSet$authToken(authToken);
    }

    public String getMinAppVersion() {
        return realmGet$minAppVersion();
    }

    public void setMinAppVersion(String minAppVersion) {
        realmSet$minAppVersion(minAppVersion);
    }

    public boolean isLabeled() {
        return realmGet$labeled();
    }

    public void setLabeled(boolean labeled) {
        realmSet$labeled(labeled);
    }

    public boolean isDiscovered() {
        return realmGet$discovered();
    }

    public void setDiscovered(boolean discovered) {
        realmSet$discovered(discovered);
    }

    public Date getLastTopologyDate() {
        return realmGet$lastTopologyDate();
    }

    public void setLastTopologyDate(Date lastTopologyDate) {
        realmSet$lastTopologyDate(lastTopologyDate);
    }

    public boolean isSeenBefore() {
        return realmGet$seenBefore();
    }

    public void setSeenBefore(boolean seenBefore) {
        realmSet$seenBefore(seenBefore);
    }

    public String getMacAddress() {
        return realmGet$macAddress();
    }

    public void setMacAddress(String macAddress) {
        realmSet$macAddress(macAddress);
    }

    public String getMac2gAddress() {
        return realmGet$mac2gAddress();
    }

    public void setMac2gAddress(String mac2gAddress) {
        realmSet$mac2gAddress(mac2gAddress);
    }

    public String getFirmware() {
        return realmGet$firmware();
    }

    public void setFirmware(String firmware) {
        realmSet$firmware(firmware);
    }

    /**
     * These overrides implement the interface the proxy shares. Their names and types must match
     * RealmApDeviceRealmProxyInterface exactly, or this class no longer compiles against it.
     */
    @Override
    public String realmGet$serialNumber() {
        return serialNumber;
    }

    /**
     * Reached only on an unmanaged object; on a managed one, the proxy's override writes the row
     * instead.
     */
    @Override
    public void realmSet$serialNumber(String value) {
        this.serialNumber = value;
    }

    @Override
    public String realmGet$ip() {
        return ip;
    }

    @Override
    public void realmSet$ip(String value) {
        this.ip = value;
    }

    @Override
    public String realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$version(String value) {
        this.version = value;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public void realmSet$label(String value) {
        this.label = value;
    }

    @Override
    public boolean realmGet$configDefault() {
        return configDefault;
    }

    @Override
    public void realmSet$configDefault(boolean value) {
        this.configDefault = value;
    }

    @Override
    public String realmGet$meshId() {
        return meshId;
    }

    @Override
    public void realmSet$meshId(String value) {
        this.meshId = value;
    }

    @Override
    public boolean realmGet$myClientConnected() {
        return myClientConnected;
    }

    @Override
    public void realmSet$myClientConnected(boolean value) {
        this.myClientConnected = value;
    }

    @Override
    public String realmGet$authToken() {
        return authToken;
    }

    @Override
    public void realmSet$authToken(String value) {
        this.authToken = value;
    }

    @Override
    public String realmGet$minAppVersion() {
        return minAppVersion;
    }

    @Override
    public void realmSet$minAppVersion(String value) {
        this.minAppVersion = value;
    }

    @Override
    public boolean realmGet$labeled() {
        return labeled;
    }

    @Override
    public void realmSet$labeled(boolean value) {
        this.labeled = value;
    }

    @Override
    public boolean realmGet$discovered() {
        return discovered;
    }

    @Override
    public void realmSet$discovered(boolean value) {
        this.discovered = value;
    }

    @Override
    public Date realmGet$lastTopologyDate() {
        return lastTopologyDate;
    }

    /**
     * On an unmanaged object the given Date instance itself is kept, so later changes to that
     * instance show here too.
     */
    @Override
    public void realmSet$lastTopologyDate(Date value) {
        this.lastTopologyDate = value;
    }

    @Override
    public boolean realmGet$seenBefore() {
        return seenBefore;
    }

    @Override
    public void realmSet$seenBefore(boolean value) {
        this.seenBefore = value;
    }

    @Override
    public String realmGet$macAddress() {
        return macAddress;
    }

    @Override
    public void realmSet$macAddress(String value) {
        this.macAddress = value;
    }

    @Override
    public String realmGet$mac2gAddress() {
        return mac2gAddress;
    }

    @Override
    public void realmSet$mac2gAddress(String value) {
        this.mac2gAddress = value;
    }

    @Override
    public String realmGet$firmware() {
        return firmware;
    }

    @Override
    public void realmSet$firmware(String value) {
        this.firmware = value;
    }
}
