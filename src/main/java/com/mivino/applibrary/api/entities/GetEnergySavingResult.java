/*
 * Holds the energy-saving result, a three-state Boolean and a list of plan entities, and carries
 * it through an Android Parcel. CREATOR builds an empty instance, and readFromParcel restores utc
 * and then plan, the same order writeToParcel uses.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

import java.util.List;

/**
 * Result of get_energy_saving: a nullable utc flag and the list of plans.
 */
public class GetEnergySavingResult extends Entity {

    //Entity Members
    private Boolean utc;
    private List<EnergySavingResultPlan> plan;

    GetEnergySavingResult() {
    }

    public GetEnergySavingResult(Boolean utc, List<EnergySavingResultPlan> plan) {
        this.utc = utc;
        this.plan = plan;
    }

    /**
     * Returns the boxed value, so a caller that unboxes it must check for null first.
     */
    public Boolean getUtc() {
        return utc;
    }

    public List<EnergySavingResultPlan> getPlan() {
        return plan;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetEnergySavingResult that = (GetEnergySavingResult) o;

        if (utc != null ? !utc.equals(that.utc) : that.utc != null) return false;
        // List.equals compares elements pairwise in order, so the same plans in a different order
        // make two results unequal.
        return plan != null ? plan.equals(that.plan) : that.plan == null;
    }

    @Override
    public int hashCode() {
        // Boolean hashes are fixed, 1231 for true and 1237 for false, and a List hash starts from
        // 1. Utc true with an empty plan list gives 31*1231 + 1 = 38162; a null utc contributes 0.
        int result = utc != null ? utc.hashCode() : 0;
        result = 31 * result + (plan != null ? plan.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GetEnergySavingResult{" +
                "utc=" + utc +
                ", plan=" + plan +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<GetEnergySavingResult> CREATOR = new Parcelable.Creator<GetEnergySavingResult>() {
        @Override
        public GetEnergySavingResult createFromParcel(Parcel source) {
            GetEnergySavingResult createdObject = new GetEnergySavingResult();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public GetEnergySavingResult[] newArray(int size) {
            return new GetEnergySavingResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelIoUtilities.writeBoolean(dest, flags, utc);
        ParcelIoUtilities.writeListOfParcelable(dest, flags, plan);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // Must stay in step with writeToParcel: the Boolean first, then the list.
        utc = ParcelIoUtilities.readBoolean(in);
        plan = ParcelIoUtilities.readListOfParcelable(in);
    }
}
