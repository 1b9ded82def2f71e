/*
 * Holds a start string and an end string, and compares, hashes and parcels them as a pair in that
 * order. Nothing here parses the times or checks that start comes before end; both are kept
 * exactly as given.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

/**
 * One energy saving period, start and end as "HH:mm".
 */
public class EnergySavingResultPlanDay extends Entity {

    //Entity Members
    private String start;
    private String end;

    /**
     * Empty instance for CREATOR; start and end stay null until readFromParcel fills them.
     */
    EnergySavingResultPlanDay() {
    }

    public EnergySavingResultPlanDay(String start, String end) {
        this.start = start;
        this.end = end;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EnergySavingResultPlanDay that = (EnergySavingResultPlanDay) o;

        // Nulls are handled on both fields. The values are compared as text, so "9:00" and "09:00"
        // count as different periods.
        if (start != null ? !start.equals(that.start) : that.start != null) return false;
        return end != null ? end.equals(that.end) : that.end == null;
    }

    @Override
    public int hashCode() {
        // Example: start null and end "b" (hash 98) gives 0, then 31*0+98 = 98.
        int result = start != null ? start.hashCode() : 0;
        result = 31 * result + (end != null ? end.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EnergySavingResultPlanDay{" +
                "start='" + start + '\'' +
                ", end='" + end + '\'' +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<EnergySavingResultPlanDay> CREATOR = new Parcelable.Creator<EnergySavingResultPlanDay>() {
        @Override
        public EnergySavingResultPlanDay createFromParcel(Parcel source) {
            EnergySavingResultPlanDay createdObject = new EnergySavingResultPlanDay();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public EnergySavingResultPlanDay[] newArray(int size) {
            return new EnergySavingResultPlanDay[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // start is written before end, and readFromParcel reads the two strings in that order.
        // Swapping either side would silently exchange the times.
        ParcelIoUtilities.writeString(dest, flags, start);
        ParcelIoUtilities.writeString(dest, flags, end);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        start = ParcelIoUtilities.readString(in);
        end = ParcelIoUtilities.readString(in);
    }
}
