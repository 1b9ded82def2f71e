/*
 * Wraps a typed GetConfigurationResult in the same four-field envelope, so the result arrives
 * already mapped to its two fields rather than as raw JSON. equals and hashCode cover the id,
 * version, result and error, using GetConfigurationResult's own equality for the result.
 * Parcelling writes the four fields in declaration order, with the result and the error as nested
 * Parcelables.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

/**
 * Response envelope of get_configuration: the echoed version, the result, the request id and the error
 * (null on success), named like the JSON keys of the reply.
 */
public class GetConfigurationResponse extends Entity {

    //Entity Members
    private String version;
    private GetConfigurationResult result;
    /**
     * This is a primitive int, so it can never be null; the empty instance CREATOR starts from
     * holds 0 until readFromParcel runs.
     */
    private int id;
    private Error error;

    GetConfigurationResponse() {
    }

    public GetConfigurationResponse(String version, GetConfigurationResult result, int id, Error error) {
        this.version = version;
        this.result = result;
        this.id = id;
        this.error = error;
    }

    public String getVersion() {
        return version;
    }

    public GetConfigurationResult getResult() {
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

        GetConfigurationResponse that = (GetConfigurationResponse) o;

        // The id is compared first as a plain int. The other three fields follow with nulls
        // handled, so two replies that both have a null error can still be equal.
        if (id != that.id) return false;
        if (version != null ? !version.equals(that.version) : that.version != null) return false;
        if (result != null ? !result.equals(that.result) : that.result != null) return false;
        return error != null ? error.equals(that.error) : that.error == null;
    }

    @Override
    public int hashCode() {
        // The local is named result1 so it does not shadow the result field read on the next line.
        // Example: everything null with id 3 gives 0, 0, 31*0+3 = 3, then 31*3 = 93.
        int result1 = version != null ? version.hashCode() : 0;
        result1 = 31 * result1 + (result != null ? result.hashCode() : 0);
        result1 = 31 * result1 + id;
        result1 = 31 * result1 + (error != null ? error.hashCode() : 0);
        return result1;
    }

    @Override
    public String toString() {
        return "GetConfigurationResponse{" +
                "version='" + version + '\'' +
                ", result=" + result +
                ", id=" + id +
                ", error=" + error +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<GetConfigurationResponse> CREATOR = new Parcelable.Creator<GetConfigurationResponse>() {
        @Override
        public GetConfigurationResponse createFromParcel(Parcel source) {
            GetConfigurationResponse createdObject = new GetConfigurationResponse();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public GetConfigurationResponse[] newArray(int size) {
            return new GetConfigurationResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelIoUtilities.writeString(dest, flags, version);
        // The nested result goes second, and readFromParcel reads a Parcelable at that same
        // position. Adding a field before it on one side only would misread every later value.
        ParcelIoUtilities.writeParcelable(dest, flags, result);
        ParcelIoUtilities.writePrimitiveInt(dest, flags, id);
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
