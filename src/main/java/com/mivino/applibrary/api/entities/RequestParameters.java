/*
 * Holds the four envelope fields for one request and can cross process boundaries as a Parcelable.
 * params is typed as the base Entity, so any parameter object from this package can ride in the
 * same envelope. The whole params object goes through writeParcelable and readParcelable, while
 * the other fields use the string and int helpers. Both parcel methods use the order version,
 * method, id, params.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

/**
 * The JSON-RPC request envelope sent as the body of every POST:
 * {"version": api version, "method": method name, "id": request id, "params": params object or null}.
 * The key "version" matches the version that the reply envelopes echo.
 */
public class RequestParameters extends Entity {

    //Entity Members
    private String version;
    private String method;
    private int id;
    /**
     * Declared as the base type so one envelope class serves every method's params. Equality and
     * hashing of the envelope depend on the concrete params class.
     */
    private Entity params;

    /**
     * Left empty for CREATOR, which fills the fields through readFromParcel.
     */
    RequestParameters() {
    }

    public RequestParameters(String version, String method, int id, Entity params) {
        this.version = version;
        this.method = method;
        this.id = id;
        this.params = params;
    }

    public String getVersion() {
        return version;
    }

    public String getMethod() {
        return method;
    }

    public int getId() {
        return id;
    }

    public Entity getParams() {
        return params;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RequestParameters that = (RequestParameters) o;

        // The int id is checked first as a cheap test before the string and params comparisons.
        if (id != that.id) return false;
        if (version != null ? !version.equals(that.version) : that.version != null) return false;
        if (method != null ? !method.equals(that.method) : that.method != null) return false;
        // Delegates to the concrete params class's equals, so two envelopes match only if that
        // class considers their params equal.
        return params != null ? params.equals(that.params) : that.params == null;
    }

    @Override
    public int hashCode() {
        int result = version != null ? version.hashCode() : 0;
        result = 31 * result + (method != null ? method.hashCode() : 0);
        // id enters the hash directly. For example, with version, method and params all null and
        // id 7, the steps give 0, 0, 7, then 217.
        result = 31 * result + id;
        result = 31 * result + (params != null ? params.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RequestParameters{" +
                "version='" + version + '\'' +
                ", method='" + method + '\'' +
                ", id=" + id +
                ", params=" + params +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<RequestParameters> CREATOR = new Parcelable.Creator<RequestParameters>() {
        @Override
        public RequestParameters createFromParcel(Parcel source) {
            RequestParameters createdObject = new RequestParameters();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public RequestParameters[] newArray(int size) {
            return new RequestParameters[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelIoUtilities.writeString(dest, flags, version);
        ParcelIoUtilities.writeString(dest, flags, method);
        // id goes between method and params; readFromParcel reads it at the same position.
        ParcelIoUtilities.writePrimitiveInt(dest, flags, id);
        ParcelIoUtilities.writeParcelable(dest, flags, params);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        version = ParcelIoUtilities.readString(in);
        method = ParcelIoUtilities.readString(in);
        id = ParcelIoUtilities.readPrimitiveInt(in);
        params = ParcelIoUtilities.readParcelable(in);
    }
}
