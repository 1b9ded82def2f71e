/*
 * Abstract base for network devices in a topology, holding an address, a type string, an uptime
 * value and a last-seen timestamp. Subclasses pass the first three to the protected constructor,
 * which stamps the time. They call writeToParcel and readFromParcel on this class before handling
 * their own fields, so these four values always lead the parcel.
 */
package com.mivino.applibrary.api.entities.topology;

import android.os.Parcel;

import com.mivino.applibrary.api.Utilities;
import com.mivino.applibrary.api.entities.Entity;
import com.mivino.applibrary.base.ParcelIoUtilities;

import java.text.SimpleDateFormat;

public abstract class Device extends Entity {

    private String ownaddr;
    private String type ;
    private double uptime;
    /**
     * Set from the current time when built from values, or from the parcel when restored, so a
     * restored device keeps its original stamp.
     */
    private String lastSeenDate ;


    Device(){
    }


    /**
     * Two devices built with the same arguments at different moments can get different timestamps
     * and so be unequal.
     */
    protected Device(String ownaddr, String type, double uptime) {
        this.ownaddr = ownaddr;
        this.type = type;
        this.uptime = uptime;

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        lastSeenDate = Utilities.getCurrentTimeStamp();

    }

    /**
     * Creates a device from the fields stored in a parcel.
     * @param in
     */
    protected Device(Parcel in) {
        // Reads in the same order as readFromParcel, so either path gives the same field values
        // from one parcel.
        this.ownaddr = ParcelIoUtilities.readString(in);
        this.type = ParcelIoUtilities.readString(in);
        this.uptime = ParcelIoUtilities.readPrimitiveDouble(in);
        this.lastSeenDate = ParcelIoUtilities.readString(in);
    }

    public String getOwnaddr() {
        return ownaddr;
    }

    public String getType() {
        return type;
    }

    public double getUptime() {
        return uptime;
    }

    public String getLastSeenDate() {
        return lastSeenDate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Device device = (Device) o;

        // The timestamp is part of equality, so a record rebuilt later from identical readings no
        // longer equals the earlier one.
        if (Double.compare(device.uptime, uptime) != 0) return false;
        if (ownaddr != null ? !ownaddr.equals(device.ownaddr) : device.ownaddr != null)
            return false;
        if (type != null ? !type.equals(device.type) : device.type != null) return false;
        return lastSeenDate != null ? lastSeenDate.equals(device.lastSeenDate) : device.lastSeenDate == null;

    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = ownaddr != null ? ownaddr.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        temp = Double.doubleToLongBits(uptime);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (lastSeenDate != null ? lastSeenDate.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The text form leaves out the last-seen stamp.
        return "Device{" +
                "ownaddr='" + ownaddr + '\'' +
                ", type='" + type + '\'' +
                ", uptime=" + uptime +
                '}';
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelIoUtilities.writeString(dest,flags,ownaddr);
        ParcelIoUtilities.writeString(dest,flags,type);
        ParcelIoUtilities.writePrimitiveDouble(dest,flags,uptime);
        // lastSeenDate goes last; subclasses write their own fields right after it.
        ParcelIoUtilities.writeString(dest,flags,lastSeenDate);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        ownaddr = ParcelIoUtilities.readString(in);
        type= ParcelIoUtilities.readString(in);
        uptime= ParcelIoUtilities.readPrimitiveDouble(in);
        lastSeenDate = ParcelIoUtilities.readString(in);
    }



    @Override
    public int describeContents() {
        return super.describeContents();
    }


}
