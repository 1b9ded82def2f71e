package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

/**
 * The JSON-RPC error object of a reply: {"code": int, "message": string}. Either field may be null.
 * The same data as api.JsonRpcError, under the JSON key names that the replies use.
 */
public class Error extends Entity {

    //Entity Members
    private Integer code;
    private String message;

    /**
     * Package-private no-arg constructor for CREATOR; the fields are set by readFromParcel.
     */
    Error() {
    }

    public Error(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Error that = (Error) o;

        if (code != null ? !code.equals(that.code) : that.code != null) return false;
        return message != null ? message.equals(that.message) : that.message == null;
    }

    @Override
    public int hashCode() {
        int result = code != null ? code.hashCode() : 0;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Error{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    //Parcelable Section
    public static final Parcelable.Creator<Error> CREATOR = new Parcelable.Creator<Error>() {
        @Override
        public Error createFromParcel(Parcel source) {
            Error createdObject = new Error();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public Error[] newArray(int size) {
            return new Error[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelIoUtilities.writeInteger(dest, flags, code);
        ParcelIoUtilities.writeString(dest, flags, message);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        code = ParcelIoUtilities.readInteger(in);
        message = ParcelIoUtilities.readString(in);
    }
}
