/*
 * A parcelable value object holding a user's email, locale and URL, so it can be passed between
 * Android components. Equality and hashing use all three fields and accept nulls. Writing to and
 * reading from a parcel must keep the same field order.
 */
package com.mivino.airsonics.installer.ui;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.api.entities.Entity;
import com.mivino.applibrary.base.ParcelIoUtilities;

import java.util.Locale;

public class RegisteredUser extends Entity {
    private String email;
    private Locale locale;
    private String url;

    public RegisteredUser(String email, Locale locale, String url) {
        this.email = email;
        this.locale = locale;
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getEmail() {
        return email;
    }

    public Locale getLocale() {
        return locale;
    }

    /**
     * Used by CREATOR, which fills the fields from the parcel afterwards.
     */
    RegisteredUser() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RegisteredUser that = (RegisteredUser) o;

        // Each comparison is null-safe: two null emails count as equal, while a null and a
        // non-null count as different.
        if (email != null ? !email.equals(that.email) : that.email != null) return false;
        if (locale != null ? !locale.equals(that.locale) : that.locale != null) return false;
        return url != null ? url.equals(that.url) : that.url == null;

    }

    @Override
    public int hashCode() {
        // Combines the three field hashes with a factor of 31, so all-null fields give 0. Equal
        // objects hash alike because the same fields are used as in equals.
        int result = email != null ? email.hashCode() : 0;
        result = 31 * result + (locale != null ? locale.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelIoUtilities.writeString(dest, flags, email);
        // The locale is written as a Serializable and cast back to Locale when read.
        ParcelIoUtilities.writeSerializable(dest, flags, locale);
        ParcelIoUtilities.writeString(dest, flags, url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // Reads in exactly the order writeToParcel wrote (email, locale, url); changing one side
        // without the other shifts every later field.
        email = ParcelIoUtilities.readString(in);
        locale = (Locale) ParcelIoUtilities.readSerializable(in);
        url = ParcelIoUtilities.readString(in);
    }

    public static final Parcelable.Creator<RegisteredUser> CREATOR = new Parcelable.Creator<RegisteredUser>() {
        @Override
        public RegisteredUser createFromParcel(Parcel source) {
            RegisteredUser registeredUser = new RegisteredUser();
            registeredUser.readFromParcel(source);
            return registeredUser;
        }

        @Override
        public RegisteredUser[] newArray(int size) {
            return new RegisteredUser[size];
        }
    };
}
