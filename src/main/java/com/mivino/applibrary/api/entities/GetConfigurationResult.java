/*
 * Holds a version string and a boolean, and compares, hashes and parcels them in declaration
 * order. Nothing here compares min_app_version with the running app's version; the string is kept
 * as received.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

/**
 * Result of get_configuration: the lowest app version the device accepts and whether the box can be
 * managed by the app.
 */
public class GetConfigurationResult extends Entity {

    //Entity Members
    private String min_app_version;
    /**
     * This is a primitive boolean, so it is false in any instance where it is never set, such as
     * the empty one CREATOR starts from before readFromParcel runs.
     */
    private boolean is_box_managable;

    GetConfigurationResult() {
    }

    public GetConfigurationResult(String min_app_version, boolean is_box_managable) {
        this.min_app_version = min_app_version;
        this.is_box_managable = is_box_managable;
    }

    public String getMin_app_version() {
        return min_app_version;
    }

    public boolean is_box_managable() {
        return is_box_managable;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetConfigurationResult that = (GetConfigurationResult) o;

        // The boolean is compared first, then min_app_version as plain text, with two nulls
        // counting as equal; so "1.0" and "1.00" differ.
        if (is_box_managable != that.is_box_managable) return false;
        return min_app_version != null ? min_app_version.equals(that.min_app_version) : that.min_app_version == null;
    }

    @Override
    public int hashCode() {
        // Example: min_app_version null and is_box_managable true give 0, then 31*0+1 = 1; with
        // false the hash would be 0.
        int result = min_app_version != null ? min_app_version.hashCode() : 0;
        result = 31 * result + (is_box_managable ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GetConfigurationResult{" +
                "min_app_version='" + min_app_version + '\'' +
                ", is_box_managable=" + is_box_managable +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<GetConfigurationResult> CREATOR = new Parcelable.Creator<GetConfigurationResult>() {
        @Override
        public GetConfigurationResult createFromParcel(Parcel source) {
            GetConfigurationResult createdObject = new GetConfigurationResult();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public GetConfigurationResult[] newArray(int size) {
            return new GetConfigurationResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string is written before the boolean, and readFromParcel must read them in this same
        // order.
        ParcelIoUtilities.writeString(dest, flags, min_app_version);
        ParcelIoUtilities.writePrimitiveBoolean(dest, flags, is_box_managable);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        min_app_version = ParcelIoUtilities.readString(in);
        is_box_managable = ParcelIoUtilities.readPrimitiveBoolean(in);
    }
}
