/*
 * Holds a Device record extended with a MAC string, an rtime count and two name strings, and
 * carries it across Android Parcels. writeToParcel lets the base class write its part first, then
 * appends mac, rtime, friendlyname and dhcpname. CREATOR builds an empty instance with the
 * package-private constructor, and readFromParcel reads the base part and then those four fields
 * in the same order. equals and hashCode also chain to the base class and cover the same four
 * fields, so objects that compare equal hash alike.
 */
package com.mivino.applibrary.api.entities.topology;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

public class FriendlyInfo extends Device {
    private String mac;
    private long rtime;
    private String friendlyname;
    private String dhcpname;

    /**
     * Leaves every field at its default; it is meant to be filled by readFromParcel, as CREATOR
     * does.
     */
    FriendlyInfo() {
        super();
    }

    public FriendlyInfo(String ownaddr, String type, double uptime, String mac, long rtime, String friendlyname, String dhcpname) {
        super(ownaddr, type, uptime);
        this.mac = mac;
        this.rtime = rtime;
        this.friendlyname = friendlyname;
        this.dhcpname = dhcpname;
    }

    public String getMac() {
        return mac;
    }

    public long getRtime() {
        return rtime;
    }

    public String getFriendlyname() {
        return friendlyname;
    }

    public String getDhcpname() {
        return dhcpname;
    }

    /**
     * The getClass comparison, rather than instanceof, means an instance of a subclass never
     * equals a FriendlyInfo; a null string matches only another null.
     */
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass() && super.equals(o)) {
            FriendlyInfo that = (FriendlyInfo)o;
            if(this.rtime != that.rtime) {
                return false;
            } else {
                if(this.mac != null) {
                    if(!this.mac.equals(that.mac)) {
                        return false;
                    }
                } else if(that.mac != null) {
                    return false;
                }

                if(this.friendlyname != null) {
                    if(!this.friendlyname.equals(that.friendlyname)) {
                        return false;
                    }
                } else if(that.friendlyname != null) {
                    return false;
                }

                if(this.dhcpname != null) {
                    if(!this.dhcpname.equals(that.dhcpname)) {
                        return false;
                    }
                } else if(that.dhcpname != null) {
                    return false;
                }

                return true;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (this.mac != null?this.mac.hashCode():0);
        // Folds the 64-bit rtime into 32 bits by XOR of its two halves, e.g. rtime 0x100000002
        // gives 1 ^ 2 = 3.
        result = 31 * result + (int)(this.rtime ^ this.rtime >>> 32);
        result = 31 * result + (this.friendlyname != null?this.friendlyname.hashCode():0);
        result = 31 * result + (this.dhcpname != null?this.dhcpname.hashCode():0);
        return result;
    }

    /**
     * Prints only this class's own fields; the base class fields do not appear.
     */
    public String toString() {
        return "FriendlyInfo{mac=\'" + this.mac + '\'' + ", rtime=" + this.rtime + ", friendlyname=\'" + this.friendlyname + '\'' + ", dhcpname=\'" + this.dhcpname + '\'' + '}';
    }

    public int describeContents() {
        return super.describeContents();
    }

    /**
     * The order of these writes is the wire format: readFromParcel must read the same types in the
     * same sequence, or every later field is misread.
     */
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelIoUtilities.writeString(dest, flags, this.mac);
        ParcelIoUtilities.writePrimitiveLong(dest, flags, this.rtime);
        ParcelIoUtilities.writeString(dest, flags, this.friendlyname);
        ParcelIoUtilities.writeString(dest, flags, this.dhcpname);
    }

    protected void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.mac = ParcelIoUtilities.readString(in);
        this.rtime = ParcelIoUtilities.readPrimitiveLong(in);
        this.friendlyname = ParcelIoUtilities.readString(in);
        this.dhcpname = ParcelIoUtilities.readString(in);
    }

    public static final Parcelable.Creator<FriendlyInfo> CREATOR = new Parcelable.Creator<FriendlyInfo>() {
        public FriendlyInfo createFromParcel(Parcel source) {
            FriendlyInfo friendlyInfo = new FriendlyInfo();
            friendlyInfo.readFromParcel(source);
            return friendlyInfo;
        }

        public FriendlyInfo[] newArray(int size) {
            return new FriendlyInfo[size];
        }
    };
}
