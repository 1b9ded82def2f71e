/*
 * Parcelable user profile that carries email, name, surname, locale and url, with url as the only
 * field settable after construction. Equality and hashing compare all five fields, and null values
 * are treated as equal to each other. A parcel stores the fields in a fixed order, and the CREATOR
 * rebuilds an instance by reading them back in that same order.
 */
package com.mivino.applibrary.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.api.entities.Entity;
import com.mivino.applibrary.base.ParcelIoUtilities;

import java.util.Locale;

public class RegisteredUser extends Entity {
    public static final Parcelable.Creator<RegisteredUser> CREATOR = new Parcelable.Creator<RegisteredUser>() {
        @Override
        public RegisteredUser createFromParcel(Parcel source) {
            // The no-argument constructor leaves every field null until readFromParcel fills them.
            RegisteredUser registeredUser = new RegisteredUser();
            registeredUser.readFromParcel(source);
            return registeredUser;
        }

        @Override
        public RegisteredUser[] newArray(int size) {
            return new RegisteredUser[size];
        }
    };
    private String email;
    private String name;
    private String surname;
    private Locale locale;
    private String url;

    /**
     * Package-private so that CREATOR can build an empty instance before reading the parcel.
     */
    RegisteredUser() {

    }

    public RegisteredUser(String email, String name, String surname, Locale locale, String url) {
        this.email = email;
        this.name = name;
        this.surname = surname;
        this.locale = locale;
        this.url = url;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Locale getLocale() {
        return locale;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass is never equal to a plain
        // RegisteredUser, even when all fields match.
        if (o == null || getClass() != o.getClass()) return false;

        RegisteredUser that = (RegisteredUser) o;

        if (email != null ? !email.equals(that.email) : that.email != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (surname != null ? !surname.equals(that.surname) : that.surname != null) return false;
        if (locale != null ? !locale.equals(that.locale) : that.locale != null) return false;
        return url != null ? url.equals(that.url) : that.url == null;
    }

    @Override
    public int hashCode() {
        // A null field contributes 0, and each step multiplies by 31, so equal objects always
        // produce equal hashes.
        int result = email != null ? email.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (surname != null ? surname.hashCode() : 0);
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
        // The write order (email, name, surname, locale, url) must match readFromParcel exactly,
        // or fields come back shifted into the wrong slots.
        ParcelIoUtilities.writeString(dest, flags, email);
        ParcelIoUtilities.writeString(dest, flags, name);
        ParcelIoUtilities.writeString(dest, flags, surname);
        // Locale is written as a Serializable rather than as a string, and it is cast back on
        // read.
        ParcelIoUtilities.writeSerializable(dest, flags, locale);
        ParcelIoUtilities.writeString(dest, flags, url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        email = ParcelIoUtilities.readString(in);
        name = ParcelIoUtilities.readString(in);
        surname = ParcelIoUtilities.readString(in);
        locale = (Locale) ParcelIoUtilities.readSerializable(in);
        url = ParcelIoUtilities.readString(in);
    }
}
