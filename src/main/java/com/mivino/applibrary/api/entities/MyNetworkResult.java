/*
 * Holds the single name string of a my-network result and carries it through an Android Parcel;
 * equals and hashCode depend on that string alone.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

/**
 * Result of get_my_network: the network name (SSID).
 */
public class MyNetworkResult extends Entity {

    //Entity Members
    private String name;

    /**
     * Used by CREATOR, which fills the name through readFromParcel right afterwards.
     */
    MyNetworkResult() {
    }

    public MyNetworkResult(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MyNetworkResult that = (MyNetworkResult) o;

        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // Name "ab" hashes to 97*31 + 98 = 3105; a null name hashes to 0, matching equals treating
        // two nulls as equal.
        int result = name != null ? name.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        // A null name prints as name='null', the same as the literal string "null".
        return "MyNetworkResult{" +
                "name='" + name + '\'' +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<MyNetworkResult> CREATOR = new Parcelable.Creator<MyNetworkResult>() {
        @Override
        public MyNetworkResult createFromParcel(Parcel source) {
            MyNetworkResult createdObject = new MyNetworkResult();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public MyNetworkResult[] newArray(int size) {
            return new MyNetworkResult[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelIoUtilities.writeString(dest, flags, name);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        // The single read must match the single write in writeToParcel.
        name = ParcelIoUtilities.readString(in);
    }
}
