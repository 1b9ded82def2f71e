/*
 * Holds two nullable Long values, outgoingTxpr and incomingTxpr, and two int colour values, with
 * getters, equality based on these values and Parcel support. The fields have no access modifier,
 * so other classes in the same package can read and set them directly. CREATOR creates an empty
 * Link with the package-private constructor and then calls readFromParcel. readFromParcel reads
 * the two Longs and then the two ints, the order in which writeToParcel writes them.
 */
package com.mivino.applibrary.api.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivino.applibrary.base.ParcelIoUtilities;

public class Link extends Entity {

    /**
     * Boxed Long, so it can be null; equals and hashCode check for null before using it.
     */
    Long outgoingTxpr;
    Long incomingTxpr;
    int outgoingLinkColor;
    int incomingLinkColor;

    /**
     * Both Longs stay null and both ints stay zero; CREATOR fills them through readFromParcel.
     */
    Link() {

    }

    public Link(Long outgoingTxpr, Long incomingTxpr, int outgoingLinkColor, int incomingLinkColor) {
        this.outgoingTxpr = outgoingTxpr;
        this.incomingTxpr = incomingTxpr;
        this.outgoingLinkColor = outgoingLinkColor;
        this.incomingLinkColor = incomingLinkColor;
    }

    //Parcelable Section
    public static final Parcelable.Creator<Link> CREATOR = new Parcelable.Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel source) {
            Link createdObject = new Link();
            createdObject.readFromParcel(source);
            return createdObject;
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Longs go first, then the ints; readFromParcel below keeps this order.
        ParcelIoUtilities.writeLong(dest, flags, outgoingTxpr);
        ParcelIoUtilities.writeLong(dest, flags, incomingTxpr);
        ParcelIoUtilities.writePrimitiveInt(dest, flags, outgoingLinkColor);
        ParcelIoUtilities.writePrimitiveInt(dest, flags, incomingLinkColor);
    }

    @Override
    protected void readFromParcel(Parcel in) {
        outgoingTxpr = ParcelIoUtilities.readLong(in);
        incomingTxpr = ParcelIoUtilities.readLong(in);
        outgoingLinkColor = ParcelIoUtilities.readPrimitiveInt(in);
        incomingLinkColor = ParcelIoUtilities.readPrimitiveInt(in);
    }

    public Long getOutgoingTxpr() {
        return outgoingTxpr;
    }

    public Long getIncomingTxpr() {
        return incomingTxpr;
    }

    public int getOutgoingLinkColor() {
        return outgoingLinkColor;
    }

    public int getIncomingLinkColor() {
        return incomingLinkColor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Link link = (Link) o;

        // The int fields are compared before the Long objects, whose comparison is null-safe.
        if (outgoingLinkColor != link.outgoingLinkColor) return false;
        if (incomingLinkColor != link.incomingLinkColor) return false;
        if (outgoingTxpr != null ? !outgoingTxpr.equals(link.outgoingTxpr) : link.outgoingTxpr != null)
            return false;
        return incomingTxpr != null ? incomingTxpr.equals(link.incomingTxpr) : link.incomingTxpr == null;

    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the high and low 32 bits together. Example: both Longs null with
        // colours 2 and 5 gives 0, 0, 31*0+2 = 2, then 31*2+5 = 67.
        int result = outgoingTxpr != null ? outgoingTxpr.hashCode() : 0;
        result = 31 * result + (incomingTxpr != null ? incomingTxpr.hashCode() : 0);
        result = 31 * result + outgoingLinkColor;
        result = 31 * result + incomingLinkColor;
        return result;
    }
}
