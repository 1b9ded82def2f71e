/*
 * Carries one daily period of a parental control plan as a Parcelable. Its fields are set once, by
 * the constructor or by readFromParcel through CREATOR. equals and hashCode use all three fields,
 * so two periods match only when the flag and both time strings are equal. writeToParcel and
 * readFromParcel share the field order flag, start, end.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

/**
 * A daily parental control period, start and end as "HH:mm". The times are kept so that a plan
 * read from the device goes back unchanged in update_parental_control.
 */
public class ParentalControlResultPlanDaily extends Entity {

    //Entity Members
    private boolean is_enabled;
    private String start;
    private String end;

    /**
     * Left empty for CREATOR, which fills the fields through readFromParcel immediately after.
     */
    ParentalControlResultPlanDaily() {
    }

    public ParentalControlResultPlanDaily(boolean is_enabled, String start, String end) {
        this.is_enabled = is_enabled;
        this.start = start;
        this.end = end;
    }

    public boolean is_enabled() {
        return is_enabled;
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

        ParentalControlResultPlanDaily that = (ParentalControlResultPlanDaily) o;

        if (is_enabled != that.is_enabled) return false;
        // start and end are compared as plain strings, not as times, so "9:00" and "09:00" count
        // as different periods.
        if (start != null ? !start.equals(that.start) : that.start != null) return false;
        return end != null ? end.equals(that.end) : that.end == null;
    }

    @Override
    public int hashCode() {
        // For example, an enabled period with start and end both null hashes to 1, then 31, then
        // 961.
        int result = (is_enabled ? 1 : 0);
        result = 31 * result + (start != null ? start.hashCode() : 0);
        result = 31 * result + (end != null ? end.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ParentalControlResultPlanDaily{" +
                "is_enabled=" + is_enabled +
                ", start='" + start + '\'' +
                ", end='" + end + '\'' +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<ParentalControlResultPlanDaily> CREATOR = new Parcelable.Creator<ParentalControlResultPlanDaily>() {
        @Override
        public ParentalControlResultPlanDaily createFromParcel(Parcel source) {
            ParentalControlResultPlanDaily createdObject = new ParentalControlResultPlanDaily();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public ParentalControlResultPlanDaily[] newArray(int size) {
            return new ParentalControlResultPlanDaily[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror readFromParcel: the boolean first, then start, then end. Swapping the two
        // strings in only one method would silently exchange start and end after a round trip.
        ParcelIoUtilities.writePrimitiveBoolean(dest, flags, is_enabled);
        ParcelIoUtilities.writeString(dest, flags, start);
        ParcelIoUtilities.writeString(dest, flags, end);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        is_enabled = ParcelIoUtilities.readPrimitiveBoolean(in);
        start = ParcelIoUtilities.readString(in);
        end = ParcelIoUtilities.readString(in);
    }
}
