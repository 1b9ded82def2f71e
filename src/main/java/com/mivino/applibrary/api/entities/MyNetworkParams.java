/*
 * Carries the two strings of a my-network request across an Android Parcel. CREATOR builds an
 * empty instance, then readFromParcel fills token and type in the same order writeToParcel wrote
 * them, so those two methods must change together. equals and hashCode use both fields and treat
 * matching nulls as equal.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

/**
 * Params of get_my_network: the session token and the type ("companion").
 */
public class MyNetworkParams extends Entity {

    //Entity Members
    private String token;
    private String type;

    /**
     * Kept for CREATOR, which fills the fields with readFromParcel straight after construction.
     */
    MyNetworkParams() {
    }

    public MyNetworkParams(String token, String type) {
        this.token = token;
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison means a subclass instance never equals this one.
        if (o == null || getClass() != o.getClass()) return false;

        MyNetworkParams that = (MyNetworkParams) o;

        if (token != null ? !token.equals(that.token) : that.token != null) return false;
        return type != null ? type.equals(that.type) : that.type == null;
    }

    @Override
    public int hashCode() {
        int result = token != null ? token.hashCode() : 0;
        // Token "a" and type null give 97, then 31*97 + 0 = 3007; swapping them gives 0, then 31*0
        // + 97 = 97, so field order changes the hash.
        result = 31 * result + (type != null ? type.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MyNetworkParams{" +
                "token='" + token + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<MyNetworkParams> CREATOR = new Parcelable.Creator<MyNetworkParams>() {
        @Override
        public MyNetworkParams createFromParcel(Parcel source) {
            MyNetworkParams createdObject = new MyNetworkParams();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public MyNetworkParams[] newArray(int size) {
            return new MyNetworkParams[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelIoUtilities.writeString(dest, flags, token);
        ParcelIoUtilities.writeString(dest, flags, type);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        token = ParcelIoUtilities.readString(in);
        // Both reads are strings, so an order that differs from writeToParcel would swap token and
        // type without any error.
        type = ParcelIoUtilities.readString(in);
    }
}
