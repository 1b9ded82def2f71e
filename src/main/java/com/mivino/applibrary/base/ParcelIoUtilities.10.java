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
 * Helpers that flatten maps into a Parcel and back. Each map is laid out as an int count followed
 * by key, value pairs in iteration order; a count of -1 stands for a null map, so null and empty
 * maps stay distinct after a round trip.
 */
final public class ParcelIoUtilities {

    /**
     * Writes the Bundle-keyed map as count then key, value pairs. The count is -1 for a null map
     * and 0 for an empty one, and no pairs follow either. The matching reader must consume keys
     * with readBundle and values with readJsonElement in that same order.
     */
    public static void writeMapOfBundleToJsonElement(Parcel out, int flags, Map<Bundle, JsonElement> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        // The count is written first so the reader knows how many pairs to pull before it reaches
        // any later field in the same Parcel.
        out.writeInt(count);

        // Only a null map yields -1, since size() is never negative; for -1 nothing else is
        // written and the reader returns null.
        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<Bundle, JsonElement>> entrySet = in.entrySet();
            for (Map.Entry<Bundle, JsonElement> entry : entrySet) {
                // The key is written before the value; the readers read in this order, so swapping
                // these two calls misaligns every later field.
                writeBundle(out, flags, entry.getKey());
                writeJsonElement(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Reads a map written by writeMapOfParcelableToByte. A count of -1, or any negative count,
     * gives null; 0 gives an empty HashMap. If the count does not match what was written, the
     * reads run into the fields that follow.
     */
    public static <T extends Parcelable> Map<T, Byte> readMapOfParcelableToByte(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, Byte> out = null;

        // A negative count leaves the result null, so a null map written on one side comes back as
        // null rather than empty.
        if (count > -1) {
            // The count only sizes the HashMap up front. For example a count of 12 allocates for
            // 12 slots at the default load factor, so resizing may still happen once the entries
            // are put.
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final Byte value = readByte(in);
                // Duplicate keys, by equals and hashCode, overwrite earlier entries, so the result
                // can hold fewer entries than count while every pair is still consumed from the
                // Parcel.
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Writer side for readMapOfParcelableToByte. It writes -1 for null, then one Parcelable key
     * and one Byte per entry.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToByte(Parcel out, int flags, Map<T, Byte> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        // Written before any entries; readers depend on it to size the loop.
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, Byte>> entrySet = in.entrySet();
            for (Map.Entry<T, Byte> entry : entrySet) {
                // Keys go through writeParcelable and values through writeByte, and
                // readMapOfParcelableToByte reads them back in the same order.
                writeParcelable(out, flags, entry.getKey());
                writeByte(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout as readMapOfParcelableToByte, with Short values read by readShort.
     */
    public static <T extends Parcelable> Map<T, Short> readMapOfParcelableToShort(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, Short> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final Short value = readShort(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout as writeMapOfParcelableToByte, with Short values.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToShort(Parcel out, int flags, Map<T, Short> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, Short>> entrySet = in.entrySet();
            for (Map.Entry<T, Short> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeShort(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout, with Integer values read by readInteger.
     */
    public static <T extends Parcelable> Map<T, Integer> readMapOfParcelableToInteger(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, Integer> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final Integer value = readInteger(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout, with Integer values written by writeInteger.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToInteger(Parcel out, int flags, Map<T, Integer> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, Integer>> entrySet = in.entrySet();
            for (Map.Entry<T, Integer> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeInteger(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout, with Long values.
     */
    public static <T extends Parcelable> Map<T, Long> readMapOfParcelableToLong(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, Long> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final Long value = readLong(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout, with Long values.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToLong(Parcel out, int flags, Map<T, Long> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, Long>> entrySet = in.entrySet();
            for (Map.Entry<T, Long> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeLong(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout, with Float values.
     */
    public static <T extends Parcelable> Map<T, Float> readMapOfParcelableToFloat(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, Float> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final Float value = readFloat(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout, with Float values.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToFloat(Parcel out, int flags, Map<T, Float> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, Float>> entrySet = in.entrySet();
            for (Map.Entry<T, Float> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeFloat(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout, with Double values.
     */
    public static <T extends Parcelable> Map<T, Double> readMapOfParcelableToDouble(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, Double> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final Double value = readDouble(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout, with Double values.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToDouble(Parcel out, int flags, Map<T, Double> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, Double>> entrySet = in.entrySet();
            for (Map.Entry<T, Double> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeDouble(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout, with Boolean values.
     */
    public static <T extends Parcelable> Map<T, Boolean> readMapOfParcelableToBoolean(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, Boolean> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final Boolean value = readBoolean(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout, with Boolean values.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToBoolean(Parcel out, int flags, Map<T, Boolean> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, Boolean>> entrySet = in.entrySet();
            for (Map.Entry<T, Boolean> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeBoolean(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout, with Character values.
     */
    public static <T extends Parcelable> Map<T, Character> readMapOfParcelableToCharacter(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, Character> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final Character value = readCharacter(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout, with Character values.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToCharacter(Parcel out, int flags, Map<T, Character> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, Character>> entrySet = in.entrySet();
            for (Map.Entry<T, Character> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeCharacter(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout, with String values.
     */
    public static <T extends Parcelable> Map<T, String> readMapOfParcelableToString(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, String> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final String value = readString(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout, with String values.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToString(Parcel out, int flags, Map<T, String> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, String>> entrySet = in.entrySet();
            for (Map.Entry<T, String> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeString(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout, with Date values read by readDate.
     */
    public static <T extends Parcelable> Map<T, Date> readMapOfParcelableToDate(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, Date> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final Date value = readDate(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout, with Date values written by writeDate.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToDate(Parcel out, int flags, Map<T, Date> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, Date>> entrySet = in.entrySet();
            for (Map.Entry<T, Date> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeDate(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout, with BigDecimal values.
     */
    public static <T extends Parcelable> Map<T, BigDecimal> readMapOfParcelableToBigDecimal(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, BigDecimal> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final BigDecimal value = readBigDecimal(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout, with BigDecimal values.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToBigDecimal(Parcel out, int flags, Map<T, BigDecimal> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, BigDecimal>> entrySet = in.entrySet();
            for (Map.Entry<T, BigDecimal> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeBigDecimal(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout, with Serializable values.
     */
    public static <T extends Parcelable> Map<T, Serializable> readMapOfParcelableToSerializable(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, Serializable> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final Serializable value = readSerializable(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout, with Serializable values.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToSerializable(Parcel out, int flags, Map<T, Serializable> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, Serializable>> entrySet = in.entrySet();
            for (Map.Entry<T, Serializable> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeSerializable(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout, with Bundle values.
     */
    public static <T extends Parcelable> Map<T, Bundle> readMapOfParcelableToBundle(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, Bundle> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final Bundle value = readBundle(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout, with Bundle values.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToBundle(Parcel out, int flags, Map<T, Bundle> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, Bundle>> entrySet = in.entrySet();
            for (Map.Entry<T, Bundle> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeBundle(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Both keys and values are read as Parcelables of the same type T, so a map written with mixed
     * key and value types cannot be typed correctly here.
     */
    public static <T extends Parcelable> Map<T, T> readMapOfParcelableToParcelable(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, T> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                // The value is read with the same readParcelable as the key, which matches the two
                // writeParcelable calls on the writer side.
                final T value = readParcelable(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Keys and values share the type T and are both written with writeParcelable, key first.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToParcelable(Parcel out, int flags, Map<T, T> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, T>> entrySet = in.entrySet();
            for (Map.Entry<T, T> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeParcelable(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout, with JsonElement values read by readJsonElement.
     */
    public static <T extends Parcelable> Map<T, JsonElement> readMapOfParcelableToJsonElement(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, JsonElement> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final JsonElement value = readJsonElement(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout, with JsonElement values written by writeJsonElement.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToJsonElement(Parcel out, int flags, Map<T, JsonElement> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, JsonElement>> entrySet = in.entrySet();
            for (Map.Entry<T, JsonElement> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeJsonElement(out, flags, entry.getValue());
            }
        }
    }

    /**
     * JsonElement-keyed variant. Keys are read with readJsonElement and are hashed as the read
     * objects, so lookups depend on JsonElement equality rather than identity.
     */
    public static Map<JsonElement, Byte> readMapOfJsonElementToByte(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<JsonElement, Byte> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final JsonElement key = readJsonElement(in);
                final Byte value = readByte(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * JsonElement-keyed writer; pairs are written as a JsonElement key and then a Byte value,
     * after the count.
     */
    public static void writeMapOfJsonElementToByte(Parcel out, int flags, Map<JsonElement, Byte> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<JsonElement, Byte>> entrySet = in.entrySet();
            for (Map.Entry<JsonElement, Byte> entry : entrySet) {
                writeJsonElement(out, flags, entry.getKey());
                writeByte(out, flags, entry.getValue());
            }
        }
    }

    /**
     * JsonElement-keyed variant with Short values.
     */
    public static Map<JsonElement, Short> readMapOfJsonElementToShort(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<JsonElement, Short> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final JsonElement key = readJsonElement(in);
                final Short value = readShort(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * JsonElement-keyed writer with Short values.
     */
    public static void writeMapOfJsonElementToShort(Parcel out, int flags, Map<JsonElement, Short> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<JsonElement, Short>> entrySet = in.entrySet();
            for (Map.Entry<JsonElement, Short> entry : entrySet) {
                writeJsonElement(out, flags, entry.getKey());
                writeShort(out, flags, entry.getValue());
            }
        }
    }

    /**
     * JsonElement-keyed variant with Integer values.
     */
    public static Map<JsonElement, Integer> readMapOfJsonElementToInteger(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<JsonElement, Integer> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final JsonElement key = readJsonElement(in);
                final Integer value = readInteger(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * JsonElement-keyed writer with Integer values.
     */
    public static void writeMapOfJsonElementToInteger(Parcel out, int flags, Map<JsonElement, Integer> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<JsonElement, Integer>> entrySet = in.entrySet();
            for (Map.Entry<JsonElement, Integer> entry : entrySet) {
                writeJsonElement(out, flags, entry.getKey());
                writeInteger(out, flags, entry.getValue());
            }
        }
    }

    /**
     * JsonElement-keyed variant with Long values.
     */
    public static Map<JsonElement, Long> readMapOfJsonElementToLong(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<JsonElement, Long> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final JsonElement key = readJsonElement(in);
                final Long value = readLong(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * JsonElement-keyed writer with Long values.
     */
    public static void writeMapOfJsonElementToLong(Parcel out, int flags, Map<JsonElement, Long> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<JsonElement, Long>> entrySet = in.entrySet();
            for (Map.Entry<JsonElement, Long> entry : entrySet) {
                writeJsonElement(out, flags, entry.getKey());
                writeLong(out, flags, entry.getValue());
            }
        }
    }

    /**
     * JsonElement-keyed variant with Float values.
     */
    public static Map<JsonElement, Float> readMapOfJsonElementToFloat(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<JsonElement, Float> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final JsonElement key = readJsonElement(in);
                final Float value = readFloat(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * JsonElement-keyed writer with Float values.
     */
    public static void writeMapOfJsonElementToFloat(Parcel out, int flags, Map<JsonElement, Float> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<JsonElement, Float>> entrySet = in.entrySet();
            for (Map.Entry<JsonElement, Float> entry : entrySet) {
                writeJsonElement(out, flags, entry.getKey());
                writeFloat(out, flags, entry.getValue());
            }
        }
    }

    /**
     * JsonElement-keyed variant with Double values.
     */
    public static Map<JsonElement, Double> readMapOfJsonElementToDouble(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<JsonElement, Double> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final JsonElement key = readJsonElement(in);
                final Double value = readDouble(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * JsonElement-keyed writer with Double values.
     */
    public static void writeMapOfJsonElementToDouble(Parcel out, int flags, Map<JsonElement, Double> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<JsonElement, Double>> entrySet = in.entrySet();
            for (Map.Entry<JsonElement, Double> entry : entrySet) {
                writeJsonElement(out, flags, entry.getKey());
                writeDouble(out, flags, entry.getValue());
            }
        }
    }

    /**
     * JsonElement-keyed variant with Boolean values.
     */
    public static Map<JsonElement, Boolean> readMapOfJsonElementToBoolean(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<JsonElement, Boolean> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final JsonElement key = readJsonElement(in);
                final Boolean value = readBoolean(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * JsonElement-keyed writer with Boolean values.
     */
    public static void writeMapOfJsonElementToBoolean(Parcel out, int flags, Map<JsonElement, Boolean> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<JsonElement, Boolean>> entrySet = in.entrySet();
            for (Map.Entry<JsonElement, Boolean> entry : entrySet) {
                writeJsonElement(out, flags, entry.getKey());
                writeBoolean(out, flags, entry.getValue());
            }
        }
    }

    /**
     * JsonElement-keyed variant with Character values.
     */
    public static Map<JsonElement, Character> readMapOfJsonElementToCharacter(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<JsonElement, Character> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final JsonElement key = readJsonElement(in);
                final Character value = readCharacter(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * JsonElement-keyed writer with Character values.
     */
    public static void writeMapOfJsonElementToCharacter(Parcel out, int flags, Map<JsonElement, Character> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<JsonElement, Character>> entrySet = in.entrySet();
            for (Map.Entry<JsonElement, Character> entry : entrySet) {
                writeJsonElement(out, flags, entry.getKey());
                writeCharacter(out, flags, entry.getValue());
            }
        }
    }

    /**
     * JsonElement-keyed variant with String values.
     */
    public static Map<JsonElement, String> readMapOfJsonElementToString(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<JsonElement, String> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final JsonElement key = readJsonElement(in);
                final String value = readString(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * JsonElement-keyed writer with String values; a reader must call readMapOfJsonElementToString
     * at the same position in the Parcel.
     */
    public static void writeMapOfJsonElementToString(Parcel out, int flags, Map<JsonElement, String> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<JsonElement, String>> entrySet = in.entrySet();
            for (Map.Entry<JsonElement, String> entry : entrySet) {
                writeJsonElement(out, flags, entry.getKey());
                writeString(out, flags, entry.getValue());
            }
        }
    }
}
