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
 * Every map helper here shares one wire layout: an int entry count, then each entry as its key
 * followed by its value list. A count of -1 stands for a null map and 0 for an empty one, so null
 * and empty survive a round trip as different values.
 */
@SuppressWarnings("WeakerAccess")
public final class ParcelIoUtilities {
    /**
     * Reads what writeMapOfBundleToListOfByte wrote. A negative count returns null and reads
     * nothing more; otherwise exactly that many key/value pairs are read.
     */
    public static Map<Bundle, List<Byte>> readMapOfBundleToListOfByte(Parcel in) {
        Map<Bundle, List<Byte>> result = null;
        int length = in.readInt();
        // Any negative count, not just -1, is taken as a null map, so nothing past the count is
        // read. A map with two entries is stored as 2, key1, list1, key2, list2. A null map is
        // stored as just -1.
        if (length > -1) {
            // The capacity comes straight from the count in the parcel. Entries are read one by
            // one afterwards, so a count larger than the pairs actually present fails partway
            // through the loop rather than here.
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // Key before value is the order the writer uses. Swapping these two reads would
                // shift every later read in the parcel out of step.
                Bundle key = readBundle(in);
                List<Byte> value = readListOfByte(in);
                // If two entries decode to keys that are equal, the later one replaces the
                // earlier. The returned map can then hold fewer entries than the count that was
                // read.
                result.put(key, value);
            }
        }
        // Null when the stored count was negative; otherwise a new HashMap. The writer's entry
        // order is not kept, because HashMap does not preserve insertion order.
        return result;
    }
    
    /**
     * Writes the layout read by readMapOfBundleToListOfByte. Flags are passed unchanged to the key
     * and value writers.
     */
    public static void writeMapOfBundleToListOfByte(Parcel out, int flags, Map<Bundle, List<Byte>> value) {
        // -1 is the null marker that every reader here checks for. An empty map writes 0 and no
        // entries after it.
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        // Nothing follows the -1 marker, so the reader must stop right after the count when it
        // sees a negative value.
        if (length > -1) {
            Set<Map.Entry<Bundle, List<Byte>>> entries = value.entrySet();
            for (Map.Entry<Bundle, List<Byte>> e : entries) {
                // Entries go out in the map's own iteration order, each as key then value. This
                // must stay in step with the read loop.
                writeBundle(out, flags, e.getKey());
                // The value list is written by its own helper, which must write exactly what
                // readListOfByte consumes. Otherwise the next key is read from the wrong position.
                writeListOfByte(out, flags, e.getValue());
            }
        }
    }
    
    /**
     * Same count-then-pairs layout as readMapOfBundleToListOfByte, with Short lists as values.
     */
    public static Map<Bundle, List<Short>> readMapOfBundleToListOfShort(Parcel in) {
        Map<Bundle, List<Short>> result = null;
        int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Bundle key = readBundle(in);
                List<Short> value = readListOfShort(in);
                result.put(key, value);
            }
        }
        return result;
    }
    
    /**
     * Pairs with readMapOfBundleToListOfShort. A null map writes only -1.
     */
    public static void writeMapOfBundleToListOfShort(Parcel out, int flags, Map<Bundle, List<Short>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Bundle, List<Short>>> entries = value.entrySet();
            for (Map.Entry<Bundle, List<Short>> e : entries) {
                writeBundle(out, flags, e.getKey());
                writeListOfShort(out, flags, e.getValue());
            }
        }
    }
    
    /**
     * Same layout with Integer lists as values. A negative count yields null.
     */
    public static Map<Bundle, List<Integer>> readMapOfBundleToListOfInteger(Parcel in) {
        Map<Bundle, List<Integer>> result = null;
        int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Bundle key = readBundle(in);
                List<Integer> value = readListOfInteger(in);
                result.put(key, value);
            }
        }
        return result;
    }
    
    /**
     * Pairs with readMapOfBundleToListOfInteger. Key and value order must match the reader.
     */
    public static void writeMapOfBundleToListOfInteger(Parcel out, int flags, Map<Bundle, List<Integer>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Bundle, List<Integer>>> entries = value.entrySet();
            for (Map.Entry<Bundle, List<Integer>> e : entries) {
                writeBundle(out, flags, e.getKey());
                writeListOfInteger(out, flags, e.getValue());
            }
        }
    }
    
    /**
     * Same layout with Long lists as values.
     */
    public static Map<Bundle, List<Long>> readMapOfBundleToListOfLong(Parcel in) {
        Map<Bundle, List<Long>> result = null;
        int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Bundle key = readBundle(in);
                List<Long> value = readListOfLong(in);
                result.put(key, value);
            }
        }
        return result;
    }
    
    /**
     * Pairs with readMapOfBundleToListOfLong.
     */
    public static void writeMapOfBundleToListOfLong(Parcel out, int flags, Map<Bundle, List<Long>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Bundle, List<Long>>> entries = value.entrySet();
            for (Map.Entry<Bundle, List<Long>> e : entries) {
                writeBundle(out, flags, e.getKey());
                writeListOfLong(out, flags, e.getValue());
            }
        }
    }
    
    /**
     * Same layout with Float lists as values.
     */
    public static Map<Bundle, List<Float>> readMapOfBundleToListOfFloat(Parcel in) {
        Map<Bundle, List<Float>> result = null;
        int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Bundle key = readBundle(in);
                List<Float> value = readListOfFloat(in);
                result.put(key, value);
            }
        }
        return result;
    }
    
    /**
     * Pairs with readMapOfBundleToListOfFloat.
     */
    public static void writeMapOfBundleToListOfFloat(Parcel out, int flags, Map<Bundle, List<Float>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Bundle, List<Float>>> entries = value.entrySet();
            for (Map.Entry<Bundle, List<Float>> e : entries) {
                writeBundle(out, flags, e.getKey());
                writeListOfFloat(out, flags, e.getValue());
            }
        }
    }
    
    /**
     * Same layout with Double lists as values.
     */
    public static Map<Bundle, List<Double>> readMapOfBundleToListOfDouble(Parcel in) {
        Map<Bundle, List<Double>> result = null;
        int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Bundle key = readBundle(in);
                List<Double> value = readListOfDouble(in);
                result.put(key, value);
            }
        }
        return result;
    }
    
    /**
     * Pairs with readMapOfBundleToListOfDouble.
     */
    public static void writeMapOfBundleToListOfDouble(Parcel out, int flags, Map<Bundle, List<Double>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Bundle, List<Double>>> entries = value.entrySet();
            for (Map.Entry<Bundle, List<Double>> e : entries) {
                writeBundle(out, flags, e.getKey());
                writeListOfDouble(out, flags, e.getValue());
            }
        }
    }
    
    /**
     * Same layout with Boolean lists as values.
     */
    public static Map<Bundle, List<Boolean>> readMapOfBundleToListOfBoolean(Parcel in) {
        Map<Bundle, List<Boolean>> result = null;
        int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Bundle key = readBundle(in);
                List<Boolean> value = readListOfBoolean(in);
                result.put(key, value);
            }
        }
        return result;
    }
    
    /**
     * Pairs with readMapOfBundleToListOfBoolean.
     */
    public static void writeMapOfBundleToListOfBoolean(Parcel out, int flags, Map<Bundle, List<Boolean>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Bundle, List<Boolean>>> entries = value.entrySet();
            for (Map.Entry<Bundle, List<Boolean>> e : entries) {
                writeBundle(out, flags, e.getKey());
                writeListOfBoolean(out, flags, e.getValue());
            }
        }
    }
    
    /**
     * Same layout with Character lists as values.
     */
    public static Map<Bundle, List<Character>> readMapOfBundleToListOfCharacter(Parcel in) {
        Map<Bundle, List<Character>> result = null;
        int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Bundle key = readBundle(in);
                List<Character> value = readListOfCharacter(in);
                result.put(key, value);
            }
        }
        return result;
    }
    
    /**
     * Pairs with readMapOfBundleToListOfCharacter.
     */
    public static void writeMapOfBundleToListOfCharacter(Parcel out, int flags, Map<Bundle, List<Character>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Bundle, List<Character>>> entries = value.entrySet();
            for (Map.Entry<Bundle, List<Character>> e : entries) {
                writeBundle(out, flags, e.getKey());
                writeListOfCharacter(out, flags, e.getValue());
            }
        }
    }
    
    /**
     * Same layout with String lists as values.
     */
    public static Map<Bundle, List<String>> readMapOfBundleToListOfString(Parcel in) {
        Map<Bundle, List<String>> result = null;
        int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Bundle key = readBundle(in);
                List<String> value = readListOfString(in);
                result.put(key, value);
            }
        }
        return result;
    }
    
    /**
     * Pairs with readMapOfBundleToListOfString.
     */
    public static void writeMapOfBundleToListOfString(Parcel out, int flags, Map<Bundle, List<String>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Bundle, List<String>>> entries = value.entrySet();
            for (Map.Entry<Bundle, List<String>> e : entries) {
                writeBundle(out, flags, e.getKey());
                writeListOfString(out, flags, e.getValue());
            }
        }
    }
    
    /**
     * Same layout with Date lists as values.
     */
    public static Map<Bundle, List<Date>> readMapOfBundleToListOfDate(Parcel in) {
        Map<Bundle, List<Date>> result = null;
        int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Bundle key = readBundle(in);
                List<Date> value = readListOfDate(in);
                result.put(key, value);
            }
        }
        return result;
    }
    
    /**
     * Pairs with readMapOfBundleToListOfDate.
     */
    public static void writeMapOfBundleToListOfDate(Parcel out, int flags, Map<Bundle, List<Date>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Bundle, List<Date>>> entries = value.entrySet();
            for (Map.Entry<Bundle, List<Date>> e : entries) {
                writeBundle(out, flags, e.getKey());
                writeListOfDate(out, flags, e.getValue());
            }
        }
    }
    
    /**
     * Same layout with BigDecimal lists as values.
     */
    public static Map<Bundle, List<BigDecimal>> readMapOfBundleToListOfBigDecimal(Parcel in) {
        Map<Bundle, List<BigDecimal>> result = null;
        int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Bundle key = readBundle(in);
                List<BigDecimal> value = readListOfBigDecimal(in);
                result.put(key, value);
            }
        }
        return result;
    }
    
    /**
     * Pairs with readMapOfBundleToListOfBigDecimal.
     */
    public static void writeMapOfBundleToListOfBigDecimal(Parcel out, int flags, Map<Bundle, List<BigDecimal>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Bundle, List<BigDecimal>>> entries = value.entrySet();
            for (Map.Entry<Bundle, List<BigDecimal>> e : entries) {
                writeBundle(out, flags, e.getKey());
                writeListOfBigDecimal(out, flags, e.getValue());
            }
        }
    }
    
    /**
     * Same layout with Serializable lists as values.
     */
    public static Map<Bundle, List<Serializable>> readMapOfBundleToListOfSerializable(Parcel in) {
        Map<Bundle, List<Serializable>> result = null;
        int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Bundle key = readBundle(in);
                List<Serializable> value = readListOfSerializable(in);
                result.put(key, value);
            }
        }
        return result;
    }
    
    /**
     * Pairs with readMapOfBundleToListOfSerializable.
     */
    public static void writeMapOfBundleToListOfSerializable(Parcel out, int flags, Map<Bundle, List<Serializable>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Bundle, List<Serializable>>> entries = value.entrySet();
            for (Map.Entry<Bundle, List<Serializable>> e : entries) {
                writeBundle(out, flags, e.getKey());
                writeListOfSerializable(out, flags, e.getValue());
            }
        }
    }
    
    /**
     * Same layout, but both the keys and the list elements are Bundles.
     */
    public static Map<Bundle, List<Bundle>> readMapOfBundleToListOfBundle(Parcel in) {
        Map<Bundle, List<Bundle>> result = null;
        int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Bundle key = readBundle(in);
                List<Bundle> value = readListOfBundle(in);
                result.put(key, value);
            }
        }
        return result;
    }
    
    /**
     * Pairs with readMapOfBundleToListOfBundle.
     */
    public static void writeMapOfBundleToListOfBundle(Parcel out, int flags, Map<Bundle, List<Bundle>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Bundle, List<Bundle>>> entries = value.entrySet();
            for (Map.Entry<Bundle, List<Bundle>> e : entries) {
                writeBundle(out, flags, e.getKey());
                writeListOfBundle(out, flags, e.getValue());
            }
        }
    }
    
    /**
     * T is fixed by the caller's assignment, not by anything in the parcel. If the stored elements
     * are of another Parcelable type, the mismatch only shows when an element is used as T.
     */
    public static <T extends Parcelable> Map<Bundle, List<T>> readMapOfBundleToListOfParcelable(Parcel in) {
        Map<Bundle, List<T>> result = null;
        int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Bundle key = readBundle(in);
                // The element type comes only from the caller's choice of T, so the caller has to
                // pick the type that was written.
                List<T> value = readListOfParcelable(in);
                result.put(key, value);
            }
        }
        return result;
    }
    
    /**
     * Pairs with readMapOfBundleToListOfParcelable. The flags reach each element through
     * writeListOfParcelable.
     */
    public static <T extends Parcelable> void writeMapOfBundleToListOfParcelable(Parcel out, int flags, Map<Bundle, List<T>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Bundle, List<T>>> entries = value.entrySet();
            for (Map.Entry<Bundle, List<T>> e : entries) {
                writeBundle(out, flags, e.getKey());
                writeListOfParcelable(out, flags, e.getValue());
            }
        }
    }
    
    /**
     * Same layout with JsonElement lists as values.
     */
    public static Map<Bundle, List<JsonElement>> readMapOfBundleToListOfJsonElement(Parcel in) {
        Map<Bundle, List<JsonElement>> result = null;
        int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Bundle key = readBundle(in);
                List<JsonElement> value = readListOfJsonElement(in);
                result.put(key, value);
            }
        }
        return result;
    }
    
    /**
     * Pairs with readMapOfBundleToListOfJsonElement.
     */
    public static void writeMapOfBundleToListOfJsonElement(Parcel out, int flags, Map<Bundle, List<JsonElement>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Bundle, List<JsonElement>>> entries = value.entrySet();
            for (Map.Entry<Bundle, List<JsonElement>> e : entries) {
                writeBundle(out, flags, e.getKey());
                writeListOfJsonElement(out, flags, e.getValue());
            }
        }
    }
    
    /**
     * Keys are Parcelables of the caller-chosen type T. The keys read back are fresh objects, so
     * lookups into the result depend on T's equals and hashCode.
     */
    public static <T extends Parcelable> Map<T, List<Byte>> readMapOfParcelableToListOfByte(Parcel in) {
        Map<T, List<Byte>> result = null;
        int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key is read before its value list, mirroring the writer.
                T key = readParcelable(in);
                List<Byte> value = readListOfByte(in);
                result.put(key, value);
            }
        }
        return result;
    }
    
    /**
     * Pairs with readMapOfParcelableToListOfByte. Each key goes through writeParcelable with the
     * same flags.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToListOfByte(Parcel out, int flags, Map<T, List<Byte>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<T, List<Byte>>> entries = value.entrySet();
            for (Map.Entry<T, List<Byte>> e : entries) {
                writeParcelable(out, flags, e.getKey());
                writeListOfByte(out, flags, e.getValue());
            }
        }
    }
    
    /**
     * Same as readMapOfParcelableToListOfByte, with Short lists as values.
     */
    public static <T extends Parcelable> Map<T, List<Short>> readMapOfParcelableToListOfShort(Parcel in) {
        Map<T, List<Short>> result = null;
        int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                T key = readParcelable(in);
                List<Short> value = readListOfShort(in);
                result.put(key, value);
            }
        }
        return result;
    }
    
    /**
     * Pairs with readMapOfParcelableToListOfShort.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToListOfShort(Parcel out, int flags, Map<T, List<Short>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<T, List<Short>>> entries = value.entrySet();
            for (Map.Entry<T, List<Short>> e : entries) {
                writeParcelable(out, flags, e.getKey());
                writeListOfShort(out, flags, e.getValue());
            }
        }
    }
    
    /**
     * Parcelable keys with Integer lists as values. A negative count yields null.
     */
    public static <T extends Parcelable> Map<T, List<Integer>> readMapOfParcelableToListOfInteger(Parcel in) {
        Map<T, List<Integer>> result = null;
        int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                T key = readParcelable(in);
                List<Integer> value = readListOfInteger(in);
                result.put(key, value);
            }
        }
        return result;
    }
    
    /**
     * Pairs with readMapOfParcelableToListOfInteger.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToListOfInteger(Parcel out, int flags, Map<T, List<Integer>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<T, List<Integer>>> entries = value.entrySet();
            for (Map.Entry<T, List<Integer>> e : entries) {
                writeParcelable(out, flags, e.getKey());
                writeListOfInteger(out, flags, e.getValue());
            }
        }
    }
    
    /**
     * Parcelable keys with Long lists as values.
     */
    public static <T extends Parcelable> Map<T, List<Long>> readMapOfParcelableToListOfLong(Parcel in) {
        Map<T, List<Long>> result = null;
        int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                T key = readParcelable(in);
                List<Long> value = readListOfLong(in);
                result.put(key, value);
            }
        }
        return result;
    }
    
    /**
     * Pairs with readMapOfParcelableToListOfLong.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToListOfLong(Parcel out, int flags, Map<T, List<Long>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<T, List<Long>>> entries = value.entrySet();
            for (Map.Entry<T, List<Long>> e : entries) {
                writeParcelable(out, flags, e.getKey());
                writeListOfLong(out, flags, e.getValue());
            }
        }
    }
    
    /**
     * Parcelable keys with Float lists as values.
     */
    public static <T extends Parcelable> Map<T, List<Float>> readMapOfParcelableToListOfFloat(Parcel in) {
        Map<T, List<Float>> result = null;
        int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                T key = readParcelable(in);
                List<Float> value = readListOfFloat(in);
                result.put(key, value);
            }
        }
        return result;
    }
    
    /**
     * Pairs with readMapOfParcelableToListOfFloat.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToListOfFloat(Parcel out, int flags, Map<T, List<Float>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<T, List<Float>>> entries = value.entrySet();
            for (Map.Entry<T, List<Float>> e : entries) {
                writeParcelable(out, flags, e.getKey());
                writeListOfFloat(out, flags, e.getValue());
            }
        }
    }
    
    /**
     * Parcelable keys with Double lists as values.
     */
    public static <T extends Parcelable> Map<T, List<Double>> readMapOfParcelableToListOfDouble(Parcel in) {
        Map<T, List<Double>> result = null;
        int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                T key = readParcelable(in);
                List<Double> value = readListOfDouble(in);
                result.put(key, value);
            }
        }
        return result;
    }
    
    /**
     * Pairs with readMapOfParcelableToListOfDouble.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToListOfDouble(Parcel out, int flags, Map<T, List<Double>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<T, List<Double>>> entries = value.entrySet();
            for (Map.Entry<T, List<Double>> e : entries) {
                writeParcelable(out, flags, e.getKey());
                writeListOfDouble(out, flags, e.getValue());
            }
        }
    }
    
    /**
     * Parcelable keys with Boolean lists as values.
     */
    public static <T extends Parcelable> Map<T, List<Boolean>> readMapOfParcelableToListOfBoolean(Parcel in) {
        Map<T, List<Boolean>> result = null;
        int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                T key = readParcelable(in);
                List<Boolean> value = readListOfBoolean(in);
                result.put(key, value);
            }
        }
        return result;
    }
    
    /**
     * Pairs with readMapOfParcelableToListOfBoolean.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToListOfBoolean(Parcel out, int flags, Map<T, List<Boolean>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<T, List<Boolean>>> entries = value.entrySet();
            for (Map.Entry<T, List<Boolean>> e : entries) {
                writeParcelable(out, flags, e.getKey());
                writeListOfBoolean(out, flags, e.getValue());
            }
        }
    }
    
    /**
     * Parcelable keys with Character lists as values.
     */
    public static <T extends Parcelable> Map<T, List<Character>> readMapOfParcelableToListOfCharacter(Parcel in) {
        Map<T, List<Character>> result = null;
        int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                T key = readParcelable(in);
                List<Character> value = readListOfCharacter(in);
                result.put(key, value);
            }
        }
        return result;
    }
    
    /**
     * Pairs with readMapOfParcelableToListOfCharacter. Writing -1 for null keeps it distinct from
     * an empty map.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToListOfCharacter(Parcel out, int flags, Map<T, List<Character>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<T, List<Character>>> entries = value.entrySet();
            for (Map.Entry<T, List<Character>> e : entries) {
                writeParcelable(out, flags, e.getKey());
                writeListOfCharacter(out, flags, e.getValue());
            }
        }
    }
}
