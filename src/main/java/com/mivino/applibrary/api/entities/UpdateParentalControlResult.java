/*
 * Wraps the single status string of a parental control update reply and carries it through Android
 * Parcels. Equals, hashCode and the parcel data all depend on that one field.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

/**
 * Result of update_parental_control: the status ("success").
 */
public class UpdateParentalControlResult extends Entity {

    //Entity Members
    private String status;

    /**
     * Used by CREATOR to make the object that readFromParcel then fills.
     */
    UpdateParentalControlResult() {
    }

    public UpdateParentalControlResult(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UpdateParentalControlResult that = (UpdateParentalControlResult) o;

        // Two results with null status are equal; a null status and a non-null status never are.
        return status != null ? status.equals(that.status) : that.status == null;
    }

    @Override
    public int hashCode() {
        // The hash is the status string's hash, or 0 when status is null.
        int result = status != null ? status.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        return "UpdateParentalControlResult{" +
                "status='" + status + '\'' +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<UpdateParentalControlResult> CREATOR = new Parcelable.Creator<UpdateParentalControlResult>() {
        @Override
        public UpdateParentalControlResult createFromParcel(Parcel source) {
            UpdateParentalControlResult createdObject = new UpdateParentalControlResult();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public UpdateParentalControlResult[] newArray(int size) {
            return new UpdateParentalControlResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only one value is written, so readFromParcel reads exactly one string.
        ParcelIoUtilities.writeString(dest, flags, status);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        status = ParcelIoUtilities.readString(in);
    }
}
