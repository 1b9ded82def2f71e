/*
 * Wraps a system reply: a version string, a SystemResult payload, a numeric id and an optional
 * Error, and serialises it through Android Parcels. SystemResult and Error are written as nested
 * Parcelables, so their own CREATORs rebuild them on read. CREATOR makes an empty instance with
 * the package-private constructor and fills it through readFromParcel. Its field order must match
 * writeToParcel: version, result, id, error. Here the id sits between the two Parcelables, unlike
 * GetStatsResponse, so the two layouts are not interchangeable.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

public class GetSystemResponse extends Entity {

    //Entity Members
    private String version;
    private SystemResult result;
    private int id;
    private Error error;

    /**
     * Fields keep their defaults (null references, id 0) until readFromParcel fills them.
     */
    GetSystemResponse() {;
    }

    public GetSystemResponse(String version, SystemResult result, int id, Error error) {
        this.version = version;
        this.result = result;
        this.id = id;
        this.error = error;
    }

    public String getVersion() {
        return version;
    }

    public SystemResult getResult() {
        return result;
    }

    public int getId() {
        return id;
    }

    public Error getError() {
        return error;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetSystemResponse that = (GetSystemResponse) o;

        // The id is compared first as the cheapest check. The remaining comparisons are null-safe,
        // so matching nulls count as equal.
        if (id != that.id) return false;
        if (version != null ? !version.equals(that.version) : that.version != null) return false;
        if (result != null ? !result.equals(that.result) : that.result != null) return false;
        return error != null ? error.equals(that.error) : that.error == null;

    }

    @Override
    public int hashCode() {
        // Named result1 so that the field result is still reachable in the next line. Example:
        // version null, result null, id 3 and error null give 0, 0, 31*0+3 = 3, then 31*3+0 = 93.
        int result1 = version != null ? version.hashCode() : 0;
        result1 = 31 * result1 + (result != null ? result.hashCode() : 0);
        result1 = 31 * result1 + id;
        result1 = 31 * result1 + (error != null ? error.hashCode() : 0);
        return result1;
    }

    @Override
    public String toString() {
        return "GetSystemResponse{" +
                "version='" + version + '\'' +
                ", result=" + result +
                ", id=" + id +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<GetSystemResponse> CREATOR = new Parcelable.Creator<GetSystemResponse>() {
        @Override
        public GetSystemResponse createFromParcel(Parcel source) {
            GetSystemResponse createdObject = new GetSystemResponse();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public GetSystemResponse[] newArray(int size) {
            return new GetSystemResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelIoUtilities.writeString(dest, flags, version);
        ParcelIoUtilities.writeParcelable(dest, flags, result);
        ParcelIoUtilities.writePrimitiveInt(dest, flags, id);
        // error is written last, so readFromParcel must read it after the id.
        ParcelIoUtilities.writeParcelable(dest, flags, error);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        version = ParcelIoUtilities.readString(in);
        result = ParcelIoUtilities.readParcelable(in);
        id = ParcelIoUtilities.readPrimitiveInt(in);
        error = ParcelIoUtilities.readParcelable(in);
    }
}
