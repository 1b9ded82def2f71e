/*
 * Carries the params of a guest network update as a Parcelable value. It holds four strings, two
 * booleans and two ints, set once by the constructor or by readFromParcel through CREATOR and read
 * back only through the getters. equals and hashCode cover all eight fields. writeToParcel and
 * readFromParcel share one field order, and that shared order is the only thing that lets a parcel
 * be read back into the right fields.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

/**
 * Params of update_guest_network.
 */
public class UpdateGuestNetworkParams extends Entity {

    //Entity Members
    private String token;
    private String type;
    private boolean is_enabled;
    private String ssid;
    private String password;
    private boolean is_open;
    /**
     * A plain int with no unit or range checked here, so any value given to the constructor is
     * kept and parceled as is.
     */
    private int timeout_duration;
    private int signal_strength;

    /**
     * Left empty for CREATOR, which fills every field through readFromParcel.
     */
    UpdateGuestNetworkParams() {
    }

    /**
     * The eight arguments are positional, and several share a type: three strings after token, two
     * booleans and two ints. Swapping two of the same type compiles without complaint and stores
     * the values in the wrong fields.
     */
    public UpdateGuestNetworkParams(String token, String type, boolean is_enabled, String ssid, String password, boolean is_open, int timeout_duration, int signal_strength) {
        this.token = token;
        this.type = type;
        this.is_enabled = is_enabled;
        this.ssid = ssid;
        this.password = password;
        this.is_open = is_open;
        this.timeout_duration = timeout_duration;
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

    public boolean is_open() {
        return is_open;
    }

    public int getTimeout_duration() {
        return timeout_duration;
    }

    public int getSignal_strength() {
        return signal_strength;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UpdateGuestNetworkParams that = (UpdateGuestNetworkParams) o;

        // The four primitive fields are checked first as cheap tests. The four strings follow,
        // with two nulls counting as equal.
        if (is_enabled != that.is_enabled) return false;
        if (is_open != that.is_open) return false;
        if (timeout_duration != that.timeout_duration) return false;
        if (signal_strength != that.signal_strength) return false;
        if (token != null ? !token.equals(that.token) : that.token != null) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (ssid != null ? !ssid.equals(that.ssid) : that.ssid != null) return false;
        return password != null ? password.equals(that.password) : that.password == null;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with the multiplier 31; booleans add 1 or 0 and
        // ints add their value. For example, with every string null, both flags false,
        // timeout_duration 2 and signal_strength 3, the steps give 0, 0, 0, 0, 0, 0, 2, then 65.
        int result = token != null ? token.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (is_enabled ? 1 : 0);
        result = 31 * result + (ssid != null ? ssid.hashCode() : 0);
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (is_open ? 1 : 0);
        result = 31 * result + timeout_duration;
        result = 31 * result + signal_strength;
        return result;
    }

    @Override
    public String toString() {
        return "UpdateGuestNetworkParams{" +
                "token='" + token + '\'' +
                ", type='" + type + '\'' +
                ", is_enabled=" + is_enabled +
                ", ssid='" + ssid + '\'' +
                ", password='" + password + '\'' +
                ", is_open=" + is_open +
                ", timeout_duration=" + timeout_duration +
                ", signal_strength=" + signal_strength +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<UpdateGuestNetworkParams> CREATOR = new Parcelable.Creator<UpdateGuestNetworkParams>() {
        @Override
        public UpdateGuestNetworkParams createFromParcel(Parcel source) {
            UpdateGuestNetworkParams createdObject = new UpdateGuestNetworkParams();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public UpdateGuestNetworkParams[] newArray(int size) {
            return new UpdateGuestNetworkParams[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match readFromParcel position by position: token, type, is_enabled, ssid,
        // password, is_open, timeout_duration, signal_strength. Reordering ssid and password, or
        // the two ints, in one method only would not fail but would exchange their values.
        ParcelIoUtilities.writeString(dest, flags, token);
        ParcelIoUtilities.writeString(dest, flags, type);
        ParcelIoUtilities.writePrimitiveBoolean(dest, flags, is_enabled);
        ParcelIoUtilities.writeString(dest, flags, ssid);
        ParcelIoUtilities.writeString(dest, flags, password);
        ParcelIoUtilities.writePrimitiveBoolean(dest, flags, is_open);
        ParcelIoUtilities.writePrimitiveInt(dest, flags, timeout_duration);
        ParcelIoUtilities.writePrimitiveInt(dest, flags, signal_strength);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // Reads in exactly the order writeToParcel wrote. A new field must be added at the same
        // position in both methods.
        token = ParcelIoUtilities.readString(in);
        type = ParcelIoUtilities.readString(in);
        is_enabled = ParcelIoUtilities.readPrimitiveBoolean(in);
        ssid = ParcelIoUtilities.readString(in);
        password = ParcelIoUtilities.readString(in);
        is_open = ParcelIoUtilities.readPrimitiveBoolean(in);
        timeout_duration = ParcelIoUtilities.readPrimitiveInt(in);
        signal_strength = ParcelIoUtilities.readPrimitiveInt(in);
    }
}
