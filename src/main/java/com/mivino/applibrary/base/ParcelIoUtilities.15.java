package com.mivino.applibrary.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every map method here uses one layout: an int entry count, then each key followed by its list. A
 * count of -1 stands for a null map. Each read method must consume exactly what its matching write
 * method produced, or every later read from the same parcel starts at the wrong offset.
 */
public final class ParcelIoUtilities {
    /**
     * Reads a map written by writeMapOfDoubleToListOfParcelable. Returns null when the stored
     * count is negative, and an empty map when it is zero.
     */
    public static <T extends Parcelable> Map<Double, List<T>> readMapOfDoubleToListOfParcelable(Parcel in) {
        int length = in.readInt();
        Map<Double, List<T>> result = null;
        // Any negative count, not only -1, yields null. The check also keeps a negative value from
        // reaching the HashMap constructor, which would throw IllegalArgumentException.
        if (length > -1) {
            // The count is only an initial capacity hint. A count of 3 sizes the table for three
            // entries, but the map grows if needed.
            result = new HashMap<Double, List<T>>(length);
            for (int i = 0; i < length; i++) {
                // The key must be read before its list because the writer emits the key first.
                // Swapping these two calls would misread every entry after the first.
                Double key = readDouble(in);
                List<T> value = readListOfParcelable(in);
                // If the parcel holds the same key twice, the later list replaces the earlier one.
                // Both lists are still read, so the parcel position stays correct and the map may
                // end up smaller than the count.
                result.put(key, value);
            }
        }
        // Null here means the writer was given a null map. Callers must handle null separately
        // from an empty map.
        return result;
    }

    /**
     * Writes the count, then each key followed by its list. flags is passed to every element
     * writer unchanged.
     */
    public static <T extends Parcelable> void writeMapOfDoubleToListOfParcelable(Parcel out, int flags, Map<Double, List<T>> value) {
        int length;
        // A null map is encoded as -1 so the reader can return null instead of an empty map.
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        // The count goes first because the reader needs it to size the map and bound its loop.
        out.writeInt(length);

        if (length > -1) {
            // Entries are written in the map's own iteration order. The reader puts them into a
            // new HashMap, so the original order is not preserved.
            Set<Map.Entry<Double, List<T>>> entries = value.entrySet();
            for (Map.Entry<Double, List<T>> e : entries) {
                // The key is written before its list, the order readMapOfDoubleToListOfParcelable
                // expects.
                writeDouble(out, flags, e.getKey());
                // The list writer encodes its own length or null marker, so lists of different
                // sizes need no extra framing here.
                writeListOfParcelable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads a map written by writeMapOfDoubleToListOfJsonElement. A negative count returns null
     * and zero returns an empty map.
     */
    public static Map<Double, List<JsonElement>> readMapOfDoubleToListOfJsonElement(Parcel in) {
        int length = in.readInt();
        Map<Double, List<JsonElement>> result = null;
        // Negative counts return null and never reach the HashMap constructor.
        if (length > -1) {
            result = new HashMap<Double, List<JsonElement>>(length);
            for (int i = 0; i < length; i++) {
                // The key comes before the list, matching the write order.
                Double key = readDouble(in);
                List<JsonElement> value = readListOfJsonElement(in);
                // A repeated key keeps only the last list read, but the parcel is still consumed
                // entry by entry.
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the count, or -1 for null, then each key and its list. This is the counterpart of
     * readMapOfDoubleToListOfJsonElement.
     */
    public static void writeMapOfDoubleToListOfJsonElement(Parcel out, int flags, Map<Double, List<JsonElement>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        // The count must come first so the reader knows how many key and list pairs follow.
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Double, List<JsonElement>>> entries = value.entrySet();
            for (Map.Entry<Double, List<JsonElement>> e : entries) {
                // The key is written first and the list second. Reversing them breaks the reader.
                writeDouble(out, flags, e.getKey());
                writeListOfJsonElement(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<Byte>> readMapOfBooleanToListOfByte(Parcel in) {
        // The entry count written by the matching writer. A value of -1 means null.
        int length = in.readInt();
        Map<Boolean, List<Byte>> result = null;
        // Negative counts return null, so the HashMap constructor never sees a negative capacity.
        if (length > -1) {
            result = new HashMap<Boolean, List<Byte>>(length);
            for (int i = 0; i < length; i++) {
                // Boolean keys allow at most two distinct entries. Any further entry with a
                // repeated key overwrites an earlier one, though its list is still read to keep
                // the position correct.
                Boolean key = readBoolean(in);
                List<Byte> value = readListOfByte(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfByte(Parcel out, int flags, Map<Boolean, List<Byte>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        // The count is written before any entries so the reader can bound its loop.
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<Byte>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<Byte>> e : entries) {
                // The key precedes its list. Every readMapOfBooleanTo method depends on this
                // order.
                writeBoolean(out, flags, e.getKey());
                writeListOfByte(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<Short>> readMapOfBooleanToListOfShort(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<Short>> result = null;
        if (length > -1) {
            result = new HashMap<Boolean, List<Short>>(length);
            for (int i = 0; i < length; i++) {
                Boolean key = readBoolean(in);
                List<Short> value = readListOfShort(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfShort(Parcel out, int flags, Map<Boolean, List<Short>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<Short>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<Short>> e : entries) {
                writeBoolean(out, flags, e.getKey());
                writeListOfShort(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<Integer>> readMapOfBooleanToListOfInteger(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<Integer>> result = null;
        if (length > -1) {
            result = new HashMap<Boolean, List<Integer>>(length);
            for (int i = 0; i < length; i++) {
                Boolean key = readBoolean(in);
                List<Integer> value = readListOfInteger(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfInteger(Parcel out, int flags, Map<Boolean, List<Integer>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<Integer>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<Integer>> e : entries) {
                writeBoolean(out, flags, e.getKey());
                writeListOfInteger(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<Long>> readMapOfBooleanToListOfLong(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<Long>> result = null;
        if (length > -1) {
            result = new HashMap<Boolean, List<Long>>(length);
            for (int i = 0; i < length; i++) {
                Boolean key = readBoolean(in);
                List<Long> value = readListOfLong(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfLong(Parcel out, int flags, Map<Boolean, List<Long>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<Long>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<Long>> e : entries) {
                writeBoolean(out, flags, e.getKey());
                writeListOfLong(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<Float>> readMapOfBooleanToListOfFloat(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<Float>> result = null;
        if (length > -1) {
            result = new HashMap<Boolean, List<Float>>(length);
            for (int i = 0; i < length; i++) {
                Boolean key = readBoolean(in);
                List<Float> value = readListOfFloat(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfFloat(Parcel out, int flags, Map<Boolean, List<Float>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<Float>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<Float>> e : entries) {
                writeBoolean(out, flags, e.getKey());
                writeListOfFloat(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<Double>> readMapOfBooleanToListOfDouble(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<Double>> result = null;
        if (length > -1) {
            result = new HashMap<Boolean, List<Double>>(length);
            for (int i = 0; i < length; i++) {
                Boolean key = readBoolean(in);
                List<Double> value = readListOfDouble(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfDouble(Parcel out, int flags, Map<Boolean, List<Double>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<Double>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<Double>> e : entries) {
                writeBoolean(out, flags, e.getKey());
                writeListOfDouble(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<Boolean>> readMapOfBooleanToListOfBoolean(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<Boolean>> result = null;
        if (length > -1) {
            result = new HashMap<Boolean, List<Boolean>>(length);
            for (int i = 0; i < length; i++) {
                Boolean key = readBoolean(in);
                List<Boolean> value = readListOfBoolean(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfBoolean(Parcel out, int flags, Map<Boolean, List<Boolean>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<Boolean>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<Boolean>> e : entries) {
                writeBoolean(out, flags, e.getKey());
                writeListOfBoolean(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<Character>> readMapOfBooleanToListOfCharacter(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<Character>> result = null;
        if (length > -1) {
            result = new HashMap<Boolean, List<Character>>(length);
            for (int i = 0; i < length; i++) {
                Boolean key = readBoolean(in);
                List<Character> value = readListOfCharacter(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfCharacter(Parcel out, int flags, Map<Boolean, List<Character>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<Character>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<Character>> e : entries) {
                writeBoolean(out, flags, e.getKey());
                writeListOfCharacter(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<String>> readMapOfBooleanToListOfString(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<String>> result = null;
        if (length > -1) {
            result = new HashMap<Boolean, List<String>>(length);
            for (int i = 0; i < length; i++) {
                Boolean key = readBoolean(in);
                List<String> value = readListOfString(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfString(Parcel out, int flags, Map<Boolean, List<String>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<String>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<String>> e : entries) {
                writeBoolean(out, flags, e.getKey());
                writeListOfString(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<Date>> readMapOfBooleanToListOfDate(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<Date>> result = null;
        if (length > -1) {
            result = new HashMap<Boolean, List<Date>>(length);
            for (int i = 0; i < length; i++) {
                Boolean key = readBoolean(in);
                List<Date> value = readListOfDate(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfDate(Parcel out, int flags, Map<Boolean, List<Date>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<Date>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<Date>> e : entries) {
                writeBoolean(out, flags, e.getKey());
                writeListOfDate(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<BigDecimal>> readMapOfBooleanToListOfBigDecimal(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<BigDecimal>> result = null;
        if (length > -1) {
            result = new HashMap<Boolean, List<BigDecimal>>(length);
            for (int i = 0; i < length; i++) {
                Boolean key = readBoolean(in);
                List<BigDecimal> value = readListOfBigDecimal(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfBigDecimal(Parcel out, int flags, Map<Boolean, List<BigDecimal>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<BigDecimal>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<BigDecimal>> e : entries) {
                writeBoolean(out, flags, e.getKey());
                writeListOfBigDecimal(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<Serializable>> readMapOfBooleanToListOfSerializable(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<Serializable>> result = null;
        if (length > -1) {
            result = new HashMap<Boolean, List<Serializable>>(length);
            for (int i = 0; i < length; i++) {
                Boolean key = readBoolean(in);
                List<Serializable> value = readListOfSerializable(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfSerializable(Parcel out, int flags, Map<Boolean, List<Serializable>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<Serializable>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<Serializable>> e : entries) {
                writeBoolean(out, flags, e.getKey());
                writeListOfSerializable(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<Bundle>> readMapOfBooleanToListOfBundle(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<Bundle>> result = null;
        if (length > -1) {
            result = new HashMap<Boolean, List<Bundle>>(length);
            for (int i = 0; i < length; i++) {
                Boolean key = readBoolean(in);
                List<Bundle> value = readListOfBundle(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfBundle(Parcel out, int flags, Map<Boolean, List<Bundle>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<Bundle>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<Bundle>> e : entries) {
                writeBoolean(out, flags, e.getKey());
                writeListOfBundle(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads a map written by writeMapOfBooleanToListOfParcelable. A negative count returns null,
     * and zero returns an empty map.
     */
    public static <T extends Parcelable> Map<Boolean, List<T>> readMapOfBooleanToListOfParcelable(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<T>> result = null;
        // Negative counts return null and never reach the HashMap constructor.
        if (length > -1) {
            result = new HashMap<Boolean, List<T>>(length);
            for (int i = 0; i < length; i++) {
                // The key is read first, mirroring the writer's key-then-list order.
                Boolean key = readBoolean(in);
                List<T> value = readListOfParcelable(in);
                // With Boolean keys, a repeated key replaces the earlier list. Every list is still
                // read, so the parcel offset stays correct.
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the count, or -1 for null, then each key and its list. flags is forwarded to each
     * element writer.
     */
    public static <T extends Parcelable> void writeMapOfBooleanToListOfParcelable(Parcel out, int flags, Map<Boolean, List<T>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        // The count leads so the reader can size its map and bound its loop.
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<T>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<T>> e : entries) {
                // The key must be written before its list to match
                // readMapOfBooleanToListOfParcelable.
                writeBoolean(out, flags, e.getKey());
                writeListOfParcelable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads a map written by writeMapOfBooleanToListOfJsonElement. A negative count returns null,
     * and zero returns an empty map.
     */
    public static Map<Boolean, List<JsonElement>> readMapOfBooleanToListOfJsonElement(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<JsonElement>> result = null;
        // Negative counts return null, so no negative capacity reaches HashMap.
        if (length > -1) {
            result = new HashMap<Boolean, List<JsonElement>>(length);
            for (int i = 0; i < length; i++) {
                // The key is read before the list, the same order the writer uses.
                Boolean key = readBoolean(in);
                List<JsonElement> value = readListOfJsonElement(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the count, or -1 for null, then each key followed by its list.
     */
    public static void writeMapOfBooleanToListOfJsonElement(Parcel out, int flags, Map<Boolean, List<JsonElement>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        // The count comes first so the reader can tell a null map from an empty one: -1 versus 0.
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<JsonElement>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<JsonElement>> e : entries) {
                // The key must precede the list to match the reader.
                writeBoolean(out, flags, e.getKey());
                writeListOfJsonElement(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Character, List<Byte>> readMapOfCharacterToListOfByte(Parcel in) {
        // The count written by writeMapOfCharacterToListOfByte. Any negative value makes this
        // method return null.
        int length = in.readInt();
        Map<Character, List<Byte>> result = null;
        // Negative counts return null, which also keeps HashMap from throwing on a negative
        // capacity.
        if (length > -1) {
            result = new HashMap<Character, List<Byte>>(length);
            for (int i = 0; i < length; i++) {
                // Character keys are read before their lists, mirroring the writer.
                Character key = readCharacter(in);
                List<Byte> value = readListOfByte(in);
                // A repeated character key keeps only the last list. The parcel is still consumed
                // fully, so later reads stay aligned.
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfCharacterToListOfByte(Parcel out, int flags, Map<Character, List<Byte>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        // The count leads so the reader can bound its loop. A count of -1 marks a null map.
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Character, List<Byte>>> entries = value.entrySet();
            for (Map.Entry<Character, List<Byte>> e : entries) {
                // The key is written before its list, matching every readMapOfCharacterTo method.
                writeCharacter(out, flags, e.getKey());
                writeListOfByte(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Character, List<Short>> readMapOfCharacterToListOfShort(Parcel in) {
        int length = in.readInt();
        Map<Character, List<Short>> result = null;
        if (length > -1) {
            result = new HashMap<Character, List<Short>>(length);
            for (int i = 0; i < length; i++) {
                Character key = readCharacter(in);
                List<Short> value = readListOfShort(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfCharacterToListOfShort(Parcel out, int flags, Map<Character, List<Short>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Character, List<Short>>> entries = value.entrySet();
            for (Map.Entry<Character, List<Short>> e : entries) {
                writeCharacter(out, flags, e.getKey());
                writeListOfShort(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Character, List<Integer>> readMapOfCharacterToListOfInteger(Parcel in) {
        int length = in.readInt();
        Map<Character, List<Integer>> result = null;
        if (length > -1) {
            result = new HashMap<Character, List<Integer>>(length);
            for (int i = 0; i < length; i++) {
                Character key = readCharacter(in);
                List<Integer> value = readListOfInteger(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfCharacterToListOfInteger(Parcel out, int flags, Map<Character, List<Integer>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Character, List<Integer>>> entries = value.entrySet();
            for (Map.Entry<Character, List<Integer>> e : entries) {
                writeCharacter(out, flags, e.getKey());
                writeListOfInteger(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Character, List<Long>> readMapOfCharacterToListOfLong(Parcel in) {
        int length = in.readInt();
        Map<Character, List<Long>> result = null;
        if (length > -1) {
            result = new HashMap<Character, List<Long>>(length);
            for (int i = 0; i < length; i++) {
                Character key = readCharacter(in);
                List<Long> value = readListOfLong(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfCharacterToListOfLong(Parcel out, int flags, Map<Character, List<Long>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Character, List<Long>>> entries = value.entrySet();
            for (Map.Entry<Character, List<Long>> e : entries) {
                writeCharacter(out, flags, e.getKey());
                writeListOfLong(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Character, List<Float>> readMapOfCharacterToListOfFloat(Parcel in) {
        int length = in.readInt();
        Map<Character, List<Float>> result = null;
        if (length > -1) {
            result = new HashMap<Character, List<Float>>(length);
            for (int i = 0; i < length; i++) {
                Character key = readCharacter(in);
                List<Float> value = readListOfFloat(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfCharacterToListOfFloat(Parcel out, int flags, Map<Character, List<Float>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Character, List<Float>>> entries = value.entrySet();
            for (Map.Entry<Character, List<Float>> e : entries) {
                writeCharacter(out, flags, e.getKey());
                writeListOfFloat(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Character, List<Double>> readMapOfCharacterToListOfDouble(Parcel in) {
        // The count written by writeMapOfCharacterToListOfDouble. Any negative value returns null.
        int length = in.readInt();
        Map<Character, List<Double>> result = null;
        if (length > -1) {
            result = new HashMap<Character, List<Double>>(length);
            for (int i = 0; i < length; i++) {
                Character key = readCharacter(in);
                // The list is read only after its key, mirroring the writer's order.
                List<Double> value = readListOfDouble(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfCharacterToListOfDouble(Parcel out, int flags, Map<Character, List<Double>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        // A count of 0 yields an empty map on read, while -1 yields null. The two cases are
        // distinct.
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Character, List<Double>>> entries = value.entrySet();
            for (Map.Entry<Character, List<Double>> e : entries) {
                // The key is written first, then the list, to match
                // readMapOfCharacterToListOfDouble.
                writeCharacter(out, flags, e.getKey());
                writeListOfDouble(out, flags, e.getValue());
            }
        }
    }

}
