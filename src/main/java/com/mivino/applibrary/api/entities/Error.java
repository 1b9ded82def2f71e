/*
 * Holds an error code and message; the two response envelopes use it as their error field. Because
 * this class is in the same package as those envelopes, the name Error there means this class, not
 * java.lang.Error.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

public class Error extends Entity {

    /**
     * This is a boxed Integer, so the code can be null; equals and hashCode handle that case.
     */
    private Integer code;
    private String message;

    Error() {}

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

        // Both fields must match, and two nulls count as a match. The negations read as: code does
        // not differ and message does not differ.
        return !(code != null ? !code.equals(that.code) : that.code != null) && !(message != null ? !message.equals(that.message) : that.message != null);

    }

    @Override
    public int hashCode() {
        // Example: code 5 and message null give 5, then 31*5+0 = 155.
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

    /* Parcelable methods */
    public static final Parcelable.Creator<Error> CREATOR = new Parcelable.Creator<Error>() {
        public Error createFromParcel(Parcel in) {
            Error entry = new Error();
            entry.readFromParcel(in);
            return entry;
        }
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
