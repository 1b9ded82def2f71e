package com.mivino.applibrary.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.api.entities.Entity;
import com.mivino.applibrary.base.ParcelIoUtilities;

/**
 * Parcelable JSON-RPC error holding a code and a message. Either field may be null, and equals,
 * hashCode and the parcel methods all accept null.
 */
public class JsonRpcError extends Entity {

    private Integer code;
    private String errorMessage;

    /**
     * Only CREATOR uses this constructor. The fields stay null until readFromParcel fills them.
     */
    JsonRpcError() {}

    public JsonRpcError(Integer code, String errorMessage) {
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public Integer getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JsonRpcError that = (JsonRpcError) o;

        // Equal only when both fields match. Two null codes or two null messages count as a match.
        return !(code != null ? !code.equals(that.code) : that.code != null) && !(errorMessage != null ? !errorMessage.equals(that.errorMessage) : that.errorMessage != null);

    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, with 0 for a null field, so equal errors hash
        // alike.
        int result = code != null ? code.hashCode() : 0;
        result = 31 * result + (errorMessage != null ? errorMessage.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "JsonRpcError{" +
                "code=" + code +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }

    /* Parcelable methods */
    public static final Parcelable.Creator<JsonRpcError> CREATOR = new Parcelable.Creator<JsonRpcError>() {
        public JsonRpcError createFromParcel(Parcel in) {
            JsonRpcError entry = new JsonRpcError();
            entry.readFromParcel(in);
            return entry;
        }
        public JsonRpcError[] newArray(int size) {
            return new JsonRpcError[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The code must be written before the message. readFromParcel reads in this same order,
        // and swapping one side would misread the parcel.
        ParcelIoUtilities.writeInteger(dest, flags, code);
        ParcelIoUtilities.writeString(dest, flags, errorMessage);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        code = ParcelIoUtilities.readInteger(in);
        errorMessage = ParcelIoUtilities.readString(in);
    }

}
