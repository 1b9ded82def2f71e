/*
 * Holds a version reply made of a version string, a VersionResult payload and an id, with equality
 * based on those values and with Parcel support. It writes and reads the Parcel directly instead
 * of going through ParcelIoUtilities. CREATOR creates an empty instance and then calls
 * readFromParcel. readFromParcel reads version, result and id in the order writeToParcel wrote
 * them.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class GetVersionResponse extends Entity {

    //Entity Members
    private String version;
    private VersionResult result;
    private int id;

    /**
     * Every field keeps its default here; CREATOR fills them afterwards.
     */
    GetVersionResponse() {}

    public GetVersionResponse(String version, VersionResult result, int id) {
        this.version = version;
        this.result = result;
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GetVersionResponse that = (GetVersionResponse) o;

        // The id is compared first; the version and result comparisons that follow treat two nulls
        // as equal.
        if (id != that.id) return false;
        if (version != null ? !version.equals(that.version) : that.version != null) return false;
        return result != null ? result.equals(that.result) : that.result == null;

    }

    @Override
    public int hashCode() {
        // Named result1 to avoid hiding the field result. Example: all null with id 4 gives 0, 0,
        // then 31*0+4 = 4.
        int result1 = version != null ? version.hashCode() : 0;
        result1 = 31 * result1 + (result != null ? result.hashCode() : 0);
        result1 = 31 * result1 + id;
        return result1;
    }

    @Override
    public String toString() {
        return "GetVersionResponse{" +
                "version='" + version + '\'' +
                ", result=" + result +
                ", id=" + id +
                '}';
    }

    public String getVersion() {
        return version;
    }

    public VersionResult getResult() {
        return result;
    }

    public int getId() {
        return id;
    }

    //Parcelable Section
    public static final Parcelable.Creator<GetVersionResponse> CREATOR = new Parcelable.Creator<GetVersionResponse>() {
        @Override
        public GetVersionResponse createFromParcel(Parcel source) {
            GetVersionResponse createdObject = new GetVersionResponse();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public GetVersionResponse[] newArray(int size) {
            return new GetVersionResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(version);
        // Parcel.writeParcelable records the object's class name ahead of its contents, so the
        // reading side can locate that class's CREATOR.
        dest.writeParcelable(result, flags);
        dest.writeInt(id);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        version = in.readString();
        // The class loader of this class is used to load the stored Parcelable class when it is
        // read back.
        result = in.readParcelable(getClass().getClassLoader());
        id = in.readInt();
    }
}
