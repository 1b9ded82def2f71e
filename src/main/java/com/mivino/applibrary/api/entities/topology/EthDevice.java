/*
 * Adds a MAC string and an idle value to the base device record and carries both through Android
 * parcels after the inherited fields. CREATOR builds an empty instance, and readFromParcel first
 * lets Device read its four fields. It then reads the MAC and the idle value in the order
 * writeToParcel wrote them.
 */
package com.mivino.applibrary.api.entities.topology;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

public class EthDevice extends Device {
    private String mac;
    private double idle;


    public EthDevice(String ownaddr, String type, double uptime, String mac, double idle) {
        super(ownaddr, type, uptime);
        this.mac = mac;
        this.idle = idle;
    }


    /**
     * Used by CREATOR; all fields are filled afterwards by readFromParcel.
     */
    EthDevice() {
    }

    public String getMac() {
        return mac;
    }

    public double getIdle() {
        return idle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The base fields, including the last-seen stamp, must match before mac and idle are
        // compared.
        if (!super.equals(o)) return false;

        EthDevice ethDevice = (EthDevice) o;

        if (Double.compare(ethDevice.idle, idle) != 0) return false;
        return mac != null ? mac.equals(ethDevice.mac) : ethDevice.mac == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        long temp;
        result = 31 * result + (mac != null ? mac.hashCode() : 0);
        temp = Double.doubleToLongBits(idle);
        // Idle is folded like any double: the high and low halves of its 64-bit pattern are xored
        // into one int.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Shows only mac and idle, not the inherited fields.
        return "EthDevice{" +
                "mac='" + mac + '\'' +
                ", idle=" + idle +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Device's fields come first, so readFromParcel, which also starts with super, lines up
        // with this layout.
        super.writeToParcel(dest, flags);
        ParcelIoUtilities.writeString(dest,flags,mac);
        ParcelIoUtilities.writePrimitiveDouble(dest,flags,idle);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        mac = ParcelIoUtilities.readString(in);
        idle= ParcelIoUtilities.readPrimitiveDouble(in);
    }


    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public static final Parcelable.Creator<EthDevice> CREATOR  = new Parcelable.Creator<EthDevice>() {
        public EthDevice createFromParcel(Parcel source) {
            EthDevice ethDevice = new EthDevice();
            ethDevice.readFromParcel(source);
            return ethDevice;
        }

        public EthDevice[] newArray(int size) {
            return new EthDevice[size];
        }
    };
}
