/*
 * Carries an IP string, a DeviceItem, a GetSystemResponse and an optional list of Device entries
 * as one Entity, and moves them across Android Parcels. Callers use either public constructor,
 * while CREATOR builds an empty instance and fills it through readFromParcel, in the order
 * writeToParcel writes.
 */
package com.mivino.applibrary.api.events;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.api.entities.DeviceItem;
import com.mivino.applibrary.api.entities.Entity;
import com.mivino.applibrary.api.entities.GetSystemResponse;
import com.mivino.applibrary.api.entities.topology.Device;
import com.mivino.applibrary.base.ParcelIoUtilities;

import java.util.List;

public class RootDeviceIpAddedEvent extends Entity {

    /**
     * Android looks this field up by name when unparcelling, and it builds through the
     * package-private no-arg constructor.
     */
    public static final Parcelable.Creator<RootDeviceIpAddedEvent> CREATOR = new Parcelable.Creator<RootDeviceIpAddedEvent>() {

        @Override
        public RootDeviceIpAddedEvent createFromParcel(final Parcel source) {
            RootDeviceIpAddedEvent ret = new RootDeviceIpAddedEvent();
            ret.readFromParcel(source);
            return ret;
        }

        @Override
        public RootDeviceIpAddedEvent[] newArray(final int size) {
            return new RootDeviceIpAddedEvent[size];
        }
    };
    private String ip;
    private DeviceItem deviceItem;
    private GetSystemResponse systemResponse;
    /**
     * Stays null when the three-argument constructor is used, and is then written to the parcel as
     * null.
     */
    private List<Device> friendlyInfoDeviceList;

    RootDeviceIpAddedEvent() {
    }

    public String getIp() {
        return ip;
    }

    public DeviceItem getDeviceItem() {
        return deviceItem;
    }

    public GetSystemResponse getSystemResponse() {
        return systemResponse;
    }

    /**
     * Returns the stored list reference itself, not a copy, so changes made through it reach this
     * event.
     */
    public List<Device> getFriendlyInfoDeviceList() {
        return friendlyInfoDeviceList;
    }

    public RootDeviceIpAddedEvent(final String ip, final DeviceItem deviceItem, final GetSystemResponse systemResponse) {
        this.ip = ip;
        this.deviceItem = deviceItem;
        this.systemResponse = systemResponse;
    }

    public RootDeviceIpAddedEvent(final String ip, final DeviceItem deviceItem, final GetSystemResponse systemResponse, final List<Device> friendlyInfoDeviceList) {
        this.ip = ip;
        this.deviceItem = deviceItem;
        this.systemResponse = systemResponse;
        this.friendlyInfoDeviceList = friendlyInfoDeviceList;
    }

    /**
     * Writes only this class's four fields, with nothing from Entity, in exactly the order
     * readFromParcel reads them back.
     */
    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        ParcelIoUtilities.writeString(out, flags, this.ip);
        ParcelIoUtilities.writeParcelable(out, flags, this.deviceItem);
        ParcelIoUtilities.writeParcelable(out, flags, this.systemResponse);
        ParcelIoUtilities.writeListOfParcelable(out, flags, this.friendlyInfoDeviceList);
    }

    @Override
    protected void readFromParcel(final Parcel in) {
        this.ip = ParcelIoUtilities.readString(in);
        this.deviceItem = ParcelIoUtilities.readParcelable(in);
        this.systemResponse = ParcelIoUtilities.readParcelable(in);
        // The list is read last because it is written last; moving either call alone would misread
        // it.
        this.friendlyInfoDeviceList = ParcelIoUtilities.readListOfParcelable(in);
    }
}
