/*
 * Holds a Device record extended with two strings (dev, mac), a set of int and long counters and
 * four boolean flags, and carries it across Android Parcels. The same field list appears in five
 * places: constructor, equals, hashCode, writeToParcel and readFromParcel. Adding or removing a
 * field means touching all five. The parcel path runs writeToParcel, then
 * CREATOR.createFromParcel, which builds an empty object with the package-private constructor and
 * fills it through readFromParcel. Both sides let the base class handle its part first.
 */
package com.mivino.applibrary.api.entities.topology;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

public class MeshDevice extends Device {
    private String dev;
    private String mac;
    /**
     * Each field's Java type fixes its wire encoding: int fields go through writePrimitiveInt and
     * long fields through writePrimitiveLong, so changing a type here changes the parcel layout on
     * both sides.
     */
    private int band;
    private int qual;
    private int nss;
    private long rxpr;
    private long txpr;
    private long mrxpr;
    private long mtxpr;
    private long rssi;
    private int snr;
    private int bss;
    private long rxbytes;
    private long rxpkt;
    private long rxmcast;
    private long txmcast;
    private long txbytes;
    private long txpkt;
    private boolean sbfr;
    private boolean sbfe;
    private boolean mbfr;
    private boolean mbfe;

    /**
     * Leaves every field at its default; it is meant to be filled by readFromParcel, as CREATOR
     * does.
     */
    MeshDevice() {
        super();
    }

    /**
     * The arguments are positional and many share a type, so swapping two longs such as rxbytes
     * and rxpkt still compiles. The first three go to the base class.
     */
    public MeshDevice(String ownaddr, String type, double uptime, String dev, String mac, int band, int qual, int nss, long rxpr, long txpr, long mrxpr, long mtxpr, long rssi, int snr, int bss, long rxbytes, long rxpkt, long rxmcast, long txmcast, long txbytes, long txpkt, boolean sbfr, boolean sbfe, boolean mbfr, boolean mbfe) {
        super(ownaddr, type, uptime);
        this.dev = dev;
        this.mac = mac;
        this.band = band;
        this.qual = qual;
        this.nss = nss;
        this.rxpr = rxpr;
        this.txpr = txpr;
        this.mrxpr = mrxpr;
        this.mtxpr = mtxpr;
        this.rssi = rssi;
        this.snr = snr;
        this.bss = bss;
        this.rxbytes = rxbytes;
        this.rxpkt = rxpkt;
        this.rxmcast = rxmcast;
        this.txmcast = txmcast;
        this.txbytes = txbytes;
        this.txpkt = txpkt;
        this.sbfr = sbfr;
        this.sbfe = sbfe;
        this.mbfr = mbfr;
        this.mbfe = mbfe;
    }

    public String getDev() {
        return dev;
    }

    public String getMac() {
        return mac;
    }

    public int getBand() {
        return band;
    }

    public int getQual() {
        return qual;
    }

    public int getNss() {
        return nss;
    }

    public long getRxpr() {
        return rxpr;
    }

    public long getTxpr() {
        return txpr;
    }

    public long getMrxpr() {
        return mrxpr;
    }

    public long getMtxpr() {
        return mtxpr;
    }

    public long getRssi() {
        return rssi;
    }

    public int getSnr() {
        return snr;
    }

    public int getBss() {
        return bss;
    }

    public long getRxbytes() {
        return rxbytes;
    }

    public long getRxpkt() {
        return rxpkt;
    }

    public long getRxmcast() {
        return rxmcast;
    }

    public long getTxmcast() {
        return txmcast;
    }

    public long getTxbytes() {
        return txbytes;
    }

    public long getTxpkt() {
        return txpkt;
    }

    public boolean isSbfr() {
        return sbfr;
    }

    public boolean isSbfe() {
        return sbfe;
    }

    public boolean isMbfr() {
        return mbfr;
    }

    public boolean isMbfe() {
        return mbfe;
    }

    /**
     * The getClass comparison means a subclass instance never equals a MeshDevice, and
     * super.equals must agree before any field here is checked.
     */
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass() && super.equals(o)) {
            MeshDevice that = (MeshDevice)o;
            // All twenty primitive fields are compared one by one, and any mismatch returns false
            // at once. The order affects only which difference ends the method first, not the
            // result.
            if(this.band != that.band) {
                return false;
            } else if(this.qual != that.qual) {
                return false;
            } else if(this.nss != that.nss) {
                return false;
            } else if(this.rxpr != that.rxpr) {
                return false;
            } else if(this.txpr != that.txpr) {
                return false;
            } else if(this.mrxpr != that.mrxpr) {
                return false;
            } else if(this.mtxpr != that.mtxpr) {
                return false;
            } else if(this.rssi != that.rssi) {
                return false;
            } else if(this.snr != that.snr) {
                return false;
            } else if(this.bss != that.bss) {
                return false;
            } else if(this.rxbytes != that.rxbytes) {
                return false;
            } else if(this.rxpkt != that.rxpkt) {
                return false;
            } else if(this.rxmcast != that.rxmcast) {
                return false;
            } else if(this.txmcast != that.txmcast) {
                return false;
            } else if(this.txbytes != that.txbytes) {
                return false;
            } else if(this.txpkt != that.txpkt) {
                return false;
            } else if(this.sbfr != that.sbfr) {
                return false;
            } else if(this.sbfe != that.sbfe) {
                return false;
            } else if(this.mbfr != that.mbfr) {
                return false;
            } else if(this.mbfe != that.mbfe) {
                return false;
            } else {
                // A null dev equals only a null dev; the same rule applies to mac below.
                if(this.dev != null) {
                    if(!this.dev.equals(that.dev)) {
                        return false;
                    }
                } else if(that.dev != null) {
                    return false;
                }

                if(this.mac != null) {
                    if(!this.mac.equals(that.mac)) {
                        return false;
                    }
                } else if(that.mac != null) {
                    return false;
                }

                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Covers exactly the fields equals compares, plus the base hash, so equal objects get equal
     * hashes. Its order differs from equals, which is harmless, but changing it changes every hash
     * value. Each step is result = 31 * result + fieldHash, e.g. a base hash of 7 with a null dev
     * gives 217.
     */
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.dev != null?this.dev.hashCode():0);
        result = 31 * result + (this.mac != null?this.mac.hashCode():0);
        result = 31 * result + this.band;
        result = 31 * result + this.qual;
        result = 31 * result + this.nss;
        result = 31 * result + (int)(this.rxpr ^ this.rxpr >>> 32);
        result = 31 * result + (int)(this.txpr ^ this.txpr >>> 32);
        result = 31 * result + (int)(this.mrxpr ^ this.mrxpr >>> 32);
        result = 31 * result + (int)(this.mtxpr ^ this.mtxpr >>> 32);
        // For a negative long the fold can give zero: rssi -1 is all ones, and -1 ^ (-1 >>> 32) is
        // 0xFFFFFFFF00000000, whose low 32 bits cast to int are 0.
        result = 31 * result + (int)(this.rssi ^ this.rssi >>> 32);
        result = 31 * result + this.snr;
        result = 31 * result + this.bss;
        result = 31 * result + (int)(this.rxbytes ^ this.rxbytes >>> 32);
        result = 31 * result + (int)(this.rxpkt ^ this.rxpkt >>> 32);
        result = 31 * result + (int)(this.rxmcast ^ this.rxmcast >>> 32);
        result = 31 * result + (int)(this.txmcast ^ this.txmcast >>> 32);
        result = 31 * result + (int)(this.txbytes ^ this.txbytes >>> 32);
        result = 31 * result + (int)(this.txpkt ^ this.txpkt >>> 32);
        // Each boolean adds 1 for true and 0 for false.
        result = 31 * result + (this.sbfr?1:0);
        result = 31 * result + (this.sbfe?1:0);
        result = 31 * result + (this.mbfr?1:0);
        result = 31 * result + (this.mbfe?1:0);
        return result;
    }

    /**
     * Prints only this class's fields; the base class fields do not appear.
     */
    public String toString() {
        return "MeshDevice{dev=\'" + this.dev + '\'' + ", mac=\'" + this.mac + '\'' + ", band=" + this.band + ", qual=" + this.qual + ", nss=" + this.nss + ", rxpr=" + this.rxpr + ", txpr=" + this.txpr + ", mrxpr=" + this.mrxpr + ", mtxpr=" + this.mtxpr + ", rssi=" + this.rssi + ", snr=" + this.snr + ", bss=" + this.bss + ", rxbytes=" + this.rxbytes + ", rxpkt=" + this.rxpkt + ", rxmcast=" + this.rxmcast + ", txmcast=" + this.txmcast + ", txbytes=" + this.txbytes + ", txpkt=" + this.txpkt + ", sbfr=" + this.sbfr + ", sbfe=" + this.sbfe + ", mbfr=" + this.mbfr + ", mbfe=" + this.mbfe + '}';
    }

    /**
     * The sequence of these writes is the wire format, and readFromParcel must mirror it type for
     * type. Writing an int where a long is read, or reordering two strings, shifts every field
     * that follows.
     */
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        ParcelIoUtilities.writeString(out, flags, this.dev);
        ParcelIoUtilities.writeString(out, flags, this.mac);
        ParcelIoUtilities.writePrimitiveInt(out, flags, this.band);
        ParcelIoUtilities.writePrimitiveInt(out, flags, this.qual);
        ParcelIoUtilities.writePrimitiveInt(out, flags, this.nss);
        ParcelIoUtilities.writePrimitiveLong(out, flags, this.rxpr);
        ParcelIoUtilities.writePrimitiveLong(out, flags, this.txpr);
        ParcelIoUtilities.writePrimitiveLong(out, flags, this.mrxpr);
        ParcelIoUtilities.writePrimitiveLong(out, flags, this.mtxpr);
        ParcelIoUtilities.writePrimitiveLong(out, flags, this.rssi);
        ParcelIoUtilities.writePrimitiveInt(out, flags, this.snr);
        ParcelIoUtilities.writePrimitiveInt(out, flags, this.bss);
        ParcelIoUtilities.writePrimitiveLong(out, flags, this.rxbytes);
        ParcelIoUtilities.writePrimitiveLong(out, flags, this.rxpkt);
        ParcelIoUtilities.writePrimitiveLong(out, flags, this.rxmcast);
        ParcelIoUtilities.writePrimitiveLong(out, flags, this.txmcast);
        ParcelIoUtilities.writePrimitiveLong(out, flags, this.txbytes);
        ParcelIoUtilities.writePrimitiveLong(out, flags, this.txpkt);
        ParcelIoUtilities.writePrimitiveBoolean(out, flags, this.sbfr);
        ParcelIoUtilities.writePrimitiveBoolean(out, flags, this.sbfe);
        ParcelIoUtilities.writePrimitiveBoolean(out, flags, this.mbfr);
        ParcelIoUtilities.writePrimitiveBoolean(out, flags, this.mbfe);
    }

    /**
     * Each read consumes the next value from the parcel, so this order must match writeToParcel
     * exactly, starting after the base class's own fields.
     */
    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.dev = ParcelIoUtilities.readString(in);
        this.mac = ParcelIoUtilities.readString(in);
        this.band = ParcelIoUtilities.readPrimitiveInt(in);
        this.qual = ParcelIoUtilities.readPrimitiveInt(in);
        this.nss = ParcelIoUtilities.readPrimitiveInt(in);
        this.rxpr = ParcelIoUtilities.readPrimitiveLong(in);
        this.txpr = ParcelIoUtilities.readPrimitiveLong(in);
        this.mrxpr = ParcelIoUtilities.readPrimitiveLong(in);
        this.mtxpr = ParcelIoUtilities.readPrimitiveLong(in);
        this.rssi = ParcelIoUtilities.readPrimitiveLong(in);
        this.snr = ParcelIoUtilities.readPrimitiveInt(in);
        this.bss = ParcelIoUtilities.readPrimitiveInt(in);
        this.rxbytes = ParcelIoUtilities.readPrimitiveLong(in);
        this.rxpkt = ParcelIoUtilities.readPrimitiveLong(in);
        this.rxmcast = ParcelIoUtilities.readPrimitiveLong(in);
        this.txmcast = ParcelIoUtilities.readPrimitiveLong(in);
        this.txbytes = ParcelIoUtilities.readPrimitiveLong(in);
        this.txpkt = ParcelIoUtilities.readPrimitiveLong(in);
        this.sbfr = ParcelIoUtilities.readPrimitiveBoolean(in);
        this.sbfe = ParcelIoUtilities.readPrimitiveBoolean(in);
        this.mbfr = ParcelIoUtilities.readPrimitiveBoolean(in);
        this.mbfe = ParcelIoUtilities.readPrimitiveBoolean(in);
    }

    /**
     * Adds no flags of its own; the result is whatever the base class reports.
     */
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Builds an empty instance and fills it in place, which is why the no-argument constructor
     * must stay reachable from this class.
     */
    public static final Parcelable.Creator<MeshDevice> CREATOR = new Parcelable.Creator<MeshDevice>() {
        public MeshDevice createFromParcel(Parcel source) {
            MeshDevice meshDevice = new MeshDevice();
            meshDevice.readFromParcel(source);
            return meshDevice;
        }

        public MeshDevice[] newArray(int size) {
            return new MeshDevice[size];
        }
    };
}
