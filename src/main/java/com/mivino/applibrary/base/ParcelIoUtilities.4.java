package com.mivino.applibrary.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Static helpers that write and read maps to an android.os.Parcel. Each map is laid out as an int
 * count followed by that many key/value pairs, and each key and value goes through this class's
 * own per-type writer or reader. Every write method must stay in step with the read method for the
 * same key and value types, because a Parcel carries no type tags here: one extra or missing field
 * shifts every later read.
 */
public final class ParcelIoUtilities {

    /**
     * Writes Integer keys and Parcelable values as a count followed by pairs. The matching reader
     * must read the Integer key first and then the Parcelable, in that order.
     */
    public static <T extends Parcelable> void writeMapOfIntegerToParcelable(Parcel out, int flags,
            Map<Integer, T> value) {
        int length;

        // A null map is written as a count of -1, so the reader can tell null apart from an empty
        // map, which is written as 0. With a map of 3 entries the stream starts with 3, then 3
        // key/value pairs follow.
        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        // Pairs are written only when the map is not null. Zero entries write the count alone, so
        // an empty map takes exactly one int.
        if (length > -1) {
            Set<Map.Entry<Integer, T>> entries = value.entrySet();
            // The order of the pairs follows the map's entry-set iteration order, so the reader
            // gets the entries in whatever order that set yields. The reader puts them into a
            // HashMap, so order is not kept across the round trip anyway.
            for (Map.Entry<Integer, T> e : entries) {
                // The key must be written before the value, because every reader takes the key
                // first. Reversing the two calls would make each pair read back as the wrong
                // types.
                ParcelIoUtilities.writeInteger(out, flags, e.getKey());
                ParcelIoUtilities.writeParcelable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads the layout written by writeMapOfIntegerToJsonElement. A count of -1, or any other
     * negative count, gives back null. A count of 0 gives back an empty map.
     */
    public static Map<Integer, JsonElement> readMapOfIntegerToJsonElement(Parcel in) {
        int length = in.readInt();
        Map<Integer, JsonElement> result;

        // Any negative count is treated as null, not only -1. Because of this, a negative count
        // never reaches the HashMap constructor, which would throw IllegalArgumentException for a
        // negative capacity.
        if (length > -1) {
            // The count is used as the initial capacity. For example, a count of 4 creates new
            // HashMap<>(4); the map can still grow past that as entries are added.
            result = new HashMap<>(length);

            // Exactly length pairs are consumed, so the Parcel position ends up just after this
            // map and the next field can be read from there.
            for (int i = 0; i < length; i++) {
                Integer key = ParcelIoUtilities.readInteger(in);
                JsonElement value = ParcelIoUtilities.readJsonElement(in);
                // If the stream holds the same key twice, the later value replaces the earlier
                // one, and the map ends up with fewer entries than length.
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Integer keys and JsonElement values using the count-then-pairs layout that
     * readMapOfIntegerToJsonElement expects. A null map is written as -1.
     */
    public static void writeMapOfIntegerToJsonElement(Parcel out, int flags, Map<Integer, JsonElement> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Integer, JsonElement>> entries = value.entrySet();
            for (Map.Entry<Integer, JsonElement> e : entries) {
                ParcelIoUtilities.writeInteger(out, flags, e.getKey());
                ParcelIoUtilities.writeJsonElement(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and Byte values. This method and writeMapOfLongToByte must agree on the
     * order: the key with readLong first, then the value with readByte.
     */
    public static Map<Long, Byte> readMapOfLongToByte(Parcel in) {
        int length = in.readInt();
        Map<Long, Byte> result;

        // The same null rule applies here: a negative count gives null, and 0 gives an empty map.
        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                Byte value = ParcelIoUtilities.readByte(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes the Long-to-Byte layout. A null map is written as -1 with no pairs after it.
     */
    public static void writeMapOfLongToByte(Parcel out, int flags, Map<Long, Byte> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, Byte>> entries = value.entrySet();
            for (Map.Entry<Long, Byte> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeByte(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and Short values written by writeMapOfLongToShort. A negative count gives
     * null.
     */
    public static Map<Long, Short> readMapOfLongToShort(Parcel in) {
        int length = in.readInt();
        Map<Long, Short> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                Short value = ParcelIoUtilities.readShort(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys followed by Short values. The read side must use the same pair order.
     */
    public static void writeMapOfLongToShort(Parcel out, int flags, Map<Long, Short> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, Short>> entries = value.entrySet();
            for (Map.Entry<Long, Short> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeShort(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and Integer values. A negative count gives null.
     */
    public static Map<Long, Integer> readMapOfLongToInteger(Parcel in) {
        int length = in.readInt();
        Map<Long, Integer> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                Integer value = ParcelIoUtilities.readInteger(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys with Integer values, as a count followed by pairs.
     */
    public static void writeMapOfLongToInteger(Parcel out, int flags, Map<Long, Integer> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, Integer>> entries = value.entrySet();
            for (Map.Entry<Long, Integer> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeInteger(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads pairs where both the key and the value are Longs. Each pair takes two readLong calls
     * in a row, so the first one is the key and the second one is the value.
     */
    public static Map<Long, Long> readMapOfLongToLong(Parcel in) {
        int length = in.readInt();
        Map<Long, Long> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                Long value = ParcelIoUtilities.readLong(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys and Long values. The key is always written first, and readMapOfLongToLong
     * relies on that position to tell the two apart.
     */
    public static void writeMapOfLongToLong(Parcel out, int flags, Map<Long, Long> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, Long>> entries = value.entrySet();
            for (Map.Entry<Long, Long> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeLong(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and Float values. A negative count gives null.
     */
    public static Map<Long, Float> readMapOfLongToFloat(Parcel in) {
        int length = in.readInt();
        Map<Long, Float> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                Float value = ParcelIoUtilities.readFloat(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys with Float values, as a count followed by pairs.
     */
    public static void writeMapOfLongToFloat(Parcel out, int flags, Map<Long, Float> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, Float>> entries = value.entrySet();
            for (Map.Entry<Long, Float> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeFloat(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and Double values. A negative count gives null.
     */
    public static Map<Long, Double> readMapOfLongToDouble(Parcel in) {
        int length = in.readInt();
        Map<Long, Double> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                Double value = ParcelIoUtilities.readDouble(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys with Double values, as a count followed by pairs.
     */
    public static void writeMapOfLongToDouble(Parcel out, int flags, Map<Long, Double> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, Double>> entries = value.entrySet();
            for (Map.Entry<Long, Double> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeDouble(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and Boolean values. A negative count gives null.
     */
    public static Map<Long, Boolean> readMapOfLongToBoolean(Parcel in) {
        int length = in.readInt();
        Map<Long, Boolean> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                Boolean value = ParcelIoUtilities.readBoolean(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys with Boolean values, as a count followed by pairs.
     */
    public static void writeMapOfLongToBoolean(Parcel out, int flags, Map<Long, Boolean> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, Boolean>> entries = value.entrySet();
            for (Map.Entry<Long, Boolean> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeBoolean(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and Character values. A negative count gives null.
     */
    public static Map<Long, Character> readMapOfLongToCharacter(Parcel in) {
        int length = in.readInt();
        Map<Long, Character> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                Character value = ParcelIoUtilities.readCharacter(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys with Character values, as a count followed by pairs.
     */
    public static void writeMapOfLongToCharacter(Parcel out, int flags, Map<Long, Character> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, Character>> entries = value.entrySet();
            for (Map.Entry<Long, Character> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeCharacter(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and String values. A negative count gives null.
     */
    public static Map<Long, String> readMapOfLongToString(Parcel in) {
        int length = in.readInt();
        Map<Long, String> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                String value = ParcelIoUtilities.readString(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys with String values, as a count followed by pairs.
     */
    public static void writeMapOfLongToString(Parcel out, int flags, Map<Long, String> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, String>> entries = value.entrySet();
            for (Map.Entry<Long, String> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeString(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and Date values. A negative count gives null.
     */
    public static Map<Long, Date> readMapOfLongToDate(Parcel in) {
        int length = in.readInt();
        Map<Long, Date> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                Date value = ParcelIoUtilities.readDate(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys with Date values, as a count followed by pairs.
     */
    public static void writeMapOfLongToDate(Parcel out, int flags, Map<Long, Date> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, Date>> entries = value.entrySet();
            for (Map.Entry<Long, Date> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeDate(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and BigDecimal values. A negative count gives null.
     */
    public static Map<Long, BigDecimal> readMapOfLongToBigDecimal(Parcel in) {
        int length = in.readInt();
        Map<Long, BigDecimal> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                BigDecimal value = ParcelIoUtilities.readBigDecimal(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys with BigDecimal values, as a count followed by pairs.
     */
    public static void writeMapOfLongToBigDecimal(Parcel out, int flags, Map<Long, BigDecimal> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, BigDecimal>> entries = value.entrySet();
            for (Map.Entry<Long, BigDecimal> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeBigDecimal(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and Serializable values. A negative count gives null.
     */
    public static Map<Long, Serializable> readMapOfLongToSerializable(Parcel in) {
        int length = in.readInt();
        Map<Long, Serializable> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                Serializable value = ParcelIoUtilities.readSerializable(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys with Serializable values, as a count followed by pairs.
     */
    public static void writeMapOfLongToSerializable(Parcel out, int flags, Map<Long, Serializable> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, Serializable>> entries = value.entrySet();
            for (Map.Entry<Long, Serializable> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeSerializable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and Bundle values. A negative count gives null.
     */
    public static Map<Long, Bundle> readMapOfLongToBundle(Parcel in) {
        int length = in.readInt();
        Map<Long, Bundle> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                Bundle value = ParcelIoUtilities.readBundle(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys with Bundle values, as a count followed by pairs.
     */
    public static void writeMapOfLongToBundle(Parcel out, int flags, Map<Long, Bundle> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, Bundle>> entries = value.entrySet();
            for (Map.Entry<Long, Bundle> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeBundle(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and Parcelable values. T is taken from the caller's target type; nothing in
     * this method checks it against what was written.
     */
    public static <T extends Parcelable> Map<Long, T> readMapOfLongToParcelable(Parcel in) {
        int length = in.readInt();
        Map<Long, T> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                // Each value is assigned to T without any type check here. A caller that asks for
                // a different T than the writer used gets a map whose values are not of the type
                // it expects.
                T value = ParcelIoUtilities.readParcelable(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys with Parcelable values, as a count followed by pairs.
     */
    public static <T extends Parcelable> void writeMapOfLongToParcelable(Parcel out, int flags, Map<Long, T> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, T>> entries = value.entrySet();
            for (Map.Entry<Long, T> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeParcelable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and JsonElement values. A negative count gives null.
     */
    public static Map<Long, JsonElement> readMapOfLongToJsonElement(Parcel in) {
        int length = in.readInt();
        Map<Long, JsonElement> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                JsonElement value = ParcelIoUtilities.readJsonElement(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys with JsonElement values, as a count followed by pairs.
     */
    public static void writeMapOfLongToJsonElement(Parcel out, int flags, Map<Long, JsonElement> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, JsonElement>> entries = value.entrySet();
            for (Map.Entry<Long, JsonElement> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeJsonElement(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Float keys and Byte values. The keys are Float objects used as HashMap keys, so they
     * are matched by Float.equals, which compares bit patterns.
     */
    public static Map<Float, Byte> readMapOfFloatToByte(Parcel in) {
        int length = in.readInt();
        Map<Float, Byte> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Float key = ParcelIoUtilities.readFloat(in);
                Byte value = ParcelIoUtilities.readByte(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Float keys with Byte values, as a count followed by pairs.
     */
    public static void writeMapOfFloatToByte(Parcel out, int flags, Map<Float, Byte> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Float, Byte>> entries = value.entrySet();
            for (Map.Entry<Float, Byte> e : entries) {
                ParcelIoUtilities.writeFloat(out, flags, e.getKey());
                ParcelIoUtilities.writeByte(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Float keys and Short values. A negative count gives null.
     */
    public static Map<Float, Short> readMapOfFloatToShort(Parcel in) {
        int length = in.readInt();
        Map<Float, Short> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Float key = ParcelIoUtilities.readFloat(in);
                Short value = ParcelIoUtilities.readShort(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Float keys with Short values, as a count followed by pairs.
     */
    public static void writeMapOfFloatToShort(Parcel out, int flags, Map<Float, Short> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Float, Short>> entries = value.entrySet();
            for (Map.Entry<Float, Short> e : entries) {
                ParcelIoUtilities.writeFloat(out, flags, e.getKey());
                ParcelIoUtilities.writeShort(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Float keys and Integer values. A negative count gives null.
     */
    public static Map<Float, Integer> readMapOfFloatToInteger(Parcel in) {
        int length = in.readInt();
        Map<Float, Integer> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Float key = ParcelIoUtilities.readFloat(in);
                Integer value = ParcelIoUtilities.readInteger(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Float keys with Integer values, as a count followed by pairs.
     */
    public static void writeMapOfFloatToInteger(Parcel out, int flags, Map<Float, Integer> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Float, Integer>> entries = value.entrySet();
            for (Map.Entry<Float, Integer> e : entries) {
                ParcelIoUtilities.writeFloat(out, flags, e.getKey());
                ParcelIoUtilities.writeInteger(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Float keys and Long values. A negative count gives null.
     */
    public static Map<Float, Long> readMapOfFloatToLong(Parcel in) {
        int length = in.readInt();
        Map<Float, Long> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Float key = ParcelIoUtilities.readFloat(in);
                Long value = ParcelIoUtilities.readLong(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Float keys with Long values, as a count followed by pairs.
     */
    public static void writeMapOfFloatToLong(Parcel out, int flags, Map<Float, Long> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Float, Long>> entries = value.entrySet();
            for (Map.Entry<Float, Long> e : entries) {
                ParcelIoUtilities.writeFloat(out, flags, e.getKey());
                ParcelIoUtilities.writeLong(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads pairs where both the key and the value are Floats. The first readFloat of each pair is
     * the key and the second is the value.
     */
    public static Map<Float, Float> readMapOfFloatToFloat(Parcel in) {
        int length = in.readInt();
        Map<Float, Float> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Float key = ParcelIoUtilities.readFloat(in);
                Float value = ParcelIoUtilities.readFloat(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Float keys and Float values, always with the key first.
     */
    public static void writeMapOfFloatToFloat(Parcel out, int flags, Map<Float, Float> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Float, Float>> entries = value.entrySet();
            for (Map.Entry<Float, Float> e : entries) {
                ParcelIoUtilities.writeFloat(out, flags, e.getKey());
                ParcelIoUtilities.writeFloat(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Float keys and Double values. A negative count gives null.
     */
    public static Map<Float, Double> readMapOfFloatToDouble(Parcel in) {
        int length = in.readInt();
        Map<Float, Double> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Float key = ParcelIoUtilities.readFloat(in);
                Double value = ParcelIoUtilities.readDouble(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Float keys with Double values, as a count followed by pairs.
     */
    public static void writeMapOfFloatToDouble(Parcel out, int flags, Map<Float, Double> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Float, Double>> entries = value.entrySet();
            for (Map.Entry<Float, Double> e : entries) {
                ParcelIoUtilities.writeFloat(out, flags, e.getKey());
                ParcelIoUtilities.writeDouble(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Float keys and Boolean values. A negative count gives null.
     */
    public static Map<Float, Boolean> readMapOfFloatToBoolean(Parcel in) {
        int length = in.readInt();
        Map<Float, Boolean> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Float key = ParcelIoUtilities.readFloat(in);
                Boolean value = ParcelIoUtilities.readBoolean(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Float keys with Boolean values, as a count followed by pairs.
     */
    public static void writeMapOfFloatToBoolean(Parcel out, int flags, Map<Float, Boolean> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Float, Boolean>> entries = value.entrySet();
            for (Map.Entry<Float, Boolean> e : entries) {
                ParcelIoUtilities.writeFloat(out, flags, e.getKey());
                ParcelIoUtilities.writeBoolean(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Float keys and Character values. A negative count gives null.
     */
    public static Map<Float, Character> readMapOfFloatToCharacter(Parcel in) {
        int length = in.readInt();
        Map<Float, Character> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Float key = ParcelIoUtilities.readFloat(in);
                Character value = ParcelIoUtilities.readCharacter(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Float keys with Character values, as a count followed by pairs.
     */
    public static void writeMapOfFloatToCharacter(Parcel out, int flags, Map<Float, Character> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Float, Character>> entries = value.entrySet();
            for (Map.Entry<Float, Character> e : entries) {
                ParcelIoUtilities.writeFloat(out, flags, e.getKey());
                ParcelIoUtilities.writeCharacter(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Float keys and String values. A negative count gives null.
     */
    public static Map<Float, String> readMapOfFloatToString(Parcel in) {
        int length = in.readInt();
        Map<Float, String> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Float key = ParcelIoUtilities.readFloat(in);
                String value = ParcelIoUtilities.readString(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Float keys with String values, as a count followed by pairs.
     */
    public static void writeMapOfFloatToString(Parcel out, int flags, Map<Float, String> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Float, String>> entries = value.entrySet();
            for (Map.Entry<Float, String> e : entries) {
                ParcelIoUtilities.writeFloat(out, flags, e.getKey());
                ParcelIoUtilities.writeString(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Float keys and Date values. A negative count gives null.
     */
    public static Map<Float, Date> readMapOfFloatToDate(Parcel in) {
        int length = in.readInt();
        Map<Float, Date> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Float key = ParcelIoUtilities.readFloat(in);
                Date value = ParcelIoUtilities.readDate(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }
}
