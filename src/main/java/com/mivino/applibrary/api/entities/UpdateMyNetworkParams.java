/*
 * Carries the settings for a my network update (token, network type, enabled flag, SSID, password
 * and signal strength) and moves them through Android Parcels. CREATOR builds an empty instance
 * with the package-private constructor, and readFromParcel fills it in the order writeToParcel
 * wrote the fields. Values are fixed after construction. Equality and hashing use all six fields,
 * so two params that differ only in signal strength are not equal.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

/**
 * Params of update_my_network.
 */
public class UpdateMyNetworkParams extends Entity {

    //Entity Members
    private String token;
    private String type;
    /**
     * Primitive, so it is false when the empty constructor is used and can never be null, unlike
     * the string fields.
     */
    private boolean is_enabled;
    private String ssid;
    private String password;
    private int signal_strength;

    /**
     * Used only by CREATOR; the fields stay null, false and zero until readFromParcel runs.
     */
    UpdateMyNetworkParams() {
    }

    public UpdateMyNetworkParams(String token, String type, boolean is_enabled, String ssid, String password, int signal_strength) {
        this.token = token;
        this.type = type;
        this.is_enabled = is_enabled;
        this.ssid = ssid;
        this.password = password;
        this.signal_strength = signal_strength;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public boolean is_enabled() {
        return is_enabled;
    }

    public String getSsid() {
        return ssid;
    }

    public String getPassword() {
        return password;
    }

    public int getSignal_strength() {
        return signal_strength;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UpdateMyNetworkParams that = (UpdateMyNetworkParams) o;

        // The two primitives are compared first with ==. Each string then gets a null-safe check
        // in which two nulls count as equal.
        if (is_enabled != that.is_enabled) return false;
        if (signal_strength != that.signal_strength) return false;
        if (token != null ? !token.equals(that.token) : that.token != null) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (ssid != null ? !ssid.equals(that.ssid) : that.ssid != null) return false;
        return password != null ? password.equals(that.password) : that.password == null;
    }

    @Override
    public int hashCode() {
        // The hash is built in field order with multiplier 31, counting true as 1 and false as 0.
        // Example: with only is_enabled true and signal_strength 3, and the rest null, the steps
        // give 0, 0, 1, 31, 961, then 31 * 961 + 3 = 29794.
        int result = token != null ? token.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (is_enabled ? 1 : 0);
        result = 31 * result + (ssid != null ? ssid.hashCode() : 0);
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + signal_strength;
        return result;
    }

    @Override
    public String toString() {
        return "UpdateMyNetworkParams{" +
                "token='" + token + '\'' +
                ", type='" + type + '\'' +
                ", is_enabled=" + is_enabled +
                ", ssid='" + ssid + '\'' +
                ", password='" + password + '\'' +
                ", signal_strength=" + signal_strength +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<UpdateMyNetworkParams> CREATOR = new Parcelable.Creator<UpdateMyNetworkParams>() {
        @Override
        public UpdateMyNetworkParams createFromParcel(Parcel source) {
            UpdateMyNetworkParams createdObject = new UpdateMyNetworkParams();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public UpdateMyNetworkParams[] newArray(int size) {
            return new UpdateMyNetworkParams[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order string, string, boolean, string, string, int must match readFromParcel
        // exactly. A parcel is read sequentially, so swapping two strings here would silently swap
        // ssid and password on the reading side.
        ParcelIoUtilities.writeString(dest, flags, token);
        ParcelIoUtilities.writeString(dest, flags, type);
        ParcelIoUtilities.writePrimitiveBoolean(dest, flags, is_enabled);
        ParcelIoUtilities.writeString(dest, flags, ssid);
        ParcelIoUtilities.writeString(dest, flags, password);
        ParcelIoUtilities.writePrimitiveInt(dest, flags, signal_strength);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        token = ParcelIoUtilities.readString(in);
        type = ParcelIoUtilities.readString(in);
        is_enabled = ParcelIoUtilities.readPrimitiveBoolean(in);
        ssid = ParcelIoUtilities.readString(in);
        password = ParcelIoUtilities.readString(in);
        signal_strength = ParcelIoUtilities.readPrimitiveInt(in);
    }
}
