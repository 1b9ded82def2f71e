package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Base of every Parcelable entity: subclasses write their fields in writeToParcel and read them
 * back, in the same order, in readFromParcel.
 */
public abstract class Entity implements Parcelable {

    /**
     * Returns 0 because no entity puts file descriptors in its parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    protected abstract void readFromParcel(Parcel in);
}
