/*
 * Holds a guest-network result: an enabled flag, name, password, a timeout flag, timeout_duration
 * and client_total. It moves this data through Android Parcels. All six fields take part in
 * equals, hashCode and toString. There are no setters, so the fields change only in the
 * constructors and readFromParcel. CREATOR creates an empty instance with the package-private
 * constructor and calls readFromParcel. readFromParcel reads the six fields back in the order
 * writeToParcel writes them.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

public class GuestNetworkResult extends Entity {

    //Entity Members
    private boolean is_enabled;
    private String name;
    private String password;
    private boolean is_timeout_enabled;
    private int timeout_duration;
    private int client_total;

    /**
     * Strings stay null and numbers stay zero or false until readFromParcel fills them.
     */
    GuestNetworkResult() {;
    }

    public GuestNetworkResult(boolean is_enabled, String name, String password, boolean is_timeout_enabled, int timeout_duration, int client_total) {
        this.is_enabled = is_enabled;
        this.name = name;
        this.password = password;
        this.is_timeout_enabled = is_timeout_enabled;
        this.timeout_duration = timeout_duration;
        this.client_total = client_total;
    }

    public boolean is_enabled() {
        return is_enabled;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    public boolean is_timeout_enabled() {
        return is_timeout_enabled;
    }

    public int getTimeout_duration() {
        return timeout_duration;
    }

    public int getClient_total() {
        return client_total;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GuestNetworkResult that = (GuestNetworkResult) o;

        // The four primitive fields are compared before the two strings, so a primitive mismatch
        // returns without any string comparison.
        if (is_enabled != that.is_enabled) return false;
        if (is_timeout_enabled != that.is_timeout_enabled) return false;
        if (timeout_duration != that.timeout_duration) return false;
        if (client_total != that.client_total) return false;
        // Null-safe string checks: two null names, or two null passwords, count as equal.
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return password != null ? password.equals(that.password) : that.password == null;

    }

    @Override
    public int hashCode() {
        // Example: is_enabled true, both strings null, timeout flag false and both ints 0 give 1,
        // 31, 961, 29791, 923521, then 28629151.
        int result = (is_enabled ? 1 : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (password != null ? password.hashCode() : 0);
        result = 31 * result + (is_timeout_enabled ? 1 : 0);
        result = 31 * result + timeout_duration;
        result = 31 * result + client_total;
        return result;
    }

    @Override
    public String toString() {
        return "GuestNetworkResult{" +
                "is_enabled=" + is_enabled +
                ", name='" + name + '\'' +
                ", password='" + password + '\'' +
                ", is_timeout_enabled=" + is_timeout_enabled +
                ", timeout_duration=" + timeout_duration +
                ", client_total=" + client_total +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<GuestNetworkResult> CREATOR = new Parcelable.Creator<GuestNetworkResult>() {
        @Override
        public GuestNetworkResult createFromParcel(Parcel source) {
            GuestNetworkResult createdObject = new GuestNetworkResult();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public GuestNetworkResult[] newArray(int size) {
            return new GuestNetworkResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is boolean, string, string, boolean, int, int. Adding a field here needs
        // the same insertion at the same position in readFromParcel.
        ParcelIoUtilities.writePrimitiveBoolean(dest, flags, is_enabled);
        ParcelIoUtilities.writeString(dest, flags, name);
        ParcelIoUtilities.writeString(dest, flags, password);
        ParcelIoUtilities.writePrimitiveBoolean(dest, flags, is_timeout_enabled);
        ParcelIoUtilities.writePrimitiveInt(dest, flags, timeout_duration);
        ParcelIoUtilities.writePrimitiveInt(dest, flags, client_total);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // Reads must follow writeToParcel exactly; any mismatch shifts every later value into the
        // wrong field.
        is_enabled = ParcelIoUtilities.readPrimitiveBoolean(in);
        name = ParcelIoUtilities.readString(in);
        password = ParcelIoUtilities.readString(in);
        is_timeout_enabled = ParcelIoUtilities.readPrimitiveBoolean(in);
        timeout_duration = ParcelIoUtilities.readPrimitiveInt(in);
        client_total = ParcelIoUtilities.readPrimitiveInt(in);
    }
}
