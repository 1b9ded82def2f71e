/*
 * Holds one access point's identity, addresses, status flags and two lists of topology devices as
 * a Parcelable value object. Android rebuilds instances through CREATOR, which calls the
 * package-private no-arg constructor and then readFromParcel. writeToParcel and readFromParcel
 * handle the fields in one shared order, so the two methods must change together. equals and
 * hashCode both cover all twenty fields, which keeps them consistent in hash-based collections.
 * Every field except serialNumber has a setter, and the list getters and setters pass the stored
 * references straight through.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.api.entities.topology.Device;
import com.mivino.applibrary.base.ParcelIoUtilities;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AccessPointDevice extends Entity {

    /**
     * Fields are filled by readFromParcel rather than by a constructor, so the no-arg constructor
     * must stay reachable from this factory.
     */
    public static final Parcelable.Creator<AccessPointDevice> CREATOR = new Parcelable.Creator<AccessPointDevice>() {
        @Override
        public AccessPointDevice createFromParcel(Parcel in) {
            AccessPointDevice ret = new AccessPointDevice();
            ret.readFromParcel(in);
            return ret;
        }

        @Override
        public AccessPointDevice[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new AccessPointDevice[size];
        }
    };

    private String serialNumber;
    private String ip;
    private String version;
    /**
     * With the wildcard, a list of any Device subtype can be stored, but nothing except null can
     * be added through this reference. The ConfigDevice lookups in Utilities read this list.
     */
    private List<? extends Device> deviceList;
    private String name;
    private boolean is_default_placeholder;
    private String mesh_id;
    /**
     * Typed List<Device>, so elements can be added through it; it is parcelled right after
     * mesh_id.
     */
    private List<Device> friendlyInfoDeviceList;
    private boolean gatewayAp;
    private boolean myClientConnected;
    private String authToken;
    private String minAppVersion;
    private boolean labeled;
    private boolean discovered;
    private boolean alive;
    private Date lastTopologyDate;
    private boolean seenBefore;
    private String macAddress;
    private String mac2gAddress;
    private String firmware;

    /**
     * deviceList starts as an empty list, so a fresh instance has no null list, and the other
     * fields keep Java defaults of null and false. For parcelled instances, readFromParcel
     * replaces the list right away.
     */
    AccessPointDevice() {
        super();
        this.deviceList = new ArrayList<>();
    }

    /**
     * Keeps every argument as given, list references included, so later changes the caller makes
     * to those lists show up in this object and in equals.
     */
    public AccessPointDevice(String serialNumber, String ip, String version, List<? extends Device> deviceList, String name, boolean is_default_placeholder, String mesh_id, List<Device> friendlyInfoDeviceList, boolean gatewayAp, boolean myClientConnected, String authToken, String minAppVersion, boolean labeled, boolean discovered, boolean alive, Date lastTopologyDate, boolean seenBefore, String macAddress, String mac2gAddress, String firmware) {
        this.serialNumber = serialNumber;
        this.ip = ip;
        this.version = version;
        this.deviceList = deviceList;
        this.name = name;
        this.is_default_placeholder = is_default_placeholder;
        this.mesh_id = mesh_id;
        this.friendlyInfoDeviceList = friendlyInfoDeviceList;
        this.gatewayAp = gatewayAp;
        this.myClientConnected = myClientConnected;
        this.authToken = authToken;
        this.minAppVersion = minAppVersion;
        this.labeled = labeled;
        this.discovered = discovered;
        this.alive = alive;
        this.lastTopologyDate = lastTopologyDate;
        this.seenBefore = seenBefore;
        this.macAddress = macAddress;
        this.mac2gAddress = mac2gAddress;
        this.firmware = firmware;
    }

    public String getVersion() {
        return version;
    }

    public String getIp() {
        return ip;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getName() {
        return name;
    }

    public boolean is_default_placeholder() {
        return is_default_placeholder;
    }

    public String getMesh_id() {
        return mesh_id;
    }

    /**
     * Returns the stored reference, which may be null after setDeviceList(null) or a null
     * constructor argument.
     */
    public List<? extends Device> getDeviceList() {
        return deviceList;
    }

    public List<Device> getFriendlyInfoDeviceList() {
        return friendlyInfoDeviceList;
    }

    public boolean isGatewayAp() {
        return gatewayAp;
    }

    public boolean isMyClientConnected() {
        return myClientConnected;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getMinAppVersion() {
        return minAppVersion;
    }

    public boolean isLabeled() {
        return labeled;
    }

    public boolean isDiscovered() {
        return discovered;
    }

    public Date getLastTopologyDate() {
        return lastTopologyDate;
    }

    public boolean isAlive() {
        return alive;
    }

    public boolean isSeenBefore() {
        return seenBefore;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getMac2gAddress() {
        return mac2gAddress;
    }

    public String getFirmware() {
        return firmware;
    }

    @Override
    public int describeContents() {
        // Reports whatever the superclass returns.
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass instead of using instanceof means a subclass instance never equals an
        // AccessPointDevice even with the same values, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) return false;

        AccessPointDevice that = (AccessPointDevice) o;

        // The boolean fields are checked first as cheap early exits before the string and list
        // comparisons.
        if (is_default_placeholder != that.is_default_placeholder) return false;
        if (gatewayAp != that.gatewayAp) return false;
        if (myClientConnected != that.myClientConnected) return false;
        if (labeled != that.labeled) return false;
        if (discovered != that.discovered) return false;
        if (alive != that.alive) return false;
        if (seenBefore != that.seenBefore) return false;
        if (serialNumber != null ? !serialNumber.equals(that.serialNumber) : that.serialNumber != null)
            return false;
        if (ip != null ? !ip.equals(that.ip) : that.ip != null) return false;
        if (version != null ? !version.equals(that.version) : that.version != null) return false;
        // List equality depends on element order and on each Device's equals, so the same devices
        // in a different order make two access points unequal.
        if (deviceList != null ? !deviceList.equals(that.deviceList) : that.deviceList != null)
            return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (mesh_id != null ? !mesh_id.equals(that.mesh_id) : that.mesh_id != null) return false;
        if (friendlyInfoDeviceList != null ? !friendlyInfoDeviceList.equals(that.friendlyInfoDeviceList) : that.friendlyInfoDeviceList != null)
            return false;
        if (authToken != null ? !authToken.equals(that.authToken) : that.authToken != null)
            return false;
        if (minAppVersion != null ? !minAppVersion.equals(that.minAppVersion) : that.minAppVersion != null)
            return false;
        // Date.equals compares millisecond instants, so two dates equal to the millisecond match.
        if (lastTopologyDate != null ? !lastTopologyDate.equals(that.lastTopologyDate) : that.lastTopologyDate != null)
            return false;
        if (macAddress != null ? !macAddress.equals(that.macAddress) : that.macAddress != null)
            return false;
        if (mac2gAddress != null ? !mac2gAddress.equals(that.mac2gAddress) : that.mac2gAddress != null)
            return false;
        // The final check returns directly; two null firmware values count as equal.
        return firmware != null ? firmware.equals(that.firmware) : that.firmware == null;

    }

    @Override
    public int hashCode() {
        // Combines the same twenty fields as equals with the usual 31 multiplier, where nulls
        // count as 0 and booleans as 1 or 0. A field added here must also be compared in equals,
        // or equal objects could hash differently.
        int result = serialNumber != null ? serialNumber.hashCode() : 0;
        result = 31 * result + (ip != null ? ip.hashCode() : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);
        // The lists are hashed by content, so changing them while this object sits in a HashSet or
        // serves as a HashMap key leaves it in the wrong bucket.
        result = 31 * result + (deviceList != null ? deviceList.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (is_default_placeholder ? 1 : 0);
        result = 31 * result + (mesh_id != null ? mesh_id.hashCode() : 0);
        result = 31 * result + (friendlyInfoDeviceList != null ? friendlyInfoDeviceList.hashCode() : 0);
        result = 31 * result + (gatewayAp ? 1 : 0);
        result = 31 * result + (myClientConnected ? 1 : 0);
        result = 31 * result + (authToken != null ? authToken.hashCode() : 0);
        result = 31 * result + (minAppVersion != null ? minAppVersion.hashCode() : 0);
        result = 31 * result + (labeled ? 1 : 0);
        result = 31 * result + (discovered ? 1 : 0);
        result = 31 * result + (alive ? 1 : 0);
        result = 31 * result + (lastTopologyDate != null ? lastTopologyDate.hashCode() : 0);
        result = 31 * result + (seenBefore ? 1 : 0);
        result = 31 * result + (macAddress != null ? macAddress.hashCode() : 0);
        result = 31 * result + (mac2gAddress != null ? mac2gAddress.hashCode() : 0);
        result = 31 * result + (firmware != null ? firmware.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Each device list is printed through its own toString, so the output grows with the size
        // of the topology.
        return "AccessPointDevice{" +
                "serialNumber='" + serialNumber + '\'' +
                ", ip='" + ip + '\'' +
                ", version='" + version + '\'' +
                ", deviceList=" + deviceList +
                ", name='" + name + '\'' +
                ", is_default_placeholder=" + is_default_placeholder +
                ", mesh_id='" + mesh_id + '\'' +
                ", friendlyInfoDeviceList=" + friendlyInfoDeviceList +
                ", gatewayAp=" + gatewayAp +
                ", myClientConnected=" + myClientConnected +
                ", authToken='" + authToken + '\'' +
                ", minAppVersion='" + minAppVersion + '\'' +
                ", labeled=" + labeled +
                ", discovered=" + discovered +
                ", alive=" + alive +
                ", lastTopologyDate=" + lastTopologyDate +
                ", seenBefore=" + seenBefore +
                ", macAddress='" + macAddress + '\'' +
                ", mac2gAddress='" + mac2gAddress + '\'' +
                ", firmware='" + firmware + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel is read back by position, so these twenty writes must match readFromParcel
        // field for field. A new field has to go in at the same position in both methods.
        ParcelIoUtilities.writeString(dest, flags, this.serialNumber);
        ParcelIoUtilities.writeString(dest, flags, this.ip);
        ParcelIoUtilities.writeString(dest, flags, this.version);
        ParcelIoUtilities.writeListOfParcelable(dest, flags, this.deviceList);
        ParcelIoUtilities.writeString(dest, flags, this.name);
        ParcelIoUtilities.writePrimitiveBoolean(dest, flags, this.is_default_placeholder);
        ParcelIoUtilities.writeString(dest, flags, this.mesh_id);
        ParcelIoUtilities.writeListOfParcelable(dest, flags, this.friendlyInfoDeviceList);
        ParcelIoUtilities.writePrimitiveBoolean(dest, flags, this.gatewayAp);
        ParcelIoUtilities.writePrimitiveBoolean(dest, flags, this.myClientConnected);
        ParcelIoUtilities.writeString(dest, flags, this.authToken);
        ParcelIoUtilities.writeString(dest, flags, this.minAppVersion);
        ParcelIoUtilities.writePrimitiveBoolean(dest, flags, this.labeled);
        ParcelIoUtilities.writePrimitiveBoolean(dest, flags, this.discovered);
        ParcelIoUtilities.writePrimitiveBoolean(dest, flags, this.alive);
        ParcelIoUtilities.writeDate(dest, flags, this.lastTopologyDate);
        ParcelIoUtilities.writePrimitiveBoolean(dest, flags, this.seenBefore);
        ParcelIoUtilities.writeString(dest, flags, this.macAddress);
        ParcelIoUtilities.writeString(dest, flags, this.mac2gAddress);
        ParcelIoUtilities.writeString(dest, flags, this.firmware);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // Each read takes the next value written by writeToParcel; reading out of order would put
        // values into the wrong fields or misread their types.
        this.serialNumber = ParcelIoUtilities.readString(in);
        this.ip = ParcelIoUtilities.readString(in);
        this.version = ParcelIoUtilities.readString(in);
        this.deviceList = ParcelIoUtilities.readListOfParcelable(in);
        this.name = ParcelIoUtilities.readString(in);
        this.is_default_placeholder = ParcelIoUtilities.readPrimitiveBoolean(in);
        this.mesh_id = ParcelIoUtilities.readString(in);
        this.friendlyInfoDeviceList = ParcelIoUtilities.readListOfParcelable(in);
        this.gatewayAp = ParcelIoUtilities.readPrimitiveBoolean(in);
        this.myClientConnected = ParcelIoUtilities.readPrimitiveBoolean(in);
        this.authToken = ParcelIoUtilities.readString(in);
        this.minAppVersion = ParcelIoUtilities.readString(in);
        this.labeled = ParcelIoUtilities.readPrimitiveBoolean(in);
        this.discovered = ParcelIoUtilities.readPrimitiveBoolean(in);
        this.alive = ParcelIoUtilities.readPrimitiveBoolean(in);
        this.lastTopologyDate = ParcelIoUtilities.readDate(in);
        this.seenBefore = ParcelIoUtilities.readPrimitiveBoolean(in);
        this.macAddress = ParcelIoUtilities.readString(in);
        this.mac2gAddress = ParcelIoUtilities.readString(in);
        this.firmware = ParcelIoUtilities.readString(in);
    }

    /**
     * Stores the argument as it is, null included, without copying, so the caller still shares the
     * list.
     */
    public void setDeviceList(List<? extends Device> deviceList) {
        if (deviceList == null) {
            this.deviceList = null;
        } else {
            this.deviceList = deviceList;
        }
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public void setFriendlyInfoDeviceList(List<Device> friendlyInfoDeviceList) {
        this.friendlyInfoDeviceList = friendlyInfoDeviceList;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setMac2gAddress(String mac2gAddress) {
        this.mac2gAddress = mac2gAddress;
    }

    public void setGatewayAp(boolean gatewayAp) {
        this.gatewayAp = gatewayAp;
    }

    public void setMyClientConnected(boolean myClientConnected) {
        this.myClientConnected = myClientConnected;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setMinAppVersion(String minAppVersion) {
        this.minAppVersion = minAppVersion;
    }

    public void setLabeled(boolean labeled) {
        this.labeled = labeled;
    }

    public void setDiscovered(boolean discovered) {
        this.discovered = discovered;
    }

    public void setLastTopologyDate(Date lastTopologyDate) {
        this.lastTopologyDate = lastTopologyDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIs_default_placeholder(boolean is_default_placeholder) {
        this.is_default_placeholder = is_default_placeholder;
    }

    public void setAlive(boolean alive) {
        this.alive = alive;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMesh_id(String mesh_id) {
        this.mesh_id = mesh_id;
    }

    public void setSeenBefore(boolean seenBefore) {
        this.seenBefore = seenBefore;
    }

    /**
     * serialNumber has no setter; it is set only through the full constructor or a parcel.
     */
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
}
