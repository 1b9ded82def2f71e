/*
 * Holds one station's link and traffic readings on top of Device, exposes them only through
 * getters, and moves them across Android Parcels. Values arrive either through the public
 * constructor, which hands ownaddr, type and uptime to Device, or through CREATOR, which builds an
 * empty instance and fills it with readFromParcel. writeToParcel and readFromParcel share one
 * fixed field order after Device's own part, so both must change together. equals and hashCode
 * cover the same fields, so equal objects get equal hashes.
 */
package com.mivino.applibrary.api.entities.topology;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

public class StaDevice extends Device {

    /**
     * Left empty for CREATOR, which fills every field afterwards through readFromParcel; until
     * then the fields hold Java defaults (null, 0, false).
     */
    StaDevice() {

    }

    /**
     * Stores each argument unchanged, with no range or null checks: the first three go to Device
     * and the rest to this class's fields. Null strings are kept and are handled null-safely by
     * equals, hashCode and toString.
     */
    public StaDevice(final String ownaddr, final String type, final double uptime, final String ctype, final String dev, final String mac, final int qual,
                     final int band, final int nss, final long rxpr, final long txpr, final long mrxpr, final long mtxpr, final long rssi,
                     final int snr, final String bss, final long rxbytes, final long rxpkt, final long rxmcast, final long txmcast, final long txbytes,
                     final long txpkt, final boolean sbfr, final boolean sbfe, final boolean mbfr, final boolean mbfe) {
        super(ownaddr, type, uptime);
        this.ctype = ctype;
        this.dev = dev;
        this.mac = mac;
        this.qual = qual;
        this.band = band;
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

    /**
     * These are the twenty-three fields declared here. Each has a getter and is compared in
     * equals, hashed, printed and parcelled, so a new field must be added to all of those places.
     */
    private String ctype;
    private String dev;
    private String mac;
    private int qual;
    private int band;
    private int nss;
    private long rxpr;
    private long txpr;
    private long mrxpr;
    private long mtxpr;
    private long rssi;
    private int snr;
    private String bss;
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
     * The getters return stored values directly; the String getters return null when the
     * constructor was given null.
     */
    public String getCtype() {
        return ctype;
    }

    public String getDev() {
        return dev;
    }

    public String getMac() {
        return mac;
    }

    public int getQual() {
        return qual;
    }

    public int getBand() {
        return band;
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

    public String getBss() {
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof means a StaDevice never equals a plain Device or a
        // subclass instance, which keeps equality symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        // Device's own fields must match first; the checks below then cover only the fields
        // declared in this class.
        if (!super.equals(o)) return false;

        StaDevice staDevice = (StaDevice) o;

        // Primitive fields are compared before the strings, so a mismatch is usually found without
        // calling String.equals.
        if (qual != staDevice.qual) return false;
        if (band != staDevice.band) return false;
        if (nss != staDevice.nss) return false;
        if (rxpr != staDevice.rxpr) return false;
        if (txpr != staDevice.txpr) return false;
        if (mrxpr != staDevice.mrxpr) return false;
        if (mtxpr != staDevice.mtxpr) return false;
        if (rssi != staDevice.rssi) return false;
        if (snr != staDevice.snr) return false;
        if (rxbytes != staDevice.rxbytes) return false;
        if (rxpkt != staDevice.rxpkt) return false;
        if (rxmcast != staDevice.rxmcast) return false;
        if (txmcast != staDevice.txmcast) return false;
        if (txbytes != staDevice.txbytes) return false;
        if (txpkt != staDevice.txpkt) return false;
        if (sbfr != staDevice.sbfr) return false;
        if (sbfe != staDevice.sbfe) return false;
        if (mbfr != staDevice.mbfr) return false;
        if (mbfe != staDevice.mbfe) return false;
        // Strings are compared null-safely: two nulls count as equal, while a null against a value
        // does not.
        if (ctype != null ? !ctype.equals(staDevice.ctype) : staDevice.ctype != null)
            return false;
        if (dev != null ? !dev.equals(staDevice.dev) : staDevice.dev != null) return false;
        if (mac != null ? !mac.equals(staDevice.mac) : staDevice.mac != null) return false;
        return bss != null ? bss.equals(staDevice.bss) : staDevice.bss == null;

    }

    @Override
    public int hashCode() {
        // Starts from Device's hash and folds in, in order, the same fields that equals compares,
        // multiplying by 31 at each step. A null string adds 0.
        int result = super.hashCode();
        result = 31 * result + (ctype != null ? ctype.hashCode() : 0);
        result = 31 * result + (dev != null ? dev.hashCode() : 0);
        result = 31 * result + (mac != null ? mac.hashCode() : 0);
        result = 31 * result + qual;
        result = 31 * result + band;
        result = 31 * result + nss;
        // A long is folded into an int by XORing its high 32 bits into its low 32. For 0x100000005
        // the shift gives 1, the XOR gives 0x100000004, and the int cast keeps 4.
        result = 31 * result + (int) (rxpr ^ (rxpr >>> 32));
        result = 31 * result + (int) (txpr ^ (txpr >>> 32));
        result = 31 * result + (int) (mrxpr ^ (mrxpr >>> 32));
        result = 31 * result + (int) (mtxpr ^ (mtxpr >>> 32));
        result = 31 * result + (int) (rssi ^ (rssi >>> 32));
        result = 31 * result + snr;
        result = 31 * result + (bss != null ? bss.hashCode() : 0);
        result = 31 * result + (int) (rxbytes ^ (rxbytes >>> 32));
        result = 31 * result + (int) (rxpkt ^ (rxpkt >>> 32));
        result = 31 * result + (int) (rxmcast ^ (rxmcast >>> 32));
        result = 31 * result + (int) (txmcast ^ (txmcast >>> 32));
        result = 31 * result + (int) (txbytes ^ (txbytes >>> 32));
        result = 31 * result + (int) (txpkt ^ (txpkt >>> 32));
        // Each boolean contributes 1 for true and 0 for false.
        result = 31 * result + (sbfr ? 1 : 0);
        result = 31 * result + (sbfe ? 1 : 0);
        result = 31 * result + (mbfr ? 1 : 0);
        result = 31 * result + (mbfe ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists only the fields declared here; ownaddr, type and uptime held by Device do not
        // appear in this text.
        return "StaDevice{" +
                "ctype='" + ctype + '\'' +
                ", dev='" + dev + '\'' +
                ", mac='" + mac + '\'' +
                ", qual=" + qual +
                ", band=" + band +
                ", nss=" + nss +
                ", rxpr=" + rxpr +
                ", txpr=" + txpr +
                ", mrxpr=" + mrxpr +
                ", mtxpr=" + mtxpr +
                ", rssi=" + rssi +
                ", snr=" + snr +
                ", bss='" + bss + '\'' +
                ", rxbytes=" + rxbytes +
                ", rxpkt=" + rxpkt +
                ", rxmcast=" + rxmcast +
                ", txmcast=" + txmcast +
                ", txbytes=" + txbytes +
                ", txpkt=" + txpkt +
                ", sbfr=" + sbfr +
                ", sbfe=" + sbfe +
                ", mbfr=" + mbfr +
                ", mbfe=" + mbfe +
                '}';
    }

    @Override
    public int describeContents() {
        // Defers to Device, so this class adds no content flags of its own.
        return super.describeContents();
    }

    /**
     * Android finds this static field by its name to rebuild StaDevice objects from a Parcel, so
     * it has to stay public, static, final and named CREATOR.
     */
    public static final Parcelable.Creator<StaDevice> CREATOR = new Parcelable.Creator<StaDevice>() {

        @Override
        public StaDevice createFromParcel(final Parcel source) {
            // All field reading is left to readFromParcel, so a change to the parcel layout
            // touches only the read and write methods, not this factory.
            StaDevice ret = new StaDevice();
            ret.readFromParcel(source);
            return ret;
        }

        @Override
        public StaDevice[] newArray(final int size) {
            // Returns an array of the requested size holding only nulls.
            return new StaDevice[size];
        }
    };

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // Device's part is written first, and readFromParcel reads it first. Every field after it
        // must keep the same position and type in both methods, or each later value is read from
        // the wrong bytes.
        super.writeToParcel(out, flags);
        ParcelIoUtilities.writeString(out, flags, this.ctype);
        ParcelIoUtilities.writeString(out, flags, this.dev);
        ParcelIoUtilities.writeString(out, flags, this.mac);
        ParcelIoUtilities.writePrimitiveInt(out, flags, this.qual);
        ParcelIoUtilities.writePrimitiveInt(out, flags, this.band);
        ParcelIoUtilities.writePrimitiveInt(out, flags, this.nss);
        ParcelIoUtilities.writePrimitiveLong(out, flags, this.rxpr);
        ParcelIoUtilities.writePrimitiveLong(out, flags, this.txpr);
        ParcelIoUtilities.writePrimitiveLong(out, flags, this.mrxpr);
        ParcelIoUtilities.writePrimitiveLong(out, flags, this.mtxpr);
        // rssi is written as a long, even though snr next to it is an int; the read side must use
        // the matching long reader.
        ParcelIoUtilities.writePrimitiveLong(out, flags, this.rssi);
        ParcelIoUtilities.writePrimitiveInt(out, flags, this.snr);
        ParcelIoUtilities.writeString(out, flags, this.bss);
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

    @Override
    protected void readFromParcel(final Parcel in) {
        // The reads mirror writeToParcel one for one. Adding, removing or reordering a field on
        // only one side shifts every read after it.
        super.readFromParcel(in);
        this.ctype = ParcelIoUtilities.readString(in);
        this.dev = ParcelIoUtilities.readString(in);
        this.mac = ParcelIoUtilities.readString(in);
        this.qual = ParcelIoUtilities.readPrimitiveInt(in);
        this.band = ParcelIoUtilities.readPrimitiveInt(in);
        this.nss = ParcelIoUtilities.readPrimitiveInt(in);
        this.rxpr = ParcelIoUtilities.readPrimitiveLong(in);
        this.txpr = ParcelIoUtilities.readPrimitiveLong(in);
        this.mrxpr = ParcelIoUtilities.readPrimitiveLong(in);
        this.mtxpr = ParcelIoUtilities.readPrimitiveLong(in);
        this.rssi = ParcelIoUtilities.readPrimitiveLong(in);
        this.snr = ParcelIoUtilities.readPrimitiveInt(in);
        this.bss = ParcelIoUtilities.readString(in);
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
}
