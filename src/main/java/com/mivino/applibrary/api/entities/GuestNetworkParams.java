/*
 * Carries request parameters made of a token and a type string, with equals and hashCode based on
 * both values, and moves them across Android Parcels. CREATOR rebuilds an instance with the
 * package-private constructor and then calls readFromParcel. readFromParcel reads token then type,
 * the order in which writeToParcel writes them.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

public class GuestNetworkParams extends Entity {
    //Entity Members
    private String token;
    private String type;

    GuestNetworkParams() {;
    }

    public GuestNetworkParams(String token, String type) {
        this.token = token;
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GuestNetworkParams that = (GuestNetworkParams) o;

        // Both comparisons are null-safe: two null tokens, or two null types, count as equal.
        if (token != null ? !token.equals(that.token) : that.token != null) return false;
        return type != null ? type.equals(that.type) : that.type == null;

    }

    @Override
    public String toString() {
        return "GuestNetworkParams{" +
                "token='" + token + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    @Override
    public int hashCode() {
        // Example: token and type both null give 0, then 31*0+0 = 0; with only type set the result
        // is just type.hashCode().
        int result = token != null ? token.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    //Parcelable Section
    public static final Parcelable.Creator<GuestNetworkParams> CREATOR = new Parcelable.Creator<GuestNetworkParams>() {
        @Override
        public GuestNetworkParams createFromParcel(Parcel source) {
            GuestNetworkParams createdObject = new GuestNetworkParams();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public GuestNetworkParams[] newArray(int size) {
            return new GuestNetworkParams[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelIoUtilities.writeString(dest, flags, token);
        // Written after token. Swapping these two lines without swapping the reads would exchange
        // token and type on the receiving side.
        ParcelIoUtilities.writeString(dest,flags,type);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        token = ParcelIoUtilities.readString(in);
        type = ParcelIoUtilities.readString(in);
    }
}
