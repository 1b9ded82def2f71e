/*
 * Holds one reply to a stats update (a version string, an error object, a result and a numeric id)
 * and moves it across Android parcels. writeToParcel and readFromParcel walk the four fields in
 * the same order. CREATOR rebuilds an instance by calling the no-argument constructor and then
 * readFromParcel, so any change to the field list has to be made in both methods at once. equals
 * and hashCode cover all four fields, so two replies match only when every field matches.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

public class UpdateStatsResponse extends Entity{
    private String version ;
    private Error error;
    private UpdateStatsResult result;
    private int id;


    /**
     * Left empty for CREATOR, which fills every field from the parcel straight after construction.
     */
    UpdateStatsResponse()
    {
    }


    public UpdateStatsResponse(String version, Error error, UpdateStatsResult result, int id) {
        this.version = version;
        this.error = error;
        this.result = result;
        this.id = id;
    }

    public String getVersion() {
        return version;
    }

    public int getId() {
        return id;
    }

    public Error getError() {
        return error;
    }

    public UpdateStatsResult getResult() {
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals one of this class, even with the same field values.
        if (o == null || getClass() != o.getClass()) return false;

        UpdateStatsResponse that = (UpdateStatsResponse) o;

        if (id != that.id) return false;
        if (version != null ? !version.equals(that.version) : that.version != null) return false;
        if (error != null ? !error.equals(that.error) : that.error != null) return false;
        return result != null ? result.equals(that.result) : that.result == null;

    }

    /**
     * Folds the fields with the usual multiply-by-31 steps, counting null as 0; with all three
     * objects null and id 7, the steps give 0, 0, 0 and then 7.
     */
    @Override
    public int hashCode() {
        int result1 = version != null ? version.hashCode() : 0;
        result1 = 31 * result1 + (error != null ? error.hashCode() : 0);
        result1 = 31 * result1 + (result != null ? result.hashCode() : 0);
        result1 = 31 * result1 + id;
        return result1;
    }

    @Override
    public String toString() {
        return "UpdateStatsResponse{" +
                "version='" + version + '\'' +
                ", result=" + result +
                ", id=" + id +
                '}';
    }


    /**
     * The write order version, error, result, id is the parcel layout; readFromParcel reads in
     * exactly this order, and a swap would put values into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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

    public static final Parcelable.Creator<UpdateStatsResponse> CREATOR = new Parcelable.Creator<UpdateStatsResponse>() {
        public UpdateStatsResponse createFromParcel(Parcel source) {
            UpdateStatsResponse response = new UpdateStatsResponse();
            response.readFromParcel(source);
            return response;
        }

        public UpdateStatsResponse[] newArray(int size) {
            return new UpdateStatsResponse[size];
        }
    };

}
