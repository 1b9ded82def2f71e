/*
 * Carries one plan as an enabled flag, a repeat string and nine lists of EnergySavingResultPlanDay
 * periods: one daily list and one list for each of mon through sun. Nothing here chooses between
 * the daily list and the per-day lists based on repeat; every list is stored and returned as
 * given. equals and hashCode walk all ten fields in declaration order. The parcel methods write
 * and read the fields in that same order, and each list is parcelled as a list of Parcelable
 * entries.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

import java.util.List;

/**
 * One energy saving plan: an enabled flag, the repeat mode ("everyday" or "none"), the daily
 * periods and the periods of each weekday.
 */
public class EnergySavingResultPlan extends Entity {

    //Entity Members
    private boolean is_enabled;
    private String repeat;
    /**
     * The constructor keeps the lists it is given without copying them, and the getters return
     * those same list objects. A change made through a getter therefore shows up in this plan and
     * in its equals and hashCode.
     */
    private List<EnergySavingResultPlanDay> daily;
    private List<EnergySavingResultPlanDay> mon;
    private List<EnergySavingResultPlanDay> tue;
    private List<EnergySavingResultPlanDay> wed;
    private List<EnergySavingResultPlanDay> thu;
    private List<EnergySavingResultPlanDay> fri;
    private List<EnergySavingResultPlanDay> sat;
    private List<EnergySavingResultPlanDay> sun;

    /**
     * Empty instance for CREATOR: every list is null and is_enabled is false until readFromParcel
     * runs.
     */
    EnergySavingResultPlan() {
    }

    public EnergySavingResultPlan(boolean is_enabled, String repeat, List<EnergySavingResultPlanDay> daily, List<EnergySavingResultPlanDay> mon, List<EnergySavingResultPlanDay> tue, List<EnergySavingResultPlanDay> wed, List<EnergySavingResultPlanDay> thu, List<EnergySavingResultPlanDay> fri, List<EnergySavingResultPlanDay> sat, List<EnergySavingResultPlanDay> sun) {
        this.is_enabled = is_enabled;
        this.repeat = repeat;
        this.daily = daily;
        this.mon = mon;
        this.tue = tue;
        this.wed = wed;
        this.thu = thu;
        this.fri = fri;
        this.sat = sat;
        this.sun = sun;
    }

    public boolean is_enabled() {
        return is_enabled;
    }

    public String getRepeat() {
        return repeat;
    }

    public List<EnergySavingResultPlanDay> getDaily() {
        return daily;
    }

    public List<EnergySavingResultPlanDay> getMon() {
        return mon;
    }

    public List<EnergySavingResultPlanDay> getTue() {
        return tue;
    }

    public List<EnergySavingResultPlanDay> getWed() {
        return wed;
    }

    public List<EnergySavingResultPlanDay> getThu() {
        return thu;
    }

    public List<EnergySavingResultPlanDay> getFri() {
        return fri;
    }

    public List<EnergySavingResultPlanDay> getSat() {
        return sat;
    }

    public List<EnergySavingResultPlanDay> getSun() {
        return sun;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EnergySavingResultPlan that = (EnergySavingResultPlan) o;

        // Checks the flag first, then repeat and the nine lists. List.equals matches element by
        // element in order, so the same periods in a different order make two plans unequal.
        if (is_enabled != that.is_enabled) return false;
        if (repeat != null ? !repeat.equals(that.repeat) : that.repeat != null) return false;
        if (daily != null ? !daily.equals(that.daily) : that.daily != null) return false;
        if (mon != null ? !mon.equals(that.mon) : that.mon != null) return false;
        if (tue != null ? !tue.equals(that.tue) : that.tue != null) return false;
        if (wed != null ? !wed.equals(that.wed) : that.wed != null) return false;
        if (thu != null ? !thu.equals(that.thu) : that.thu != null) return false;
        if (fri != null ? !fri.equals(that.fri) : that.fri != null) return false;
        if (sat != null ? !sat.equals(that.sat) : that.sat != null) return false;
        return sun != null ? sun.equals(that.sun) : that.sun == null;
    }

    @Override
    public int hashCode() {
        // Starts from 1 or 0 for the flag, then folds in the other nine fields with 31. Example:
        // an enabled plan with every other field null gives 1, then 31, then 961, and so on
        // through the nine steps. The end value is 31 to the ninth power wrapped to 32 bits, since
        // int overflow wraps silently.
        int result = (is_enabled ? 1 : 0);
        result = 31 * result + (repeat != null ? repeat.hashCode() : 0);
        result = 31 * result + (daily != null ? daily.hashCode() : 0);
        result = 31 * result + (mon != null ? mon.hashCode() : 0);
        result = 31 * result + (tue != null ? tue.hashCode() : 0);
        result = 31 * result + (wed != null ? wed.hashCode() : 0);
        result = 31 * result + (thu != null ? thu.hashCode() : 0);
        result = 31 * result + (fri != null ? fri.hashCode() : 0);
        result = 31 * result + (sat != null ? sat.hashCode() : 0);
        result = 31 * result + (sun != null ? sun.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EnergySavingResultPlan{" +
                "is_enabled=" + is_enabled +
                ", repeat='" + repeat + '\'' +
                ", daily=" + daily +
                ", mon=" + mon +
                ", tue=" + tue +
                ", wed=" + wed +
                ", thu=" + thu +
                ", fri=" + fri +
                ", sat=" + sat +
                ", sun=" + sun +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<EnergySavingResultPlan> CREATOR = new Parcelable.Creator<EnergySavingResultPlan>() {
        @Override
        public EnergySavingResultPlan createFromParcel(Parcel source) {
            EnergySavingResultPlan createdObject = new EnergySavingResultPlan();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public EnergySavingResultPlan[] newArray(int size) {
            return new EnergySavingResultPlan[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is flag, repeat, daily, then mon through sun. readFromParcel reads in this same
        // order, and because all nine lists have the same type, a misordered read would shift
        // periods to the wrong day without any error.
        ParcelIoUtilities.writePrimitiveBoolean(dest, flags, is_enabled);
        ParcelIoUtilities.writeString(dest, flags, repeat);
        ParcelIoUtilities.writeListOfParcelable(dest, flags, daily);
        ParcelIoUtilities.writeListOfParcelable(dest, flags, mon);
        ParcelIoUtilities.writeListOfParcelable(dest, flags, tue);
        ParcelIoUtilities.writeListOfParcelable(dest, flags, wed);
        ParcelIoUtilities.writeListOfParcelable(dest, flags, thu);
        ParcelIoUtilities.writeListOfParcelable(dest, flags, fri);
        ParcelIoUtilities.writeListOfParcelable(dest, flags, sat);
        ParcelIoUtilities.writeListOfParcelable(dest, flags, sun);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        is_enabled = ParcelIoUtilities.readPrimitiveBoolean(in);
        repeat = ParcelIoUtilities.readString(in);
        daily = ParcelIoUtilities.readListOfParcelable(in);
        mon = ParcelIoUtilities.readListOfParcelable(in);
        tue = ParcelIoUtilities.readListOfParcelable(in);
        wed = ParcelIoUtilities.readListOfParcelable(in);
        thu = ParcelIoUtilities.readListOfParcelable(in);
        fri = ParcelIoUtilities.readListOfParcelable(in);
        sat = ParcelIoUtilities.readListOfParcelable(in);
        sun = ParcelIoUtilities.readListOfParcelable(in);
    }
}
