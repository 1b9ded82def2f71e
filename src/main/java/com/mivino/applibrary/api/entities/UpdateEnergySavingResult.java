/*
 * Holds the single status string of an energy-saving update reply as a Parcelable. It is set once
 * by the constructor or by readFromParcel through CREATOR.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

/**
 * Result of update_energy_saving: the status ("success").
 */
public class UpdateEnergySavingResult extends Entity {

    //Entity Members
    private String status;

    /**
     * Left empty for CREATOR, which sets status through readFromParcel.
     */
    UpdateEnergySavingResult() {
    }

    public UpdateEnergySavingResult(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UpdateEnergySavingResult that = (UpdateEnergySavingResult) o;

        // Two results with a null status are equal, and a null status never equals a non-null one.
        return status != null ? status.equals(that.status) : that.status == null;
    }

    @Override
    public int hashCode() {
        // The hash is just the status string's hash, or 0 when status is null.
        int result = status != null ? status.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        return "UpdateEnergySavingResult{" +
                "status='" + status + '\'' +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<UpdateEnergySavingResult> CREATOR = new Parcelable.Creator<UpdateEnergySavingResult>() {
        @Override
        public UpdateEnergySavingResult createFromParcel(Parcel source) {
            UpdateEnergySavingResult createdObject = new UpdateEnergySavingResult();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public UpdateEnergySavingResult[] newArray(int size) {
            return new UpdateEnergySavingResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // status is the only field, so it is all that a parcel round trip carries.
        ParcelIoUtilities.writeString(dest, flags, status);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        status = ParcelIoUtilities.readString(in);
    }
}
