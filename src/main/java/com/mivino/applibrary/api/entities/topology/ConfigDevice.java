/*
 * Extends the base device record with radio, address, firmware and traffic counter fields, and
 * carries the whole set through Android parcels. The parcel layout is the Device fields first,
 * written and read by the superclass, followed by the fourteen fields of this class in one fixed
 * order. CREATOR makes a blank instance and fills it with readFromParcel. equals and hashCode
 * chain to Device first, so base fields such as the last-seen stamp take part in both. A new field
 * must be added to the constructor, equals, hashCode, writeToParcel and readFromParcel together to
 * keep the layout and equality consistent.
 */
package com.mivino.applibrary.api.entities.topology;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

public class ConfigDevice extends Device {
    private String ownaddr2g;
    private String ipaddr;
    private boolean gw;
    private int channel;
    private int channel2g;
    private double cca;
    private double cca2g;
    private String fwversion;
    private String apibuild;
    /**
     * Stored as long, so counts above Integer.MAX_VALUE (2,147,483,647) are kept without wrapping.
     */
    private long rxbytes;
    private long rxpkt;
    private long rxmcast;
    private long txbytes;
    private long txpkt;



    /**
     * The first three arguments go to Device, which also stamps the last-seen time; the rest are
     * stored as given, with no checks.
     */
    public ConfigDevice(String ownaddr, String type, double uptime, String ownaddr2g, String ipaddr, boolean gw, int channel, int channel2g, double cca, double cca2g, String fwversion, String apibuild, long rxbytes, long rxpkt, long rxmcast, long txbytes, long txpkt) {
        super(ownaddr, type, uptime);
        this.ownaddr2g = ownaddr2g;
        this.ipaddr = ipaddr;
        this.gw = gw;
        this.channel = channel;
        this.channel2g = channel2g;
        this.cca = cca;
        this.cca2g = cca2g;
        this.fwversion = fwversion;
        this.apibuild = apibuild;
        this.rxbytes = rxbytes;
        this.rxpkt = rxpkt;
        this.rxmcast = rxmcast;
        this.txbytes = txbytes;
        this.txpkt = txpkt;
    }

    /**
     * Used by CREATOR; every field, including the inherited ones, is set afterwards by
     * readFromParcel.
     */
    ConfigDevice() {
    }

    public String getOwnaddr2g() {
        return ownaddr2g;
    }

    public String getIpaddr() {
        return ipaddr;
    }

    public boolean isGw() {
        return gw;
    }

    public int getChannel() {
        return channel;
    }

    public int getChannel2g() {
        return channel2g;
    }

    public double getCca() {
        return cca;
    }

    public double getCca2g() {
        return cca2g;
    }

    public String getFwversion() {
        return fwversion;
    }

    public String getApibuild() {
        return apibuild;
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

    public long getTxbytes() {
        return txbytes;
    }

    public long getTxpkt() {
        return txpkt;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The Device check runs before the cast, so address, type, uptime and last-seen stamp must
        // already match.
        if (!super.equals(o)) return false;

        ConfigDevice that = (ConfigDevice) o;

        if (gw != that.gw) return false;
        if (channel != that.channel) return false;
        if (channel2g != that.channel2g) return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
        // equals in step with the doubleToLongBits values used in hashCode.
        if (Double.compare(that.cca, cca) != 0) return false;
        if (Double.compare(that.cca2g, cca2g) != 0) return false;
        if (rxbytes != that.rxbytes) return false;
        if (rxpkt != that.rxpkt) return false;
        if (rxmcast != that.rxmcast) return false;
        if (txbytes != that.txbytes) return false;
        if (txpkt != that.txpkt) return false;
        if (ownaddr2g != null ? !ownaddr2g.equals(that.ownaddr2g) : that.ownaddr2g != null)
            return false;
        if (ipaddr != null ? !ipaddr.equals(that.ipaddr) : that.ipaddr != null) return false;
        if (fwversion != null ? !fwversion.equals(that.fwversion) : that.fwversion != null)
            return false;
        return apibuild != null ? apibuild.equals(that.apibuild) : that.apibuild == null;

    }

    @Override
    public int hashCode() {
        // Starts from the Device hash so the inherited fields feed into the result, matching
        // equals.
        int result = super.hashCode();
        result = 31 * result + (ownaddr2g != null ? ownaddr2g.hashCode() : 0);
        result = 31 * result + (ipaddr != null ? ipaddr.hashCode() : 0);
        result = 31 * result + (gw ? 1 : 0);
        result = 31 * result + channel;
        result = 31 * result + channel2g;
        long temp;
        temp = Double.doubleToLongBits(cca);
        // Folds the 64 bits of the double into 32 by xoring the high half onto the low half before
        // the cast.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(cca2g);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (fwversion != null ? fwversion.hashCode() : 0);
        result = 31 * result + (apibuild != null ? apibuild.hashCode() : 0);
        // Same fold for a long: for rxbytes = 4294967301 (2^32 + 5), the high half is 1 and 1 xor
        // 5 is 4, so this step adds 4.
        result = 31 * result + (int) (rxbytes ^ (rxbytes >>> 32));
        result = 31 * result + (int) (rxpkt ^ (rxpkt >>> 32));
        result = 31 * result + (int) (rxmcast ^ (rxmcast >>> 32));
        result = 31 * result + (int) (txbytes ^ (txbytes >>> 32));
        result = 31 * result + (int) (txpkt ^ (txpkt >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // Lists only this class's fields; the inherited address, type and uptime are not part of
        // this text.
        return "ConfigDevice{" +
                "ownaddr2g='" + ownaddr2g + '\'' +
                ", ipaddr='" + ipaddr + '\'' +
                ", gw=" + gw +
                ", channel=" + channel +
                ", channel2g=" + channel2g +
                ", cca=" + cca +
                ", cca2g=" + cca2g +
                ", fwversion='" + fwversion + '\'' +
                ", apibuild='" + apibuild + '\'' +
                ", rxbytes=" + rxbytes +
                ", rxpkt=" + rxpkt +
                ", rxmcast=" + rxmcast +
                ", txbytes=" + txbytes +
                ", txpkt=" + txpkt +
                '}';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The superclass writes its four fields first; readFromParcel also calls super first, so
        // both sides agree on where this class's fields start.
        super.writeToParcel(out,flags);
        ParcelIoUtilities.writeString(out,flags, ownaddr2g);
        ParcelIoUtilities.writeString(out,flags, ipaddr);
        // Position matters from here on: the values go out by type in the order readFromParcel
        // expects, which is a boolean, two ints, two doubles, two strings and five longs.
        ParcelIoUtilities.writePrimitiveBoolean(out,flags, gw);
        ParcelIoUtilities.writePrimitiveInt(out,flags, channel);
        ParcelIoUtilities.writePrimitiveInt(out,flags, channel2g);
        ParcelIoUtilities.writePrimitiveDouble(out,flags, cca);
        ParcelIoUtilities.writePrimitiveDouble(out,flags, cca2g);
        ParcelIoUtilities.writeString(out,flags, fwversion);
        ParcelIoUtilities.writeString(out,flags, apibuild);
        ParcelIoUtilities.writePrimitiveLong(out,flags, rxbytes);
        ParcelIoUtilities.writePrimitiveLong(out,flags, rxpkt);
        ParcelIoUtilities.writePrimitiveLong(out,flags, rxmcast);
        ParcelIoUtilities.writePrimitiveLong(out,flags, txbytes);
        ParcelIoUtilities.writePrimitiveLong(out,flags, txpkt);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // Reads the inherited fields before this class's own, mirroring the order in
        // writeToParcel.
        super.readFromParcel(in);
        ownaddr2g = ParcelIoUtilities.readString(in);
        ipaddr = ParcelIoUtilities.readString(in);
        gw = ParcelIoUtilities.readPrimitiveBoolean(in);
        channel = ParcelIoUtilities.readPrimitiveInt(in);
        channel2g = ParcelIoUtilities.readPrimitiveInt(in);
        cca = ParcelIoUtilities.readPrimitiveDouble(in);
        cca2g = ParcelIoUtilities.readPrimitiveDouble(in);
        fwversion = ParcelIoUtilities.readString(in);
        apibuild = ParcelIoUtilities.readString(in);
        rxbytes = ParcelIoUtilities.readPrimitiveLong(in);
        rxpkt = ParcelIoUtilities.readPrimitiveLong(in);
        rxmcast = ParcelIoUtilities.readPrimitiveLong(in);
        txbytes = ParcelIoUtilities.readPrimitiveLong(in);
        txpkt = ParcelIoUtilities.readPrimitiveLong(in);

    }

    @Override
    public int describeContents() {
        // Returns whatever Device reports, which in turn comes from Entity.
        return super.describeContents();
    }

    /**
     * Required under this exact name by the Android Parcelable contract; newArray only allocates
     * an array of nulls.
     */
    public static final Parcelable.Creator<ConfigDevice> CREATOR = new Parcelable.Creator<ConfigDevice>() {
        public ConfigDevice createFromParcel(Parcel source) {
            ConfigDevice configDevice = new ConfigDevice();
            configDevice.readFromParcel(source);
            return configDevice;
        }

        public ConfigDevice[] newArray(int size) {
            return new ConfigDevice[size];
        }
    };
}
