/*
 * Holds the single token string from a login reply and carries it through an Android Parcel;
 * equality and hashing depend on that string alone.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

/**
 * Result of login: the session token sent as "token" in later params.
 */
public class LoginResult extends Entity {

    //Entity Members
    private String token;

    /**
     * Used by CREATOR before readFromParcel fills the token.
     */
    LoginResult() {
    }

    public LoginResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LoginResult that = (LoginResult) o;

        return token != null ? token.equals(that.token) : that.token == null;
    }

    @Override
    public int hashCode() {
        // Token "ab" hashes to 97*31 + 98 = 3105; a null token hashes to 0.
        int result = token != null ? token.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        // A null token prints as token='null', indistinguishable from the string "null".
        return "LoginResult{" +
                "token='" + token + '\'' +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<LoginResult> CREATOR = new Parcelable.Creator<LoginResult>() {
        @Override
        public LoginResult createFromParcel(Parcel source) {
            LoginResult createdObject = new LoginResult();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public LoginResult[] newArray(int size) {
            return new LoginResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelIoUtilities.writeString(dest, flags, token);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // Reads the one string writeToParcel wrote; both sides must stay at exactly one string.
        token = ParcelIoUtilities.readString(in);
    }
}
