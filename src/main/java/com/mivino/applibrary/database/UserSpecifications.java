package com.mivino.applibrary.database;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.api.entities.Entity;

/**
 * Parcelable entity holding three boolean flags: whether the default SSID was seen, whether it was
 * set, and whether consent was approved. Its CREATOR builds an instance with the implicit
 * no-argument constructor and passes the parcel to readFromParcel.
 */
public class UserSpecifications extends Entity {
    private boolean defaultSsidSeen;
    private boolean defaultSsidSet;
    private boolean consentApproved;

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    protected void readFromParcel(Parcel in) {

    }

    /**
     * newArray only allocates the array, leaving every slot null for the caller to fill.
     */
    public static final Parcelable.Creator<UserSpecifications> CREATOR = new Parcelable.Creator<UserSpecifications>() {
        @Override
        public UserSpecifications createFromParcel(Parcel source) {
            UserSpecifications userPreferences = new UserSpecifications();
            userPreferences.readFromParcel(source);
            return userPreferences;
        }

        @Override
        public UserSpecifications[] newArray(int size) {
            return new UserSpecifications[size];
        }
    };

}
