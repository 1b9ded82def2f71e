/*
 * Represents one reply to a system update: a version, an error object, a SystemResult and an
 * integer id. It is sent across Android parcels by writing the fields in a fixed order. CREATOR
 * rebuilds it by calling the empty constructor and then readFromParcel, which uses the same order.
 * equals and hashCode take all four fields into account; null fields count as equal to each other
 * and hash to 0.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

public class UpdateSystemResponse extends Entity {

    private String version;
    private Error error;
    private SystemResult result;
    private int id;

    /**
     * CREATOR calls this, and the fields stay at their defaults until readFromParcel runs.
     */
    UpdateSystemResponse() {
    }

    public UpdateSystemResponse(String version, Error error, SystemResult result, int id) {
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

    public SystemResult getResult() {
        return result;
    }

    public int getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UpdateSystemResponse that = (UpdateSystemResponse) o;

        // The int id is compared first as the cheapest check; the object fields follow with
        // null-safe comparisons.
        if (id != that.id) return false;
        if (version != null ? !version.equals(that.version) : that.version != null) return false;
        if (error != null ? !error.equals(that.error) : that.error != null) return false;
        return result != null ? result.equals(that.result) : that.result == null;

    }

    @Override
    public int hashCode() {
        int result1 = version != null ? version.hashCode() : 0;
        result1 = 31 * result1 + (error != null ? error.hashCode() : 0);
        result1 = 31 * result1 + (result != null ? result.hashCode() : 0);
        // The id is added last as its own int value, so two replies that differ only by 1 in id
        // also differ by 1 in hash.
        result1 = 31 * result1 + id;
        return result1;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelIoUtilities.writeString(dest, flags, version);
        ParcelIoUtilities.writeParcelable(dest, flags, error);
        ParcelIoUtilities.writeParcelable(dest, flags, result);
        ParcelIoUtilities.writePrimitiveInt(dest, flags, id);
    }

    /**
     * Must mirror writeToParcel step for step: string, parcelable, parcelable, int.
     */
    @Override
    protected void readFromParcel(Parcel in) {
        version = ParcelIoUtilities.readString(in);
        error = ParcelIoUtilities.readParcelable(in);
        result = ParcelIoUtilities.readParcelable(in);
        id = ParcelIoUtilities.readPrimitiveInt(in);
    }


    public static final Parcelable.Creator<UpdateSystemResponse> CREATOR = new Parcelable.Creator<UpdateSystemResponse>() {
        public UpdateSystemResponse createFromParcel(Parcel source) {
            UpdateSystemResponse updateSystemResponse = new UpdateSystemResponse();
            updateSystemResponse.readFromParcel(source);
            return updateSystemResponse;
        }

        public UpdateSystemResponse[] newArray(int size) {
            return new UpdateSystemResponse[size];
        }
    };

}
