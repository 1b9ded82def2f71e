/*
 * Wraps a stats reply: a version string, an optional Error, a GetStatsResult payload and a numeric
 * id, and serialises it through Android Parcels. Error and GetStatsResult are written as nested
 * Parcelables, so their own writeToParcel and CREATOR handle their contents. CREATOR creates an
 * empty instance with the package-private constructor and fills it via readFromParcel, which
 * follows the field order of writeToParcel.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

public class GetStatsResponse extends Entity {

    //Entity Members
    private String version;
    private Error error;
    private GetStatsResult result;
    private int id;

    GetStatsResponse() {;
    }

    public GetStatsResponse(String version, Error error, GetStatsResult result, int id) {
        this.version = version;
        this.error = error;
        this.result = result;
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public Error getError() {
        return error;
    }

    public GetStatsResult getResult() {
        return result;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return "GetStatsResponse{" +
                "version='" + version + '\'' +
                ", result=" + result +
                ", id=" + id +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetStatsResponse that = (GetStatsResponse) o;

        // The int comparison runs first, so differing ids return false before any string or
        // nested-object equals is called.
        if (id != that.id) return false;
        if (version != null ? !version.equals(that.version) : that.version != null) return false;
        // Null-safe like the other reference comparisons: two null errors count as equal.
        if (error != null ? !error.equals(that.error) : that.error != null) return false;
        return result != null ? result.equals(that.result) : that.result == null;

    }

    @Override
    public int hashCode() {
        // Named result1 because the expression also reads the field result, which a local called
        // result would shadow.
        int result1 = version != null ? version.hashCode() : 0;
        result1 = 31 * result1 + (error != null ? error.hashCode() : 0);
        result1 = 31 * result1 + (result != null ? result.hashCode() : 0);
        // Example: all references null and id 7 gives 0, 0, 0, then 31*0+7 = 7.
        result1 = 31 * result1 + id;
        return result1;
    }

    //Parcelable Section
    public static final Parcelable.Creator<GetStatsResponse> CREATOR = new Parcelable.Creator<GetStatsResponse>() {
        @Override
        public GetStatsResponse createFromParcel(Parcel source) {
            GetStatsResponse createdObject = new GetStatsResponse();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public GetStatsResponse[] newArray(int size) {
            return new GetStatsResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the order version, error, result, id, which is the layout
        // readFromParcel expects. Changing one side alone misreads every later field.
        ParcelIoUtilities.writeString(dest, flags, version);
        ParcelIoUtilities.writeParcelable(dest, flags, error);
        ParcelIoUtilities.writeParcelable(dest, flags, result);
        ParcelIoUtilities.writePrimitiveInt(dest, flags, id);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        version = ParcelIoUtilities.readString(in);
        error = ParcelIoUtilities.readParcelable(in);
        result = ParcelIoUtilities.readParcelable(in);
        id = ParcelIoUtilities.readPrimitiveInt(in);
    }
}
