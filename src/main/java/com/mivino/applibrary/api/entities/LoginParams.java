/*
 * Holds the username and password of a login request and carries them through an Android Parcel.
 * CREATOR builds an empty instance, and readFromParcel fills username and then password, matching
 * writeToParcel's order. equals and hashCode use both strings with null-safe checks.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

/**
 * Params of login: the user name and password. Also saved as JSON in the preferences.
 */
public class LoginParams extends Entity {

    //Entity Members
    private String username;
    private String password;

    /**
     * Left for CREATOR; both fields stay null until readFromParcel runs.
     */
    LoginParams() {
    }

    public LoginParams(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LoginParams that = (LoginParams) o;

        // A null username equals only another null username; otherwise String.equals decides, so
        // differences in letter case count.
        if (username != null ? !username.equals(that.username) : that.username != null) return false;
        return password != null ? password.equals(that.password) : that.password == null;
    }

    @Override
    public int hashCode() {
        int result = username != null ? username.hashCode() : 0;
        // Example: username "a" and password null hash to 31*97 + 0 = 3007.
        result = 31 * result + (password != null ? password.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LoginParams{" +
                "username='" + username + '\'' +
                ", password='" + password + '\'' +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<LoginParams> CREATOR = new Parcelable.Creator<LoginParams>() {
        @Override
        public LoginParams createFromParcel(Parcel source) {
            LoginParams createdObject = new LoginParams();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public LoginParams[] newArray(int size) {
            return new LoginParams[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelIoUtilities.writeString(dest, flags, username);
        ParcelIoUtilities.writeString(dest, flags, password);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // Both values are strings, so swapping these reads would silently exchange username and
        // password rather than fail.
        username = ParcelIoUtilities.readString(in);
        password = ParcelIoUtilities.readString(in);
    }
}
