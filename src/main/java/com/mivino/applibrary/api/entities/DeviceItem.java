package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device entry carried by RootDeviceIpAddedEvent. No member of it is read anywhere in the code.
 */
public class DeviceItem extends Entity {

    /**
     * Package-private no-arg constructor for CREATOR. The entity has no fields, so nothing is parcelled.
     */
    DeviceItem() {
    }

    /**
     * The class has no fields, so any two DeviceItem instances are equal. hashCode returns a
     * constant 0 to match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "DeviceItem{" +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<DeviceItem> CREATOR = new Parcelable.Creator<DeviceItem>() {
        @Override
        public DeviceItem createFromParcel(Parcel source) {
            DeviceItem createdObject = new DeviceItem();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public DeviceItem[] newArray(int size) {
            return new DeviceItem[size];
        }
    };

    /**
     * Writes nothing, so readFromParcel reads nothing. A new field must be added to both methods,
     * at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    protected void readFromParcel(Parcel in) {
    }
}
