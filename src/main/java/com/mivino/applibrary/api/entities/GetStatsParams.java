/*
 * Carries a single token string as request parameters and lets it cross Android Parcels, with
 * equals and hashCode based on that token. CREATOR rebuilds an instance through the no-argument
 * constructor followed by readFromParcel.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

public class GetStatsParams extends Entity {
    //Entity Members
    private String token;

    /**
     * token stays null until readFromParcel fills it; CREATOR relies on this constructor.
     */
    GetStatsParams() {;
    }

    public GetStatsParams(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetStatsParams that = (GetStatsParams) o;

        // Equal when both tokens are null or both are equal strings. hashCode matches this by
        // returning 0 for a null token.
        return token != null ? token.equals(that.token) : that.token == null;

    }

    @Override
    public int hashCode() {
        return token != null ? token.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "GetStatsParams{" +
                "token='" + token + '\'' +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<GetStatsParams> CREATOR = new Parcelable.Creator<GetStatsParams>() {
        @Override
        public GetStatsParams createFromParcel(Parcel source) {
            GetStatsParams createdObject = new GetStatsParams();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public GetStatsParams[] newArray(int size) {
            return new GetStatsParams[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only field written, so readFromParcel reads exactly one string back.
        ParcelIoUtilities.writeString(dest, flags, token);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        token = ParcelIoUtilities.readString(in);
    }
}
