/*
 * Holds one client's parental control plan as an Android Parcelable value. The public constructor,
 * or CREATOR through readFromParcel, sets the four fields once, and the getters only read them
 * back. equals, hashCode and toString cover all four fields, so two plans match only when the
 * flag, target_mac and both period lists are equal. writeToParcel and readFromParcel walk the same
 * field order: flag, target_mac, daily list, weekly list. The nested daily and weekly entries are
 * Parcelables of their own and go through the list helpers.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

import java.util.List;

/**
 * The parental control plan of one client (target_mac): an enabled flag and its daily and weekly
 * periods.
 */
public class ParentalControlResultPlan extends Entity {

    //Entity Members
    private boolean is_enabled;
    private String target_mac;
    private List<ParentalControlResultPlanDaily> daily;
    private List<ParentalControlResultPlanWeekly> weekly;

    /**
     * Left empty for CREATOR, which fills every field through readFromParcel right after
     * construction.
     */
    ParentalControlResultPlan() {
    }

    public ParentalControlResultPlan(boolean is_enabled, String target_mac, List<ParentalControlResultPlanDaily> daily, List<ParentalControlResultPlanWeekly> weekly) {
        this.is_enabled = is_enabled;
        this.target_mac = target_mac;
        // The lists are stored as passed, with no copy, so later changes the caller makes to them
        // show through getDaily, getWeekly and equals.
        this.daily = daily;
        this.weekly = weekly;
    }

    public boolean is_enabled() {
        return is_enabled;
    }

    public String getTarget_mac() {
        return target_mac;
    }

    public List<ParentalControlResultPlanDaily> getDaily() {
        return daily;
    }

    public List<ParentalControlResultPlanWeekly> getWeekly() {
        return weekly;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ParentalControlResultPlan that = (ParentalControlResultPlan) o;

        if (is_enabled != that.is_enabled) return false;
        // Reference fields are compared null-safely: two nulls match, and a null never matches a
        // non-null. Lists compare with List.equals, which checks order, so the same periods in a
        // different order make two plans unequal.
        if (target_mac != null ? !target_mac.equals(that.target_mac) : that.target_mac != null) return false;
        if (daily != null ? !daily.equals(that.daily) : that.daily != null) return false;
        return weekly != null ? weekly.equals(that.weekly) : that.weekly == null;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with the usual multiplier 31. For example, an
        // enabled plan with all three references null gives 1, then 31, then 961, then 29791.
        int result = (is_enabled ? 1 : 0);
        result = 31 * result + (target_mac != null ? target_mac.hashCode() : 0);
        result = 31 * result + (daily != null ? daily.hashCode() : 0);
        result = 31 * result + (weekly != null ? weekly.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ParentalControlResultPlan{" +
                "is_enabled=" + is_enabled +
                ", target_mac='" + target_mac + '\'' +
                ", daily=" + daily +
                ", weekly=" + weekly +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<ParentalControlResultPlan> CREATOR = new Parcelable.Creator<ParentalControlResultPlan>() {
        @Override
        public ParentalControlResultPlan createFromParcel(Parcel source) {
            ParentalControlResultPlan createdObject = new ParentalControlResultPlan();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public ParentalControlResultPlan[] newArray(int size) {
            return new ParentalControlResultPlan[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel carries no field names, so this order must match readFromParcel exactly. A new
        // field has to be added at the same position in both methods, or every later field is read
        // from the wrong slot.
        ParcelIoUtilities.writePrimitiveBoolean(dest, flags, is_enabled);
        ParcelIoUtilities.writeString(dest, flags, target_mac);
        ParcelIoUtilities.writeListOfParcelable(dest, flags, daily);
        ParcelIoUtilities.writeListOfParcelable(dest, flags, weekly);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        is_enabled = ParcelIoUtilities.readPrimitiveBoolean(in);
        target_mac = ParcelIoUtilities.readString(in);
        daily = ParcelIoUtilities.readListOfParcelable(in);
        weekly = ParcelIoUtilities.readListOfParcelable(in);
    }
}
