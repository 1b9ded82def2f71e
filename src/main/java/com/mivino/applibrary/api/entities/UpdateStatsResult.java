/*
 * Wraps the single status string of a stats update result and copies it to and from Android
 * parcels, with CREATOR building an empty instance and then filling it through readFromParcel.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

public class UpdateStatsResult extends  Entity {
    private String status;


    UpdateStatsResult() {
    }


    public String getStatus() {
        return status;
    }

    public UpdateStatsResult(String status) {
        this.status = status;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UpdateStatsResult that = (UpdateStatsResult) o;

        // Two results are equal when both statuses are null or both hold equal text.
        return status != null ? status.equals(that.status) : that.status == null;

    }

    @Override
    public int hashCode() {
        // A null status hashes to 0, matching equals, which treats two nulls as equal.
        return status != null ? status.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "UpdateStatsResult{" +
                "status='" + status + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only value in the parcel, so readFromParcel reads exactly one string back.
        ParcelIoUtilities.writeString(dest,flags,status);

    }

    @Override
    protected void readFromParcel(Parcel in) {
        status = ParcelIoUtilities.readString(in);
    }



    public static final Parcelable.Creator<UpdateStatsResult> CREATOR = new Parcelable.Creator<UpdateStatsResult>() {
        public UpdateStatsResult createFromParcel(Parcel source) {
            UpdateStatsResult response = new UpdateStatsResult();
            response.readFromParcel(source);
            return response;
        }

        public UpdateStatsResult[] newArray(int size) {
            return new UpdateStatsResult[size];
        }
    };

}
