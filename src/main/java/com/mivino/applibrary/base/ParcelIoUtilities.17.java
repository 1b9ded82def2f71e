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
 * Static helpers that move maps keyed by Date or BigDecimal, with lists as values, in and out of a
 * Parcel. Every read method must consume exactly what the matching write method produced, in the
 * same order, or every later field in the Parcel is read out of step.
 */
public final class ParcelIoUtilities {

    /**
     * Reads a map written by writeMapOfDateToListOfByte. Returns null when the writer was given
     * null, and an empty map when it was given an empty one, so the two cases stay distinct across
     * the Parcel.
     */
    public static Map<Date,List<Byte>> readMapOfDateToListOfByte(Parcel in) {
        // The leading int is the entry count, or -1 for a null map. Any value below -1 is also
        // treated as null, and nothing else is read for this map.
        int length = in.readInt();
        Map<Date,List<Byte>> result = null;
        if (length > -1) {
            // Presizing with the entry count only affects capacity. The guard above means a
            // negative count never reaches the constructor, which would reject it.
            result = new HashMap<Date,List<Byte>>(length);
            for(int i = 0 ; i < length ; i++) {
                // The key must be read before its value because the writer emits each entry as key
                // then value. Swapping these two calls misaligns every following entry.
                Date key = readDate(in);
                List<Byte> value = readListOfByte(in);
                // If two decoded keys are equal, the later entry replaces the earlier one, so the
                // result can hold fewer entries than the count that was read.
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the entry count followed by each key and its list. A null map is written as the
     * single int -1 so the reader can return null instead of an empty map. The flags are passed
     * unchanged to the per-element writers.
     */
    public static void writeMapOfDateToListOfByte(Parcel out, int flags,
            Map<Date,List<Byte>> value) {
        // An empty map writes 0, and a null map writes -1. For example, a map with 3 entries
        // writes 3 followed by 3 key/list pairs.
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        // For a null map, the count is the only thing written, and the loop is skipped so no key
        // or list data follows.
        if (length > -1) {
            // HashMap iteration order is not fixed, so the byte layout can differ between runs.
            // The reader only relies on each key being followed directly by its own list.
            Set<Map.Entry<Date,List<Byte>>> entries = value.entrySet();
            for(Map.Entry<Date,List<Byte>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfByte(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same layout as the Byte variant: a count (-1 for null) followed by Date key and Short list
     * pairs.
     */
    public static Map<Date,List<Short>> readMapOfDateToListOfShort(Parcel in) {
        int length = in.readInt();
        Map<Date,List<Short>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<Short>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<Short> value = readListOfShort(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfShort, and both must keep the key-then-list order.
     */
    public static void writeMapOfDateToListOfShort(Parcel out, int flags,
            Map<Date,List<Short>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<Short>>> entries = value.entrySet();
            for(Map.Entry<Date,List<Short>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfShort(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then Date key and Integer list pairs, with -1 meaning null.
     */
    public static Map<Date,List<Integer>> readMapOfDateToListOfInteger(Parcel in) {
        int length = in.readInt();
        Map<Date,List<Integer>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<Integer>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<Integer> value = readListOfInteger(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfInteger.
     */
    public static void writeMapOfDateToListOfInteger(Parcel out, int flags,
            Map<Date,List<Integer>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<Integer>>> entries = value.entrySet();
            for(Map.Entry<Date,List<Integer>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfInteger(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then Date key and Long list pairs, with -1 meaning null.
     */
    public static Map<Date,List<Long>> readMapOfDateToListOfLong(Parcel in) {
        int length = in.readInt();
        Map<Date,List<Long>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<Long>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<Long> value = readListOfLong(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfLong.
     */
    public static void writeMapOfDateToListOfLong(Parcel out, int flags,
            Map<Date,List<Long>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<Long>>> entries = value.entrySet();
            for(Map.Entry<Date,List<Long>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfLong(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then Date key and Float list pairs, with -1 meaning null.
     */
    public static Map<Date,List<Float>> readMapOfDateToListOfFloat(Parcel in) {
        int length = in.readInt();
        Map<Date,List<Float>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<Float>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<Float> value = readListOfFloat(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfFloat.
     */
    public static void writeMapOfDateToListOfFloat(Parcel out, int flags,
            Map<Date,List<Float>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<Float>>> entries = value.entrySet();
            for(Map.Entry<Date,List<Float>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfFloat(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then Date key and Double list pairs, with -1 meaning null.
     */
    public static Map<Date,List<Double>> readMapOfDateToListOfDouble(Parcel in) {
        int length = in.readInt();
        Map<Date,List<Double>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<Double>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<Double> value = readListOfDouble(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfDouble.
     */
    public static void writeMapOfDateToListOfDouble(Parcel out, int flags,
            Map<Date,List<Double>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<Double>>> entries = value.entrySet();
            for(Map.Entry<Date,List<Double>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfDouble(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then Date key and Boolean list pairs, with -1 meaning null.
     */
    public static Map<Date,List<Boolean>> readMapOfDateToListOfBoolean(Parcel in) {
        int length = in.readInt();
        Map<Date,List<Boolean>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<Boolean>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<Boolean> value = readListOfBoolean(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfBoolean.
     */
    public static void writeMapOfDateToListOfBoolean(Parcel out, int flags,
            Map<Date,List<Boolean>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<Boolean>>> entries = value.entrySet();
            for(Map.Entry<Date,List<Boolean>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfBoolean(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then Date key and Character list pairs, with -1 meaning null.
     */
    public static Map<Date,List<Character>> readMapOfDateToListOfCharacter(Parcel in) {
        int length = in.readInt();
        Map<Date,List<Character>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<Character>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<Character> value = readListOfCharacter(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfCharacter.
     */
    public static void writeMapOfDateToListOfCharacter(Parcel out, int flags,
            Map<Date,List<Character>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<Character>>> entries = value.entrySet();
            for(Map.Entry<Date,List<Character>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfCharacter(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then Date key and String list pairs, with -1 meaning null.
     */
    public static Map<Date,List<String>> readMapOfDateToListOfString(Parcel in) {
        int length = in.readInt();
        Map<Date,List<String>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<String>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<String> value = readListOfString(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfString.
     */
    public static void writeMapOfDateToListOfString(Parcel out, int flags,
            Map<Date,List<String>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<String>>> entries = value.entrySet();
            for(Map.Entry<Date,List<String>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfString(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then pairs whose key and list elements are both Dates, with -1 meaning null.
     */
    public static Map<Date,List<Date>> readMapOfDateToListOfDate(Parcel in) {
        int length = in.readInt();
        Map<Date,List<Date>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<Date>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<Date> value = readListOfDate(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfDate. Keys go through writeDate and values through
     * writeListOfDate.
     */
    public static void writeMapOfDateToListOfDate(Parcel out, int flags,
            Map<Date,List<Date>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<Date>>> entries = value.entrySet();
            for(Map.Entry<Date,List<Date>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfDate(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then Date key and BigDecimal list pairs, with -1 meaning null.
     */
    public static Map<Date,List<BigDecimal>> readMapOfDateToListOfBigDecimal(Parcel in) {
        int length = in.readInt();
        Map<Date,List<BigDecimal>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<BigDecimal>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<BigDecimal> value = readListOfBigDecimal(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfBigDecimal.
     */
    public static void writeMapOfDateToListOfBigDecimal(Parcel out, int flags,
            Map<Date,List<BigDecimal>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<BigDecimal>>> entries = value.entrySet();
            for(Map.Entry<Date,List<BigDecimal>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfBigDecimal(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then Date key and Serializable list pairs, with -1 meaning null.
     */
    public static Map<Date,List<Serializable>> readMapOfDateToListOfSerializable(Parcel in) {
        int length = in.readInt();
        Map<Date,List<Serializable>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<Serializable>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<Serializable> value = readListOfSerializable(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfSerializable.
     */
    public static void writeMapOfDateToListOfSerializable(Parcel out, int flags,
            Map<Date,List<Serializable>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<Serializable>>> entries = value.entrySet();
            for(Map.Entry<Date,List<Serializable>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfSerializable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then Date key and Bundle list pairs, with -1 meaning null.
     */
    public static Map<Date,List<Bundle>> readMapOfDateToListOfBundle(Parcel in) {
        int length = in.readInt();
        Map<Date,List<Bundle>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<Bundle>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<Bundle> value = readListOfBundle(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfBundle.
     */
    public static void writeMapOfDateToListOfBundle(Parcel out, int flags,
            Map<Date,List<Bundle>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<Bundle>>> entries = value.entrySet();
            for(Map.Entry<Date,List<Bundle>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfBundle(out, flags, e.getValue());
            }
        }
    }

    /**
     * The element type T is chosen by the caller's assignment and is not checked here. Each list
     * is whatever readListOfParcelable returns for the caller's T.
     */
    public static <T extends Parcelable> Map<Date,List<T>> readMapOfDateToListOfParcelable(Parcel in) {
        int length = in.readInt();
        Map<Date,List<T>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<T>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                // Type inference binds this call to the same T as the returned map.
                List<T> value = readListOfParcelable(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfParcelable. The flags given here are the ones each
     * Parcelable element receives through writeListOfParcelable.
     */
    public static <T extends Parcelable> void writeMapOfDateToListOfParcelable(Parcel out, int flags,
            Map<Date,List<T>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<T>>> entries = value.entrySet();
            for(Map.Entry<Date,List<T>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfParcelable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then Date key and JsonElement list pairs, with -1 meaning null.
     */
    public static Map<Date,List<JsonElement>> readMapOfDateToListOfJsonElement(Parcel in) {
        int length = in.readInt();
        Map<Date,List<JsonElement>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<JsonElement>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<JsonElement> value = readListOfJsonElement(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfJsonElement.
     */
    public static void writeMapOfDateToListOfJsonElement(Parcel out, int flags,
            Map<Date,List<JsonElement>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<JsonElement>>> entries = value.entrySet();
            for(Map.Entry<Date,List<JsonElement>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfJsonElement(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same layout as the Date-keyed maps, except that keys are read with readBigDecimal. A
     * BigDecimal key must be written with writeBigDecimal, never writeDate, because the reader
     * chooses the decoder by the method name alone.
     */
    public static Map<BigDecimal,List<Byte>> readMapOfBigDecimalToListOfByte(Parcel in) {
        int length = in.readInt();
        Map<BigDecimal,List<Byte>> result = null;
        if (length > -1) {
            result = new HashMap<BigDecimal,List<Byte>>(length);
            for(int i = 0 ; i < length ; i++) {
                BigDecimal key = readBigDecimal(in);
                List<Byte> value = readListOfByte(in);
                // HashMap uses BigDecimal.equals, which compares scale, so 1.0 and 1.00 are
                // separate keys. Two decoded keys are merged only if they are equal in both value
                // and scale.
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfBigDecimalToListOfByte: a count (-1 for null), then BigDecimal key
     * and Byte list pairs.
     */
    public static void writeMapOfBigDecimalToListOfByte(Parcel out, int flags,
            Map<BigDecimal,List<Byte>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal,List<Byte>>> entries = value.entrySet();
            for(Map.Entry<BigDecimal,List<Byte>> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeListOfByte(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then BigDecimal key and Short list pairs, with -1 meaning null.
     */
    public static Map<BigDecimal,List<Short>> readMapOfBigDecimalToListOfShort(Parcel in) {
        int length = in.readInt();
        Map<BigDecimal,List<Short>> result = null;
        if (length > -1) {
            result = new HashMap<BigDecimal,List<Short>>(length);
            for(int i = 0 ; i < length ; i++) {
                BigDecimal key = readBigDecimal(in);
                List<Short> value = readListOfShort(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfBigDecimalToListOfShort.
     */
    public static void writeMapOfBigDecimalToListOfShort(Parcel out, int flags,
            Map<BigDecimal,List<Short>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal,List<Short>>> entries = value.entrySet();
            for(Map.Entry<BigDecimal,List<Short>> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeListOfShort(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then BigDecimal key and Integer list pairs, with -1 meaning null.
     */
    public static Map<BigDecimal,List<Integer>> readMapOfBigDecimalToListOfInteger(Parcel in) {
        int length = in.readInt();
        Map<BigDecimal,List<Integer>> result = null;
        if (length > -1) {
            result = new HashMap<BigDecimal,List<Integer>>(length);
            for(int i = 0 ; i < length ; i++) {
                BigDecimal key = readBigDecimal(in);
                List<Integer> value = readListOfInteger(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfBigDecimalToListOfInteger.
     */
    public static void writeMapOfBigDecimalToListOfInteger(Parcel out, int flags,
            Map<BigDecimal,List<Integer>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal,List<Integer>>> entries = value.entrySet();
            for(Map.Entry<BigDecimal,List<Integer>> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeListOfInteger(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then BigDecimal key and Long list pairs, with -1 meaning null.
     */
    public static Map<BigDecimal,List<Long>> readMapOfBigDecimalToListOfLong(Parcel in) {
        int length = in.readInt();
        Map<BigDecimal,List<Long>> result = null;
        if (length > -1) {
            result = new HashMap<BigDecimal,List<Long>>(length);
            for(int i = 0 ; i < length ; i++) {
                BigDecimal key = readBigDecimal(in);
                List<Long> value = readListOfLong(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfBigDecimalToListOfLong.
     */
    public static void writeMapOfBigDecimalToListOfLong(Parcel out, int flags,
            Map<BigDecimal,List<Long>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal,List<Long>>> entries = value.entrySet();
            for(Map.Entry<BigDecimal,List<Long>> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeListOfLong(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then BigDecimal key and Float list pairs, with -1 meaning null.
     */
    public static Map<BigDecimal,List<Float>> readMapOfBigDecimalToListOfFloat(Parcel in) {
        int length = in.readInt();
        Map<BigDecimal,List<Float>> result = null;
        if (length > -1) {
            result = new HashMap<BigDecimal,List<Float>>(length);
            for(int i = 0 ; i < length ; i++) {
                BigDecimal key = readBigDecimal(in);
                List<Float> value = readListOfFloat(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfBigDecimalToListOfFloat.
     */
    public static void writeMapOfBigDecimalToListOfFloat(Parcel out, int flags,
            Map<BigDecimal,List<Float>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal,List<Float>>> entries = value.entrySet();
            for(Map.Entry<BigDecimal,List<Float>> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeListOfFloat(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then BigDecimal key and Double list pairs, with -1 meaning null.
     */
    public static Map<BigDecimal,List<Double>> readMapOfBigDecimalToListOfDouble(Parcel in) {
        int length = in.readInt();
        Map<BigDecimal,List<Double>> result = null;
        if (length > -1) {
            result = new HashMap<BigDecimal,List<Double>>(length);
            for(int i = 0 ; i < length ; i++) {
                BigDecimal key = readBigDecimal(in);
                List<Double> value = readListOfDouble(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfBigDecimalToListOfDouble.
     */
    public static void writeMapOfBigDecimalToListOfDouble(Parcel out, int flags,
            Map<BigDecimal,List<Double>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal,List<Double>>> entries = value.entrySet();
            for(Map.Entry<BigDecimal,List<Double>> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeListOfDouble(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then BigDecimal key and Boolean list pairs, with -1 meaning null.
     */
    public static Map<BigDecimal,List<Boolean>> readMapOfBigDecimalToListOfBoolean(Parcel in) {
        int length = in.readInt();
        Map<BigDecimal,List<Boolean>> result = null;
        if (length > -1) {
            result = new HashMap<BigDecimal,List<Boolean>>(length);
            for(int i = 0 ; i < length ; i++) {
                BigDecimal key = readBigDecimal(in);
                List<Boolean> value = readListOfBoolean(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfBigDecimalToListOfBoolean.
     */
    public static void writeMapOfBigDecimalToListOfBoolean(Parcel out, int flags,
            Map<BigDecimal,List<Boolean>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal,List<Boolean>>> entries = value.entrySet();
            for(Map.Entry<BigDecimal,List<Boolean>> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeListOfBoolean(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then BigDecimal key and Character list pairs, with -1 meaning null.
     */
    public static Map<BigDecimal,List<Character>> readMapOfBigDecimalToListOfCharacter(Parcel in) {
        int length = in.readInt();
        Map<BigDecimal,List<Character>> result = null;
        if (length > -1) {
            result = new HashMap<BigDecimal,List<Character>>(length);
            for(int i = 0 ; i < length ; i++) {
                BigDecimal key = readBigDecimal(in);
                List<Character> value = readListOfCharacter(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfBigDecimalToListOfCharacter. As with every writer here, changing
     * what is written must be matched in the reader, or Parcels written before the change will no
     * longer read back correctly.
     */
    public static void writeMapOfBigDecimalToListOfCharacter(Parcel out, int flags,
            Map<BigDecimal,List<Character>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal,List<Character>>> entries = value.entrySet();
            for(Map.Entry<BigDecimal,List<Character>> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeListOfCharacter(out, flags, e.getValue());
            }
        }
    }

}
