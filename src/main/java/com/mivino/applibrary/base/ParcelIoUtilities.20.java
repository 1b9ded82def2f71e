package com.mivino.applibrary.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * Static helpers that write and read maps whose values are lists, as a length-prefixed run of
 * entries. Each read method must consume exactly what its paired write method produced, in the
 * same order, because the reader keeps no tags or offsets of its own.
 */
public final class ParcelIoUtilities {

    public static <T extends Parcelable> java.util.Map<T, List<String>> readMapOfParcelableToListOfString(final Parcel in) {
        // The leading int is the only marker of null versus present. -1 means the map was null,
        // and 0 means an empty map. A map with 3 entries is written as 3, followed by key, list,
        // key, list, key, list.
        final int length = in.readInt();
        // Any negative count, not just -1, takes the null branch, so no entries are read and the
        // parcel position stays just after the count.
        if (length > -1) {
            // The count from the parcel is used directly as the initial capacity. A count of 0
            // gives an empty, non-null map, so null and empty stay distinct after a round trip.
            final java.util.Map<T, List<String>> result = new java.util.HashMap<>(length);
            // Each pass reads one key and then its list. Swapping these two reads would take list
            // data as a key and shift every later read in the parcel.
            for (int i = 0; i < length; ++i) {
                final T key = readParcelable(in);
                final List<String> value = readListOfString(in);
                // HashMap.put replaces an earlier value for an equal key. If two keys read from
                // the parcel are equal, the result holds fewer entries than the count, and the
                // last list wins.
                result.put(key, value);
            }
            return result;
        }
        // Returning null here mirrors a null map passed to the paired write method.
        return null;
    }

    /**
     * Writes the map in the layout expected by readMapOfParcelableToListOfString. The caller's
     * flags are passed on unchanged to both the key writer and the list writer.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToListOfString(final Parcel out, final int flags, final java.util.Map<T, List<String>> value) {
        // A null map is written as the count -1 with nothing after it. This is the only way the
        // reader can return null rather than an empty map.
        final int length = value == null ? -1 : value.size();
        // The count goes first so the reader knows how many key and list pairs follow.
        out.writeInt(length);
        if (length > -1) {
            // The entries come out in the map's own iteration order. The reader does not depend on
            // that order, because it rebuilds a HashMap with put.
            for (Map.Entry<T, List<String>> e : value.entrySet()) {
                final T k = e.getKey();
                final List<String> v = e.getValue();
                // The key must be written before its list, to match the read order in the paired
                // reader.
                writeParcelable(out, flags, k);
                writeListOfString(out, flags, v);
            }
        }
    }

    /**
     * This method has the same layout and null, empty and duplicate rules as
     * readMapOfParcelableToListOfString. Only the list element type differs, and readListOfDate
     * reads each list.
     */
    public static <T extends Parcelable> java.util.Map<T, List<java.util.Date>> readMapOfParcelableToListOfDate(final Parcel in) {
        final int length = in.readInt();
        if (length > -1) {
            final java.util.Map<T, List<java.util.Date>> result = new java.util.HashMap<>(length);
            for (int i = 0; i < length; ++i) {
                final T key = readParcelable(in);
                final List<java.util.Date> value = readListOfDate(in);
                result.put(key, value);
            }
            return result;
        }
        return null;
    }

    /**
     * This is the write side for readMapOfParcelableToListOfDate. The count, then a key and a list
     * for each entry, with -1 for a null map.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToListOfDate(final Parcel out, final int flags, final java.util.Map<T, List<java.util.Date>> value) {
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            for (Map.Entry<T, List<java.util.Date>> e : value.entrySet()) {
                final T k = e.getKey();
                final List<java.util.Date> v = e.getValue();
                writeParcelable(out, flags, k);
                writeListOfDate(out, flags, v);
            }
        }
    }

    /**
     * This reader has the same layout and rules as the other Parcelable-keyed readers. Each value
     * list is read with readListOfBigDecimal.
     */
    public static <T extends Parcelable> java.util.Map<T, List<BigDecimal>> readMapOfParcelableToListOfBigDecimal(final Parcel in) {
        final int length = in.readInt();
        if (length > -1) {
            final java.util.Map<T, List<BigDecimal>> result = new java.util.HashMap<>(length);
            for (int i = 0; i < length; ++i) {
                final T key = readParcelable(in);
                final List<BigDecimal> value = readListOfBigDecimal(in);
                result.put(key, value);
            }
            return result;
        }
        return null;
    }

    /**
     * This is the write side for readMapOfParcelableToListOfBigDecimal. The key is always written
     * before its list.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToListOfBigDecimal(final Parcel out, final int flags, final java.util.Map<T, List<BigDecimal>> value) {
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            for (Map.Entry<T, List<BigDecimal>> e : value.entrySet()) {
                final T k = e.getKey();
                final List<BigDecimal> v = e.getValue();
                writeParcelable(out, flags, k);
                writeListOfBigDecimal(out, flags, v);
            }
        }
    }

    /**
     * This reader has the same layout and rules as the other Parcelable-keyed readers. Each value
     * list is read with readListOfSerializable.
     */
    public static <T extends Parcelable> java.util.Map<T, List<java.io.Serializable>> readMapOfParcelableToListOfSerializable(final Parcel in) {
        final int length = in.readInt();
        if (length > -1) {
            final java.util.Map<T, List<java.io.Serializable>> result = new java.util.HashMap<>(length);
            for (int i = 0; i < length; ++i) {
                final T key = readParcelable(in);
                final List<java.io.Serializable> value = readListOfSerializable(in);
                result.put(key, value);
            }
            return result;
        }
        return null;
    }

    /**
     * This is the write side for readMapOfParcelableToListOfSerializable. A count of -1 stands for
     * a null map.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToListOfSerializable(final Parcel out, final int flags, final java.util.Map<T, List<java.io.Serializable>> value) {
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            for (Map.Entry<T, List<java.io.Serializable>> e : value.entrySet()) {
                final T k = e.getKey();
                final List<java.io.Serializable> v = e.getValue();
                writeParcelable(out, flags, k);
                writeListOfSerializable(out, flags, v);
            }
        }
    }

    /**
     * This reader has the same layout and rules as the other Parcelable-keyed readers. Each value
     * list is read with readListOfBundle.
     */
    public static <T extends Parcelable> java.util.Map<T, List<Bundle>> readMapOfParcelableToListOfBundle(final Parcel in) {
        final int length = in.readInt();
        if (length > -1) {
            final java.util.Map<T, List<Bundle>> result = new java.util.HashMap<>(length);
            for (int i = 0; i < length; ++i) {
                final T key = readParcelable(in);
                final List<Bundle> value = readListOfBundle(in);
                result.put(key, value);
            }
            return result;
        }
        return null;
    }

    /**
     * This is the write side for readMapOfParcelableToListOfBundle. The flags are passed to both
     * the key writer and the list writer.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToListOfBundle(final Parcel out, final int flags, final java.util.Map<T, List<Bundle>> value) {
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            for (Map.Entry<T, List<Bundle>> e : value.entrySet()) {
                final T k = e.getKey();
                final List<Bundle> v = e.getValue();
                writeParcelable(out, flags, k);
                writeListOfBundle(out, flags, v);
            }
        }
    }

    /**
     * Here the keys and the list elements share the single type parameter T. Both are read with
     * the Parcelable readers, so the caller fixes one type for both.
     */
    public static <T extends Parcelable> java.util.Map<T, List<T>> readMapOfParcelableToListOfParcelable(final Parcel in) {
        final int length = in.readInt();
        if (length > -1) {
            final java.util.Map<T, List<T>> result = new java.util.HashMap<>(length);
            for (int i = 0; i < length; ++i) {
                final T key = readParcelable(in);
                final List<T> value = readListOfParcelable(in);
                result.put(key, value);
            }
            return result;
        }
        return null;
    }

    /**
     * This is the write side for readMapOfParcelableToListOfParcelable. Each key and the elements
     * of its list must be of the same type T.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToListOfParcelable(final Parcel out, final int flags, final java.util.Map<T, List<T>> value) {
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            for (Map.Entry<T, List<T>> e : value.entrySet()) {
                final T k = e.getKey();
                final List<T> v = e.getValue();
                writeParcelable(out, flags, k);
                writeListOfParcelable(out, flags, v);
            }
        }
    }

    /**
     * This reader has the same layout and rules as the other Parcelable-keyed readers. Each value
     * list is read with readListOfJsonElement.
     */
    public static <T extends Parcelable> java.util.Map<T, List<JsonElement>> readMapOfParcelableToListOfJsonElement(final Parcel in) {
        final int length = in.readInt();
        if (length > -1) {
            final java.util.Map<T, List<JsonElement>> result = new java.util.HashMap<>(length);
            for (int i = 0; i < length; ++i) {
                final T key = readParcelable(in);
                final List<JsonElement> value = readListOfJsonElement(in);
                result.put(key, value);
            }
            return result;
        }
        return null;
    }

    /**
     * This is the write side for readMapOfParcelableToListOfJsonElement.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToListOfJsonElement(final Parcel out, final int flags, final java.util.Map<T, List<JsonElement>> value) {
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            for (Map.Entry<T, List<JsonElement>> e : value.entrySet()) {
                final T k = e.getKey();
                final List<JsonElement> v = e.getValue();
                writeParcelable(out, flags, k);
                writeListOfJsonElement(out, flags, v);
            }
        }
    }

    /**
     * From here on the keys are JsonElement values read with readJsonElement. The framing is the
     * same as above: the count, or -1 for null, and then a key and a list for each entry.
     */
    public static java.util.Map<JsonElement, List<Byte>> readMapOfJsonElementToListOfByte(final Parcel in) {
        final int length = in.readInt();
        if (length > -1) {
            final java.util.Map<JsonElement, List<Byte>> result = new java.util.HashMap<>(length);
            for (int i = 0; i < length; ++i) {
                // Keys are matched through JsonElement equality when they go into the HashMap.
                // Keys that were distinct objects on the write side can still merge here if they
                // compare equal.
                final JsonElement key = readJsonElement(in);
                final List<Byte> value = readListOfByte(in);
                result.put(key, value);
            }
            return result;
        }
        return null;
    }

    /**
     * This is the write side for readMapOfJsonElementToListOfByte. Each key is written with
     * writeJsonElement before its list of Byte values.
     */
    public static void writeMapOfJsonElementToListOfByte(final Parcel out, final int flags, final java.util.Map<JsonElement, List<Byte>> value) {
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            for (Map.Entry<JsonElement, List<Byte>> e : value.entrySet()) {
                final JsonElement k = e.getKey();
                final List<Byte> v = e.getValue();
                writeJsonElement(out, flags, k);
                writeListOfByte(out, flags, v);
            }
        }
    }

    /**
     * This reader has the same framing as readMapOfJsonElementToListOfByte. Each value list is
     * read with readListOfShort.
     */
    public static java.util.Map<JsonElement, List<Short>> readMapOfJsonElementToListOfShort(final Parcel in) {
        final int length = in.readInt();
        if (length > -1) {
            final java.util.Map<JsonElement, List<Short>> result = new java.util.HashMap<>(length);
            for (int i = 0; i < length; ++i) {
                final JsonElement key = readJsonElement(in);
                final List<Short> value = readListOfShort(in);
                result.put(key, value);
            }
            return result;
        }
        return null;
    }

    /**
     * This is the write side for readMapOfJsonElementToListOfShort.
     */
    public static void writeMapOfJsonElementToListOfShort(final Parcel out, final int flags, final java.util.Map<JsonElement, List<Short>> value) {
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            for (Map.Entry<JsonElement, List<Short>> e : value.entrySet()) {
                final JsonElement k = e.getKey();
                final List<Short> v = e.getValue();
                writeJsonElement(out, flags, k);
                writeListOfShort(out, flags, v);
            }
        }
    }

    /**
     * This reader has the same framing as the other JsonElement-keyed readers. Each value list is
     * read with readListOfInteger.
     */
    public static java.util.Map<JsonElement, List<Integer>> readMapOfJsonElementToListOfInteger(final Parcel in) {
        final int length = in.readInt();
        if (length > -1) {
            final java.util.Map<JsonElement, List<Integer>> result = new java.util.HashMap<>(length);
            for (int i = 0; i < length; ++i) {
                final JsonElement key = readJsonElement(in);
                final List<Integer> value = readListOfInteger(in);
                result.put(key, value);
            }
            return result;
        }
        return null;
    }

    /**
     * This is the write side for readMapOfJsonElementToListOfInteger.
     */
    public static void writeMapOfJsonElementToListOfInteger(final Parcel out, final int flags, final java.util.Map<JsonElement, List<Integer>> value) {
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            for (Map.Entry<JsonElement, List<Integer>> e : value.entrySet()) {
                final JsonElement k = e.getKey();
                final List<Integer> v = e.getValue();
                writeJsonElement(out, flags, k);
                writeListOfInteger(out, flags, v);
            }
        }
    }

    /**
     * This reader has the same framing as the other JsonElement-keyed readers. Each value list is
     * read with readListOfLong.
     */
    public static java.util.Map<JsonElement, List<Long>> readMapOfJsonElementToListOfLong(final Parcel in) {
        final int length = in.readInt();
        if (length > -1) {
            final java.util.Map<JsonElement, List<Long>> result = new java.util.HashMap<>(length);
            for (int i = 0; i < length; ++i) {
                final JsonElement key = readJsonElement(in);
                final List<Long> value = readListOfLong(in);
                result.put(key, value);
            }
            return result;
        }
        return null;
    }

    /**
     * This is the write side for readMapOfJsonElementToListOfLong.
     */
    public static void writeMapOfJsonElementToListOfLong(final Parcel out, final int flags, final java.util.Map<JsonElement, List<Long>> value) {
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            for (Map.Entry<JsonElement, List<Long>> e : value.entrySet()) {
                final JsonElement k = e.getKey();
                final List<Long> v = e.getValue();
                writeJsonElement(out, flags, k);
                writeListOfLong(out, flags, v);
            }
        }
    }

    /**
     * This reader has the same framing as the other JsonElement-keyed readers. Each value list is
     * read with readListOfFloat.
     */
    public static java.util.Map<JsonElement, List<Float>> readMapOfJsonElementToListOfFloat(final Parcel in) {
        final int length = in.readInt();
        if (length > -1) {
            final java.util.Map<JsonElement, List<Float>> result = new java.util.HashMap<>(length);
            for (int i = 0; i < length; ++i) {
                final JsonElement key = readJsonElement(in);
                final List<Float> value = readListOfFloat(in);
                result.put(key, value);
            }
            return result;
        }
        return null;
    }

    /**
     * This is the write side for readMapOfJsonElementToListOfFloat.
     */
    public static void writeMapOfJsonElementToListOfFloat(final Parcel out, final int flags, final java.util.Map<JsonElement, List<Float>> value) {
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            for (Map.Entry<JsonElement, List<Float>> e : value.entrySet()) {
                final JsonElement k = e.getKey();
                final List<Float> v = e.getValue();
                writeJsonElement(out, flags, k);
                writeListOfFloat(out, flags, v);
            }
        }
    }

    /**
     * This reader has the same framing as the other JsonElement-keyed readers. Each value list is
     * read with readListOfDouble.
     */
    public static java.util.Map<JsonElement, List<Double>> readMapOfJsonElementToListOfDouble(final Parcel in) {
        final int length = in.readInt();
        if (length > -1) {
            final java.util.Map<JsonElement, List<Double>> result = new java.util.HashMap<>(length);
            for (int i = 0; i < length; ++i) {
                final JsonElement key = readJsonElement(in);
                final List<Double> value = readListOfDouble(in);
                result.put(key, value);
            }
            return result;
        }
        return null;
    }

    /**
     * This is the write side for readMapOfJsonElementToListOfDouble.
     */
    public static void writeMapOfJsonElementToListOfDouble(final Parcel out, final int flags, final java.util.Map<JsonElement, List<Double>> value) {
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            for (Map.Entry<JsonElement, List<Double>> e : value.entrySet()) {
                final JsonElement k = e.getKey();
                final List<Double> v = e.getValue();
                writeJsonElement(out, flags, k);
                writeListOfDouble(out, flags, v);
            }
        }
    }

    /**
     * This reader has the same framing as the other JsonElement-keyed readers. Each value list is
     * read with readListOfBoolean.
     */
    public static java.util.Map<JsonElement, List<Boolean>> readMapOfJsonElementToListOfBoolean(final Parcel in) {
        final int length = in.readInt();
        if (length > -1) {
            final java.util.Map<JsonElement, List<Boolean>> result = new java.util.HashMap<>(length);
            for (int i = 0; i < length; ++i) {
                final JsonElement key = readJsonElement(in);
                final List<Boolean> value = readListOfBoolean(in);
                result.put(key, value);
            }
            return result;
        }
        return null;
    }

    /**
     * This is the write side for readMapOfJsonElementToListOfBoolean.
     */
    public static void writeMapOfJsonElementToListOfBoolean(final Parcel out, final int flags, final java.util.Map<JsonElement, List<Boolean>> value) {
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            for (Map.Entry<JsonElement, List<Boolean>> e : value.entrySet()) {
                final JsonElement k = e.getKey();
                final List<Boolean> v = e.getValue();
                writeJsonElement(out, flags, k);
                writeListOfBoolean(out, flags, v);
            }
        }
    }

    /**
     * This reader has the same framing as the other JsonElement-keyed readers. Each value list is
     * read with readListOfCharacter.
     */
    public static java.util.Map<JsonElement, List<Character>> readMapOfJsonElementToListOfCharacter(final Parcel in) {
        final int length = in.readInt();
        if (length > -1) {
            final java.util.Map<JsonElement, List<Character>> result = new java.util.HashMap<>(length);
            for (int i = 0; i < length; ++i) {
                final JsonElement key = readJsonElement(in);
                final List<Character> value = readListOfCharacter(in);
                result.put(key, value);
            }
            return result;
        }
        return null;
    }

    /**
     * This is the write side for readMapOfJsonElementToListOfCharacter.
     */
    public static void writeMapOfJsonElementToListOfCharacter(final Parcel out, final int flags, final java.util.Map<JsonElement, List<Character>> value) {
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            for (Map.Entry<JsonElement, List<Character>> e : value.entrySet()) {
                final JsonElement k = e.getKey();
                final List<Character> v = e.getValue();
                writeJsonElement(out, flags, k);
                writeListOfCharacter(out, flags, v);
            }
        }
    }

    /**
     * This reader has the same framing as the other JsonElement-keyed readers. Each value list is
     * read with readListOfString.
     */
    public static java.util.Map<JsonElement, List<String>> readMapOfJsonElementToListOfString(final Parcel in) {
        final int length = in.readInt();
        if (length > -1) {
            final java.util.Map<JsonElement, List<String>> result = new java.util.HashMap<>(length);
            for (int i = 0; i < length; ++i) {
                final JsonElement key = readJsonElement(in);
                final List<String> value = readListOfString(in);
                result.put(key, value);
            }
            return result;
        }
        return null;
    }

    /**
     * This is the write side for readMapOfJsonElementToListOfString.
     */
    public static void writeMapOfJsonElementToListOfString(final Parcel out, final int flags, final java.util.Map<JsonElement, List<String>> value) {
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            for (Map.Entry<JsonElement, List<String>> e : value.entrySet()) {
                final JsonElement k = e.getKey();
                final List<String> v = e.getValue();
                writeJsonElement(out, flags, k);
                writeListOfString(out, flags, v);
            }
        }
    }

    /**
     * This reader has the same framing as the other JsonElement-keyed readers. Each value list is
     * read with readListOfDate.
     */
    public static java.util.Map<JsonElement, List<java.util.Date>> readMapOfJsonElementToListOfDate(final Parcel in) {
        final int length = in.readInt();
        if (length > -1) {
            final java.util.Map<JsonElement, List<java.util.Date>> result = new java.util.HashMap<>(length);
            for (int i = 0; i < length; ++i) {
                final JsonElement key = readJsonElement(in);
                final List<java.util.Date> value = readListOfDate(in);
                result.put(key, value);
            }
            return result;
        }
        return null;
    }

    /**
     * This is the write side for readMapOfJsonElementToListOfDate.
     */
    public static void writeMapOfJsonElementToListOfDate(final Parcel out, final int flags, final java.util.Map<JsonElement, List<java.util.Date>> value) {
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            for (Map.Entry<JsonElement, List<java.util.Date>> e : value.entrySet()) {
                final JsonElement k = e.getKey();
                final List<java.util.Date> v = e.getValue();
                writeJsonElement(out, flags, k);
                writeListOfDate(out, flags, v);
            }
        }
    }

    /**
     * This reader has the same framing as the other JsonElement-keyed readers. Each value list is
     * read with readListOfBigDecimal.
     */
    public static java.util.Map<JsonElement, List<BigDecimal>> readMapOfJsonElementToListOfBigDecimal(final Parcel in) {
        final int length = in.readInt();
        if (length > -1) {
            final java.util.Map<JsonElement, List<BigDecimal>> result = new java.util.HashMap<>(length);
            for (int i = 0; i < length; ++i) {
                final JsonElement key = readJsonElement(in);
                final List<BigDecimal> value = readListOfBigDecimal(in);
                result.put(key, value);
            }
            return result;
        }
        return null;
    }

    /**
     * This is the write side for readMapOfJsonElementToListOfBigDecimal.
     */
    public static void writeMapOfJsonElementToListOfBigDecimal(final Parcel out, final int flags, final java.util.Map<JsonElement, List<BigDecimal>> value) {
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            for (Map.Entry<JsonElement, List<BigDecimal>> e : value.entrySet()) {
                final JsonElement k = e.getKey();
                final List<BigDecimal> v = e.getValue();
                writeJsonElement(out, flags, k);
                writeListOfBigDecimal(out, flags, v);
            }
        }
    }

    /**
     * This reader has the same framing as the other JsonElement-keyed readers. Each value list is
     * read with readListOfSerializable.
     */
    public static java.util.Map<JsonElement, List<java.io.Serializable>> readMapOfJsonElementToListOfSerializable(final Parcel in) {
        final int length = in.readInt();
        if (length > -1) {
            final java.util.Map<JsonElement, List<java.io.Serializable>> result = new java.util.HashMap<>(length);
            for (int i = 0; i < length; ++i) {
                final JsonElement key = readJsonElement(in);
                final List<java.io.Serializable> value = readListOfSerializable(in);
                result.put(key, value);
            }
            return result;
        }
        return null;
    }

    /**
     * This is the write side for readMapOfJsonElementToListOfSerializable.
     */
    public static void writeMapOfJsonElementToListOfSerializable(final Parcel out, final int flags, final java.util.Map<JsonElement, List<java.io.Serializable>> value) {
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            for (Map.Entry<JsonElement, List<java.io.Serializable>> e : value.entrySet()) {
                final JsonElement k = e.getKey();
                final List<java.io.Serializable> v = e.getValue();
                writeJsonElement(out, flags, k);
                writeListOfSerializable(out, flags, v);
            }
        }
    }

    /**
     * This reader has the same framing as the other JsonElement-keyed readers. Each value list is
     * read with readListOfBundle.
     */
    public static java.util.Map<JsonElement, List<Bundle>> readMapOfJsonElementToListOfBundle(final Parcel in) {
        final int length = in.readInt();
        if (length > -1) {
            final java.util.Map<JsonElement, List<Bundle>> result = new java.util.HashMap<>(length);
            for (int i = 0; i < length; ++i) {
                final JsonElement key = readJsonElement(in);
                final List<Bundle> value = readListOfBundle(in);
                result.put(key, value);
            }
            return result;
        }
        return null;
    }

    /**
     * This is the write side for readMapOfJsonElementToListOfBundle.
     */
    public static void writeMapOfJsonElementToListOfBundle(final Parcel out, final int flags, final java.util.Map<JsonElement, List<Bundle>> value) {
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            for (Map.Entry<JsonElement, List<Bundle>> e : value.entrySet()) {
                final JsonElement k = e.getKey();
                final List<Bundle> v = e.getValue();
                writeJsonElement(out, flags, k);
                writeListOfBundle(out, flags, v);
            }
        }
    }

    /**
     * The element type T of each list is fixed by the caller's assignment rather than by anything
     * in the parcel. Here the keys stay JsonElement.
     */
    public static <T extends Parcelable> java.util.Map<JsonElement, List<T>> readMapOfJsonElementToListOfParcelable(final Parcel in) {
        final int length = in.readInt();
        if (length > -1) {
            final java.util.Map<JsonElement, List<T>> result = new java.util.HashMap<>(length);
            for (int i = 0; i < length; ++i) {
                final JsonElement key = readJsonElement(in);
                final List<T> value = readListOfParcelable(in);
                result.put(key, value);
            }
            return result;
        }
        return null;
    }

    /**
     * This is the write side for readMapOfJsonElementToListOfParcelable. The reader must be given
     * the same element type T that was written.
     */
    public static <T extends Parcelable> void writeMapOfJsonElementToListOfParcelable(final Parcel out, final int flags, final java.util.Map<JsonElement, List<T>> value) {
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            for (Map.Entry<JsonElement, List<T>> e : value.entrySet()) {
                final JsonElement k = e.getKey();
                final List<T> v = e.getValue();
                writeJsonElement(out, flags, k);
                writeListOfParcelable(out, flags, v);
            }
        }
    }

    /**
     * Both the keys and the list elements are JsonElement values. Each key comes first and then
     * its list, with the same count framing as the other readers.
     */
    public static java.util.Map<JsonElement, List<JsonElement>> readMapOfJsonElementToListOfJsonElement(final Parcel in) {
        final int length = in.readInt();
        if (length > -1) {
            final java.util.Map<JsonElement, List<JsonElement>> result = new java.util.HashMap<>(length);
            for (int i = 0; i < length; ++i) {
                final JsonElement key = readJsonElement(in);
                final List<JsonElement> value = readListOfJsonElement(in);
                result.put(key, value);
            }
            return result;
        }
        return null;
    }

    /**
     * This is the write side for readMapOfJsonElementToListOfJsonElement. A null map is written as
     * -1, and an empty map as 0 with no entries after it.
     */
    public static void writeMapOfJsonElementToListOfJsonElement(final Parcel out, final int flags, final java.util.Map<JsonElement, List<JsonElement>> value) {
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            for (Map.Entry<JsonElement, List<JsonElement>> e : value.entrySet()) {
                final JsonElement k = e.getKey();
                final List<JsonElement> v = e.getValue();
                writeJsonElement(out, flags, k);
                writeListOfJsonElement(out, flags, v);
            }
        }
    }
}
