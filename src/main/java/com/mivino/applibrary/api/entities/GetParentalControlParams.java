/*
 * Holds a single string for the parental-control request and carries it through an Android Parcel,
 * with equals and hashCode based only on that string.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

/**
 * Params of get_parental_control: the session token only.
 */
public class GetParentalControlParams extends Entity {

    //Entity Members
    private String token;

    /**
     * Used by CREATOR, which calls readFromParcel right afterwards to fill the token.
     */
    GetParentalControlParams() {
    }

    public GetParentalControlParams(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetParentalControlParams that = (GetParentalControlParams) o;

        return token != null ? token.equals(that.token) : that.token == null;
    }

    @Override
    public int hashCode() {
        // The hash is just the token's hash, or 0 when it is null, which agrees with equals
        // treating two null tokens as equal.
        int result = token != null ? token.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        // A null token prints as token='null', the same text as the literal string "null".
        return "GetParentalControlParams{" +
                "token='" + token + '\'' +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<GetParentalControlParams> CREATOR = new Parcelable.Creator<GetParentalControlParams>() {
        @Override
        public GetParentalControlParams createFromParcel(Parcel source) {
            GetParentalControlParams createdObject = new GetParentalControlParams();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public GetParentalControlParams[] newArray(int size) {
            return new GetParentalControlParams[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelIoUtilities.writeString(dest, flags, token);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // With a single field, the only ordering rule is that this read matches the one write in
        // writeToParcel.
        token = ParcelIoUtilities.readString(in);
    }
}
