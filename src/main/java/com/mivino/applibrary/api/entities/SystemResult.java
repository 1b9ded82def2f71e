/*
 * Holds the device description returned by get_system as a Parcelable value. It has five strings
 * and one boolean, set once by the constructor or by readFromParcel through CREATOR, and read back
 * only through the getters. equals, hashCode and toString cover all six fields, so two results
 * match only when every string and the flag agree. Both parcel methods write and read the boolean
 * between mac and mesh_id, and that position must stay the same in both.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

/**
 * Result of get_system: name, model, firmware, MAC, default-placeholder flag and mesh id.
 */
public class SystemResult extends Entity {

    //Entity Members
    private String name;
    private String model;
    private String firmware;
    private String mac;
    /**
     * A primitive, so it is false when the constructor is not given true. It cannot be null,
     * unlike the string fields.
     */
    private boolean is_default_placeholder;
    private String mesh_id;

    /**
     * Left empty for CREATOR, which sets the fields through readFromParcel.
     */
    SystemResult() {
    }

    public SystemResult(String name, String model, String firmware, String mac, boolean is_default_placeholder, String mesh_id) {
        this.name = name;
        this.model = model;
        this.firmware = firmware;
        this.mac = mac;
        this.is_default_placeholder = is_default_placeholder;
        this.mesh_id = mesh_id;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getFirmware() {
        return firmware;
    }

    public String getMac() {
        return mac;
    }

    public boolean is_default_placeholder() {
        return is_default_placeholder;
    }

    public String getMesh_id() {
        return mesh_id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SystemResult that = (SystemResult) o;

        // The boolean is checked first as the cheapest test. The remaining string checks treat two
        // nulls as equal and a null against a value as unequal.
        if (is_default_placeholder != that.is_default_placeholder) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (model != null ? !model.equals(that.model) : that.model != null) return false;
        if (firmware != null ? !firmware.equals(that.firmware) : that.firmware != null) return false;
        if (mac != null ? !mac.equals(that.mac) : that.mac != null) return false;
        return mesh_id != null ? mesh_id.equals(that.mesh_id) : that.mesh_id == null;
    }

    @Override
    public int hashCode() {
        // Folds the six fields in declaration order with the multiplier 31; the flag adds 1 when
        // true and 0 when false. For example, with every string null and the flag true, the steps
        // give 0, 0, 0, 0, 1, then 31.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (model != null ? model.hashCode() : 0);
        result = 31 * result + (firmware != null ? firmware.hashCode() : 0);
        result = 31 * result + (mac != null ? mac.hashCode() : 0);
        result = 31 * result + (is_default_placeholder ? 1 : 0);
        result = 31 * result + (mesh_id != null ? mesh_id.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SystemResult{" +
                "name='" + name + '\'' +
                ", model='" + model + '\'' +
                ", firmware='" + firmware + '\'' +
                ", mac='" + mac + '\'' +
                ", is_default_placeholder=" + is_default_placeholder +
                ", mesh_id='" + mesh_id + '\'' +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<SystemResult> CREATOR = new Parcelable.Creator<SystemResult>() {
        @Override
        public SystemResult createFromParcel(Parcel source) {
            SystemResult createdObject = new SystemResult();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public SystemResult[] newArray(int size) {
            return new SystemResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order name, model, firmware, mac, flag, mesh_id must match readFromParcel exactly.
        // The four leading strings share one type, so a reordering would not fail but would move
        // values between fields.
        ParcelIoUtilities.writeString(dest, flags, name);
        ParcelIoUtilities.writeString(dest, flags, model);
        ParcelIoUtilities.writeString(dest, flags, firmware);
        ParcelIoUtilities.writeString(dest, flags, mac);
        ParcelIoUtilities.writePrimitiveBoolean(dest, flags, is_default_placeholder);
        ParcelIoUtilities.writeString(dest, flags, mesh_id);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        name = ParcelIoUtilities.readString(in);
        model = ParcelIoUtilities.readString(in);
        firmware = ParcelIoUtilities.readString(in);
        mac = ParcelIoUtilities.readString(in);
        // Read at the same position as it was written, between mac and mesh_id.
        is_default_placeholder = ParcelIoUtilities.readPrimitiveBoolean(in);
        mesh_id = ParcelIoUtilities.readString(in);
    }
}
