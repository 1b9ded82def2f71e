/*
 * Holds six fields that are set once, either through the public constructor or by readFromParcel;
 * connectedNodeName is the only one a setter can change afterwards. equals, hashCode and toString
 * all cover the same six fields in the same order, so two clients with the same node, topology
 * entry, friendly info, last-seen time and rate are equal. Parcelling writes the fields through
 * ParcelIoUtilities in declaration order. readFromParcel must read them back in that exact order,
 * because the parcel carries values without field names.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.api.entities.topology.FriendlyInfo;
import com.mivino.applibrary.api.entities.topology.StaDevice;
import com.mivino.applibrary.base.ParcelIoUtilities;

import java.util.Date;

/**
 * A Wi-Fi client as the app shows it: the node it is connected to, its topology entry, its friendly
 * info (may be null), when it was last seen and its data rate text. Also kept as JSON in the preferences.
 */
public class Client extends Entity {

    //Entity Members
    private String connectedNodeName;
    private String connectedNodeSerialNumber;
    private StaDevice staDevice;
    private FriendlyInfo friendlyInfo;
    private Date lastSeenDate;
    private String dataRate;

    /**
     * CREATOR uses this to get an empty object that readFromParcel then fills; until then every
     * field is null.
     */
    Client() {
    }

    public Client(String connectedNodeName, String connectedNodeSerialNumber, StaDevice staDevice, FriendlyInfo friendlyInfo, Date lastSeenDate, String dataRate) {
        this.connectedNodeName = connectedNodeName;
        this.connectedNodeSerialNumber = connectedNodeSerialNumber;
        this.staDevice = staDevice;
        this.friendlyInfo = friendlyInfo;
        this.lastSeenDate = lastSeenDate;
        this.dataRate = dataRate;
    }

    public String getConnectedNodeName() {
        return connectedNodeName;
    }

    public String getConnectedNodeSerialNumber() {
        return connectedNodeSerialNumber;
    }

    public StaDevice getStaDevice() {
        return staDevice;
    }

    public FriendlyInfo getFriendlyInfo() {
        return friendlyInfo;
    }

    public Date getLastSeenDate() {
        return lastSeenDate;
    }

    public String getDataRate() {
        return dataRate;
    }

    /**
     * This is the only mutator. Changing the name also changes equals and hashCode, so a client
     * already stored in a HashSet or used as a HashMap key is no longer found under its old hash.
     */
    public void setConnectedNodeName(String connectedNodeName) {
        this.connectedNodeName = connectedNodeName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Client that = (Client) o;

        // Each line compares one field: two nulls count as equal, while a null and a non-null do
        // not. This matters for friendlyInfo, which may be null.
        if (connectedNodeName != null ? !connectedNodeName.equals(that.connectedNodeName) : that.connectedNodeName != null) return false;
        if (connectedNodeSerialNumber != null ? !connectedNodeSerialNumber.equals(that.connectedNodeSerialNumber) : that.connectedNodeSerialNumber != null) return false;
        if (staDevice != null ? !staDevice.equals(that.staDevice) : that.staDevice != null) return false;
        if (friendlyInfo != null ? !friendlyInfo.equals(that.friendlyInfo) : that.friendlyInfo != null) return false;
        if (lastSeenDate != null ? !lastSeenDate.equals(that.lastSeenDate) : that.lastSeenDate != null) return false;
        return dataRate != null ? dataRate.equals(that.dataRate) : that.dataRate == null;
    }

    @Override
    public int hashCode() {
        // Uses the 31-multiplier hash over the same six fields that equals reads, so equal clients
        // get equal hashes; a null field adds 0. Example: with only dataRate "a" set (hash 97) and
        // every other field null, the result stays 0 through five steps and ends at 31*0+97 = 97.
        int result = connectedNodeName != null ? connectedNodeName.hashCode() : 0;
        result = 31 * result + (connectedNodeSerialNumber != null ? connectedNodeSerialNumber.hashCode() : 0);
        result = 31 * result + (staDevice != null ? staDevice.hashCode() : 0);
        result = 31 * result + (friendlyInfo != null ? friendlyInfo.hashCode() : 0);
        result = 31 * result + (lastSeenDate != null ? lastSeenDate.hashCode() : 0);
        result = 31 * result + (dataRate != null ? dataRate.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Client{" +
                "connectedNodeName='" + connectedNodeName + '\'' +
                ", connectedNodeSerialNumber='" + connectedNodeSerialNumber + '\'' +
                ", staDevice=" + staDevice +
                ", friendlyInfo=" + friendlyInfo +
                ", lastSeenDate=" + lastSeenDate +
                ", dataRate='" + dataRate + '\'' +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<Client> CREATOR = new Parcelable.Creator<Client>() {
        @Override
        public Client createFromParcel(Parcel source) {
            Client createdObject = new Client();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public Client[] newArray(int size) {
            return new Client[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is name, serial, staDevice, friendlyInfo, lastSeenDate, dataRate. Any new
        // field must go in at the same place here and in readFromParcel.
        ParcelIoUtilities.writeString(dest, flags, connectedNodeName);
        ParcelIoUtilities.writeString(dest, flags, connectedNodeSerialNumber);
        ParcelIoUtilities.writeParcelable(dest, flags, staDevice);
        ParcelIoUtilities.writeParcelable(dest, flags, friendlyInfo);
        ParcelIoUtilities.writeDate(dest, flags, lastSeenDate);
        ParcelIoUtilities.writeString(dest, flags, dataRate);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // Reads in the same order writeToParcel used. Swapping two String reads would not fail; it
        // would silently exchange their values.
        connectedNodeName = ParcelIoUtilities.readString(in);
        connectedNodeSerialNumber = ParcelIoUtilities.readString(in);
        staDevice = ParcelIoUtilities.readParcelable(in);
        friendlyInfo = ParcelIoUtilities.readParcelable(in);
        lastSeenDate = ParcelIoUtilities.readDate(in);
        dataRate = ParcelIoUtilities.readString(in);
    }
}
