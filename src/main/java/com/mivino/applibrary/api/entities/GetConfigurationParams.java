/*
 * Wraps a single type string as the params of a request; equals, hashCode and the parcel methods
 * all work on that one field.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

/**
 * Params of get_configuration: the type ("companion") only, no token.
 */
public class GetConfigurationParams extends Entity {

    //Entity Members
    private String type;

    /**
     * Empty instance for CREATOR; type is null until readFromParcel sets it.
     */
    GetConfigurationParams() {
    }

    public GetConfigurationParams(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetConfigurationParams that = (GetConfigurationParams) o;

        // Two params with a null type are equal, while a null and a non-null type are not.
        return type != null ? type.equals(that.type) : that.type == null;
    }

    @Override
    public int hashCode() {
        // This is just the hash of type, or 0 when type is null; for example, type "a" hashes to
        // 97.
        int result = type != null ? type.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        return "GetConfigurationParams{" +
                "type='" + type + '\'' +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<GetConfigurationParams> CREATOR = new Parcelable.Creator<GetConfigurationParams>() {
        @Override
        public GetConfigurationParams createFromParcel(Parcel source) {
            GetConfigurationParams createdObject = new GetConfigurationParams();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public GetConfigurationParams[] newArray(int size) {
            return new GetConfigurationParams[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds only this one string, so readFromParcel reads exactly one value back.
        ParcelIoUtilities.writeString(dest, flags, type);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        type = ParcelIoUtilities.readString(in);
    }
}
