/*
 * Carries the params of an energy-saving update as a Parcelable value. It holds a token, a type, a
 * three-state utc flag, a list of EnergySavingResultPlan entries and an int strength. The
 * constructor or readFromParcel, through CREATOR, sets every field, and the getters expose them
 * unchanged. equals and hashCode cover all five fields. writeToParcel and readFromParcel share the
 * order token, type, utc, plan, strength.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

import java.util.List;

/**
 * Params of update_energy_saving: token, type, nullable utc flag, plans and signal strength.
 */
public class UpdateEnergySavingParams extends Entity {

    //Entity Members
    private String token;
    private String type;
    /**
     * A boxed Boolean, so it has three states: true, false and null. equals, hashCode and the
     * parcel methods all keep null distinct from false.
     */
    private Boolean utc;
    private List<EnergySavingResultPlan> plan;
    private int strength;

    /**
     * Left empty for CREATOR, which fills the fields through readFromParcel.
     */
    UpdateEnergySavingParams() {
    }

    public UpdateEnergySavingParams(String token, String type, Boolean utc, List<EnergySavingResultPlan> plan, int strength) {
        this.token = token;
        this.type = type;
        this.utc = utc;
        // The list is kept as passed, with no copy, so later changes by the caller show through
        // getPlan and equals.
        this.plan = plan;
        this.strength = strength;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    /**
     * Can return null. Assigning the result to a primitive boolean then throws
     * NullPointerException on unboxing.
     */
    public Boolean getUtc() {
        return utc;
    }

    public List<EnergySavingResultPlan> getPlan() {
        return plan;
    }

    public int getStrength() {
        return strength;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UpdateEnergySavingParams that = (UpdateEnergySavingParams) o;

        if (strength != that.strength) return false;
        if (token != null ? !token.equals(that.token) : that.token != null) return false;
        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        // A null utc matches only another null, so null and Boolean.FALSE make two param objects
        // unequal.
        if (utc != null ? !utc.equals(that.utc) : that.utc != null) return false;
        return plan != null ? plan.equals(that.plan) : that.plan == null;
    }

    @Override
    public int hashCode() {
        int result = token != null ? token.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        // Boolean.hashCode gives 1231 for true and 1237 for false, and a null flag adds 0 here.
        // That keeps the three states apart in the hash.
        result = 31 * result + (utc != null ? utc.hashCode() : 0);
        result = 31 * result + (plan != null ? plan.hashCode() : 0);
        result = 31 * result + strength;
        return result;
    }

    @Override
    public String toString() {
        return "UpdateEnergySavingParams{" +
                "token='" + token + '\'' +
                ", type='" + type + '\'' +
                ", utc=" + utc +
                ", plan=" + plan +
                ", strength=" + strength +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<UpdateEnergySavingParams> CREATOR = new Parcelable.Creator<UpdateEnergySavingParams>() {
        @Override
        public UpdateEnergySavingParams createFromParcel(Parcel source) {
            UpdateEnergySavingParams createdObject = new UpdateEnergySavingParams();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public UpdateEnergySavingParams[] newArray(int size) {
            return new UpdateEnergySavingParams[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelIoUtilities.writeString(dest, flags, token);
        ParcelIoUtilities.writeString(dest, flags, type);
        // Uses the boxed writeBoolean, unlike the primitive writer used for plain flags.
        // readFromParcel pairs it with readBoolean, and the write and read helper for a field must
        // always match.
        ParcelIoUtilities.writeBoolean(dest, flags, utc);
        ParcelIoUtilities.writeListOfParcelable(dest, flags, plan);
        ParcelIoUtilities.writePrimitiveInt(dest, flags, strength);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        token = ParcelIoUtilities.readString(in);
        type = ParcelIoUtilities.readString(in);
        utc = ParcelIoUtilities.readBoolean(in);
        plan = ParcelIoUtilities.readListOfParcelable(in);
        strength = ParcelIoUtilities.readPrimitiveInt(in);
    }
}
