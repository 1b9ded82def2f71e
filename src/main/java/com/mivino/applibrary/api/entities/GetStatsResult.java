/*
 * Holds a stats result made of a flag and a url string, and moves it through Android Parcels with
 * the same field order for reading and writing. CREATOR builds an empty instance with the
 * package-private constructor and then calls readFromParcel to fill both fields.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

public class GetStatsResult extends Entity {

    //Entity Members
    private boolean is_dc_enabled;
    private String url;

    /**
     * Leaves the flag false and url null until readFromParcel runs.
     */
    GetStatsResult() {;
    }

    public GetStatsResult(boolean is_dc_enabled, String url) {
        this.is_dc_enabled = is_dc_enabled;
        this.url = url;
    }

    public boolean is_dc_enabled() {
        return is_dc_enabled;
    }

    @Override
    public String toString() {
        return "GetStatsResult{" +
                "url='" + url + '\'' +
                ", is_dc_enabled=" + is_dc_enabled +
                '}';
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetStatsResult that = (GetStatsResult) o;

        // The primitive flag is checked first. The url comparison is null-safe, so two null urls
        // count as equal.
        if (is_dc_enabled != that.is_dc_enabled) return false;
        return url != null ? url.equals(that.url) : that.url == null;

    }

    @Override
    public int hashCode() {
        // The hash starts from url, while the Parcel writes the flag first; the two orders are
        // independent. Example: url null and is_dc_enabled true gives 0, then 31*0+1 = 1.
        int result = url != null ? url.hashCode() : 0;
        result = 31 * result + (is_dc_enabled ? 1 : 0);
        return result;
    }

    //Parcelable Section
    public static final Parcelable.Creator<GetStatsResult> CREATOR = new Parcelable.Creator<GetStatsResult>() {
        @Override
        public GetStatsResult createFromParcel(Parcel source) {
            GetStatsResult createdObject = new GetStatsResult();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public GetStatsResult[] newArray(int size) {
            return new GetStatsResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes first, then url; readFromParcel reads them in that same order.
        ParcelIoUtilities.writePrimitiveBoolean(dest, flags, is_dc_enabled);
        ParcelIoUtilities.writeString(dest, flags, url);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        is_dc_enabled = ParcelIoUtilities.readPrimitiveBoolean(in);
        url = ParcelIoUtilities.readString(in);
    }
}
