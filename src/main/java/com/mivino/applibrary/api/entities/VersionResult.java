/*
 * Wraps the version string of a version reply and carries it through Android Parcels. Equals,
 * hashCode and the parcel data are all based on that one string.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

/**
 * Result of get_version: the device API version. Model normalises it through setVersion.
 */
public class VersionResult extends Entity {

    //Entity Members
    private String version;

    /**
     * Used by CREATOR; version stays null until readFromParcel sets it.
     */
    VersionResult() {
    }

    public VersionResult(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Unlike the other entities here, this field can change after construction. Because equals and
     * hashCode depend on it, changing it while the object is in a HashSet or used as a HashMap key
     * makes later lookups miss it.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VersionResult that = (VersionResult) o;

        return version != null ? version.equals(that.version) : that.version == null;
    }

    @Override
    public int hashCode() {
        // A null version hashes to 0, which matches equals treating two null versions as equal.
        int result = version != null ? version.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        return "VersionResult{" +
                "version='" + version + '\'' +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<VersionResult> CREATOR = new Parcelable.Creator<VersionResult>() {
        @Override
        public VersionResult createFromParcel(Parcel source) {
            VersionResult createdObject = new VersionResult();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public VersionResult[] newArray(int size) {
            return new VersionResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One string is written, and readFromParcel reads it back as the only value.
        ParcelIoUtilities.writeString(dest, flags, version);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        version = ParcelIoUtilities.readString(in);
    }
}
