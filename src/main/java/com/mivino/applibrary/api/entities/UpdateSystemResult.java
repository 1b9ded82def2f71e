/*
 * Holds a status string for a system update and moves it through Android parcels, with CREATOR
 * making a blank instance and filling it via readFromParcel.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

public class UpdateSystemResult extends Entity {
    private String status;


    /**
     * This is the only constructor, so new instances come from CREATOR or from code in this
     * package.
     */
    UpdateSystemResult() {
    }

    public String getStatus() {
        return status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the one field that readFromParcel reads back.
        ParcelIoUtilities.writeString(dest, flags, status);

    }

    @Override
    protected void readFromParcel(Parcel in) {
        status = ParcelIoUtilities.readString(in);
    }


    public static final Parcelable.Creator<UpdateSystemResult> CREATOR = new Parcelable.Creator<UpdateSystemResult>() {
        public UpdateSystemResult createFromParcel(Parcel source) {
            UpdateSystemResult response = new UpdateSystemResult();
            response.readFromParcel(source);
            return response;
        }

        public UpdateSystemResult[] newArray(int size) {
            return new UpdateSystemResult[size];
        }
    };

}
