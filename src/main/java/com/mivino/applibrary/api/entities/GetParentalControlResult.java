/*
 * Holds a parental-control result made of an enabled flag, a nullable Boolean utc and a list of
 * ParentalControlResultPlan, and moves it across Android Parcels. Instances come either from the
 * public constructor or from CREATOR. CREATOR calls the package-private no-argument constructor
 * and then readFromParcel to fill the fields. writeToParcel and readFromParcel must handle the
 * fields in the same order, because a Parcel is read back sequentially.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

import java.util.List;

public class GetParentalControlResult extends Entity {

    //Entity Members
    private boolean is_enabled;
    /**
     * Boxed, so an absent value stays null and is kept apart from false; equals and hashCode check
     * for null before using it.
     */
    private Boolean utc;
    private List<ParentalControlResultPlan> plans;

    /**
     * Used by CREATOR below; every field keeps its default until readFromParcel runs.
     */
    GetParentalControlResult() {;
    }

    public GetParentalControlResult(boolean is_enabled, Boolean utc, List<ParentalControlResultPlan> plans) {
        this.is_enabled = is_enabled;
        this.utc = utc;
        this.plans = plans;
    }

    public boolean is_enabled() {
        return is_enabled;
    }

    public List<ParentalControlResultPlan> getPlans() {
        return plans;
    }

    public Boolean getUtc() {
        return utc;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetParentalControlResult that = (GetParentalControlResult) o;

        if (is_enabled != that.is_enabled) return false;
        // Null-safe comparison: two null utc values count as equal, but a null and a non-null
        // value do not.
        if (utc != null ? !utc.equals(that.utc) : that.utc != null) return false;
        return plans != null ? plans.equals(that.plans) : that.plans == null;

    }

    @Override
    public int hashCode() {
        // Example: is_enabled true with utc and plans null gives 1, then 31*1+0 = 31, then 31*31+0
        // = 961.
        int result = (is_enabled ? 1 : 0);
        result = 31 * result + (utc != null ? utc.hashCode() : 0);
        result = 31 * result + (plans != null ? plans.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GetParentalControlResult{" +
                "is_enabled=" + is_enabled +
                ", plans=" + plans +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<GetParentalControlResult> CREATOR = new Parcelable.Creator<GetParentalControlResult>() {
        @Override
        public GetParentalControlResult createFromParcel(Parcel source) {
            GetParentalControlResult createdObject = new GetParentalControlResult();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public GetParentalControlResult[] newArray(int size) {
            return new GetParentalControlResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout: flag, then utc, then the plan list. readFromParcel
        // depends on exactly this sequence, so changing only one side shifts every later value.
        ParcelIoUtilities.writePrimitiveBoolean(dest, flags, is_enabled);
        ParcelIoUtilities.writeBoolean(dest, flags, utc);
        ParcelIoUtilities.writeListOfParcelable(dest, flags, plans);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        is_enabled = ParcelIoUtilities.readPrimitiveBoolean(in);
        utc = ParcelIoUtilities.readBoolean(in);
        plans = ParcelIoUtilities.readListOfParcelable(in);
    }
}
