/*
 * Carries a token and a name as the parameters of a system update and lets them travel in Android
 * parcels. CREATOR makes a blank instance with the package-private constructor, then
 * readFromParcel fills both strings in the order writeToParcel wrote them.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

public class UpdateSystemParams extends Entity {
    /**
     * Package-private, so code in this package can set it directly without going through the
     * constructor.
     */
    String token;
    String name;


    UpdateSystemParams() {
    }

    public UpdateSystemParams(String token, String name) {
        this.token = token;
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UpdateSystemParams that = (UpdateSystemParams) o;

        if (token != null ? !token.equals(that.token) : that.token != null) return false;
        return name != null ? name.equals(that.name) : that.name == null;

    }

    @Override
    public int hashCode() {
        // Example: a null token and a name of "a" give 0 for the token, then 31 * 0 + 97 = 97, the
        // hash of "a".
        int result = token != null ? token.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "UpdateSystemParams{" +
                "token='" + token + '\'' +
                ", name='" + name + '\'' +
                '}';
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Token first, then name; readFromParcel relies on this order, and because both are
        // strings a swap would go unnoticed at read time.
        ParcelIoUtilities.writeString(dest,flags,token);
        ParcelIoUtilities.writeString(dest,flags,name);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        token = ParcelIoUtilities.readString(in);
        name= ParcelIoUtilities.readString(in);
    }


    public static final Parcelable.Creator<UpdateSystemParams> CREATOR = new Parcelable.Creator<UpdateSystemParams>() {
        public UpdateSystemParams createFromParcel(Parcel source) {
            UpdateSystemParams params = new UpdateSystemParams();
            params.readFromParcel(source);
            return params;
        }

        public UpdateSystemParams[] newArray(int size) {
            return new UpdateSystemParams[size];
        }
    };

}
