/*
 * Carries the settings for a parental control update and moves them through Android Parcels. An
 * empty instance from CREATOR is filled by readFromParcel in the order writeToParcel wrote the
 * fields. The plans list is stored and returned as the same reference it was given. Changes a
 * caller makes to that list therefore show up here and alter equals and hashCode.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

import java.util.List;

/**
 * Params of update_parental_control: token, enabled flag, nullable utc flag and the plans.
 */
public class UpdateParentalControlParams extends Entity {

    //Entity Members
    private String token;
    private boolean is_enabled;
    /**
     * Boxed Boolean, so besides true and false it can be null. Equals treats null as different
     * from false, and writeToParcel writes it with writeBoolean rather than writePrimitiveBoolean.
     */
    private Boolean utc;
    private List<ParentalControlResultPlan> plans;

    UpdateParentalControlParams() {
    }

    public UpdateParentalControlParams(String token, boolean is_enabled, Boolean utc, List<ParentalControlResultPlan> plans) {
        this.token = token;
        this.is_enabled = is_enabled;
        this.utc = utc;
        this.plans = plans;
    }

    public String getToken() {
        return token;
    }

    public boolean is_enabled() {
        return is_enabled;
    }

    public Boolean getUtc() {
        return utc;
    }

    public List<ParentalControlResultPlan> getPlans() {
        return plans;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UpdateParentalControlParams that = (UpdateParentalControlParams) o;

        if (is_enabled != that.is_enabled) return false;
        if (token != null ? !token.equals(that.token) : that.token != null) return false;
        if (utc != null ? !utc.equals(that.utc) : that.utc != null) return false;
        // List equality compares elements pairwise in order, so the same plans in a different
        // order make the params unequal.
        return plans != null ? plans.equals(that.plans) : that.plans == null;
    }

    @Override
    public int hashCode() {
        // Example: with token and plans null, is_enabled false and utc true, the steps give 0, 0,
        // then Boolean.TRUE.hashCode() 1231, then 31 * 1231 = 38161. A null utc adds 0 at that
        // step instead.
        int result = token != null ? token.hashCode() : 0;
        result = 31 * result + (is_enabled ? 1 : 0);
        result = 31 * result + (utc != null ? utc.hashCode() : 0);
        result = 31 * result + (plans != null ? plans.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UpdateParentalControlParams{" +
                "token='" + token + '\'' +
                ", is_enabled=" + is_enabled +
                ", utc=" + utc +
                ", plans=" + plans +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<UpdateParentalControlParams> CREATOR = new Parcelable.Creator<UpdateParentalControlParams>() {
        @Override
        public UpdateParentalControlParams createFromParcel(Parcel source) {
            UpdateParentalControlParams createdObject = new UpdateParentalControlParams();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public UpdateParentalControlParams[] newArray(int size) {
            return new UpdateParentalControlParams[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelIoUtilities.writeString(dest, flags, token);
        // Read back in the same sequence: string, primitive boolean, boxed Boolean, list of
        // parcelables.
        ParcelIoUtilities.writePrimitiveBoolean(dest, flags, is_enabled);
        ParcelIoUtilities.writeBoolean(dest, flags, utc);
        ParcelIoUtilities.writeListOfParcelable(dest, flags, plans);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        token = ParcelIoUtilities.readString(in);
        is_enabled = ParcelIoUtilities.readPrimitiveBoolean(in);
        utc = ParcelIoUtilities.readBoolean(in);
        plans = ParcelIoUtilities.readListOfParcelable(in);
    }
}
