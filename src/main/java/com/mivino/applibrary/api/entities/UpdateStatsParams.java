/*
 * Carries the statistics settings for an update request and moves them through Android Parcels.
 * CREATOR makes an empty instance, and readFromParcel restores token, flag and url in the order
 * writeToParcel wrote them. Nothing changes after construction, and all three fields take part in
 * equals and hashCode.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

/**
 * Params of update_stats: token, data collection flag and server url (null when none). The keys
 * mirror GetStatsResult (is_dc_enabled, url).
 */
public class UpdateStatsParams extends Entity {

    //Entity Members
    private String token;
    /**
     * Primitive flag that stays false on the empty constructor path until the parcel is read.
     */
    private boolean is_dc_enabled;
    private String url;

    UpdateStatsParams() {
    }

    public UpdateStatsParams(String token, boolean is_dc_enabled, String url) {
        this.token = token;
        this.is_dc_enabled = is_dc_enabled;
        this.url = url;
    }

    public String getToken() {
        return token;
    }

    public boolean is_dc_enabled() {
        return is_dc_enabled;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UpdateStatsParams that = (UpdateStatsParams) o;

        // The boolean is compared first; token and url then use null-safe checks, so two params
        // with null url are equal.
        if (is_dc_enabled != that.is_dc_enabled) return false;
        if (token != null ? !token.equals(that.token) : that.token != null) return false;
        return url != null ? url.equals(that.url) : that.url == null;
    }

    @Override
    public int hashCode() {
        // Example: with token and url null and is_dc_enabled true, the steps give 0, then 1, then
        // 31 * 1 + 0 = 31.
        int result = token != null ? token.hashCode() : 0;
        result = 31 * result + (is_dc_enabled ? 1 : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UpdateStatsParams{" +
                "token='" + token + '\'' +
                ", is_dc_enabled=" + is_dc_enabled +
                ", url='" + url + '\'' +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<UpdateStatsParams> CREATOR = new Parcelable.Creator<UpdateStatsParams>() {
        @Override
        public UpdateStatsParams createFromParcel(Parcel source) {
            UpdateStatsParams createdObject = new UpdateStatsParams();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public UpdateStatsParams[] newArray(int size) {
            return new UpdateStatsParams[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order string, boolean, string mirrors readFromParcel. Since token and url are both
        // strings, swapping them on one side would not fail but would exchange their values.
        ParcelIoUtilities.writeString(dest, flags, token);
        ParcelIoUtilities.writePrimitiveBoolean(dest, flags, is_dc_enabled);
        ParcelIoUtilities.writeString(dest, flags, url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        token = ParcelIoUtilities.readString(in);
        is_dc_enabled = ParcelIoUtilities.readPrimitiveBoolean(in);
        url = ParcelIoUtilities.readString(in);
    }
}
