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
import java.util.Map.Entry;
import java.util.Set;

/**
 * Static helpers that write and read maps whose values are lists, flattened into a Parcel. Each
 * map is written as an int count and then, for each entry, the key followed by its list. The
 * matching read method consumes the same fields in the same order. A Parcel carries no field names
 * or type tags for this layout, so every writer and its reader must stay in lockstep. Reordering,
 * adding or dropping a field on one side only shifts every later read.
 */
public final class ParcelIoUtilities {

    /**
     * Reverses writeMapOfBigDecimalToListOfString. It returns null when the count is -1, and an
     * empty map when the count is 0.
     */
    public static Map<BigDecimal, List<String>> readMapOfBigDecimalToListOfString(Parcel in) {
        // The count comes first because the writer puts it before any entry. Reading anything else
        // first would misalign the whole stream.
        int length = in.readInt();
        Map<BigDecimal, List<String>> out = null;
        // Any negative count yields null, not only -1, and the loop below reads no entries. A
        // count of 0 gives an empty map that is distinct from null, so a written empty map comes
        // back empty.
        if (length > -1) {
            // The count is used as the initial capacity. It sizes the table up front only; the
            // loop alone decides how many entries are read.
            out = new HashMap<BigDecimal, List<String>>(length);
            for (int i = 0; i < length; i++) {
                // The key must be read before the value, matching the order the writer uses in
                // each entry.
                BigDecimal key = readBigDecimal(in);
                List<String> value = readListOfString(in);
                // If two read keys compare equal, the later put replaces the earlier list. The
                // result then holds fewer entries than the count, even though all of the count's
                // entries were consumed from the parcel.
                out.put(key, value);
            }
        }
        // The caller receives a new HashMap, so the writer's iteration order is not kept.
        return out;
    }

    /**
     * Writes a count of -1 for a null map, and otherwise the size followed by each key and its
     * list. The flags are passed unchanged to the per-element writers.
     */
    public static void writeMapOfBigDecimalToListOfString(Parcel out, int flags, Map<BigDecimal, List<String>> value) {
        // The value -1 is the null marker that every reader in this class tests with "length >
        // -1". Any other sentinel would have to change on both sides.
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        // With a null map nothing follows the -1, so the reader must not try to read any entries.
        if (length > -1) {
            Set<Entry<BigDecimal, List<String>>> entries = value.entrySet();
            // Entries go out in the map's own iteration order. Because the reader rebuilds a
            // HashMap, no order is carried across.
            for (Entry<BigDecimal, List<String>> e : entries) {
                // The key comes before the value within each entry.
                // readMapOfBigDecimalToListOfString reads them in the same order.
                writeBigDecimal(out, flags, e.getKey());
                writeListOfString(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same layout as the String variant, with each value read as a List of Date.
     */
    public static Map<BigDecimal, List<Date>> readMapOfBigDecimalToListOfDate(Parcel in) {
        int length = in.readInt();
        Map<BigDecimal, List<Date>> out = null;
        if (length > -1) {
            out = new HashMap<BigDecimal, List<Date>>(length);
            for (int i = 0; i < length; i++) {
                BigDecimal key = readBigDecimal(in);
                List<Date> value = readListOfDate(in);
                out.put(key, value);
            }
        }
        return out;
    }

    /**
     * Writes a count, or -1 for null, and then each key with its Date list. It must stay in step
     * with readMapOfBigDecimalToListOfDate.
     */
    public static void writeMapOfBigDecimalToListOfDate(Parcel out, int flags, Map<BigDecimal, List<Date>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Entry<BigDecimal, List<Date>>> entries = value.entrySet();
            for (Entry<BigDecimal, List<Date>> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeListOfDate(out, flags, e.getValue());
            }
        }
    }

    /**
     * Both the key and every list element are BigDecimal, but they go through different helpers:
     * readBigDecimal for the key and readListOfBigDecimal for the value.
     */
    public static Map<BigDecimal, List<BigDecimal>> readMapOfBigDecimalToListOfBigDecimal(Parcel in) {
        int length = in.readInt();
        Map<BigDecimal, List<BigDecimal>> out = null;
        if (length > -1) {
            out = new HashMap<BigDecimal, List<BigDecimal>>(length);
            for (int i = 0; i < length; i++) {
                BigDecimal key = readBigDecimal(in);
                List<BigDecimal> value = readListOfBigDecimal(in);
                out.put(key, value);
            }
        }
        return out;
    }

    /**
     * The mirror of readMapOfBigDecimalToListOfBigDecimal: count first, then key and list pairs.
     */
    public static void writeMapOfBigDecimalToListOfBigDecimal(Parcel out, int flags,
            Map<BigDecimal, List<BigDecimal>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Entry<BigDecimal, List<BigDecimal>>> entries = value.entrySet();
            for (Entry<BigDecimal, List<BigDecimal>> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeListOfBigDecimal(out, flags, e.getValue());
            }
        }
    }

    /**
     * Each value is read as a List of Serializable. The key is still a BigDecimal.
     */
    public static Map<BigDecimal, List<Serializable>> readMapOfBigDecimalToListOfSerializable(Parcel in) {
        int length = in.readInt();
        Map<BigDecimal, List<Serializable>> out = null;
        if (length > -1) {
            out = new HashMap<BigDecimal, List<Serializable>>(length);
            for (int i = 0; i < length; i++) {
                BigDecimal key = readBigDecimal(in);
                List<Serializable> value = readListOfSerializable(in);
                out.put(key, value);
            }
        }
        return out;
    }

    /**
     * Must match readMapOfBigDecimalToListOfSerializable field for field.
     */
    public static void writeMapOfBigDecimalToListOfSerializable(Parcel out, int flags,
            Map<BigDecimal, List<Serializable>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Entry<BigDecimal, List<Serializable>>> entries = value.entrySet();
            for (Entry<BigDecimal, List<Serializable>> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeListOfSerializable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Each value is read as a List of Bundle, in the same count-then-pairs layout.
     */
    public static Map<BigDecimal, List<Bundle>> readMapOfBigDecimalToListOfBundle(Parcel in) {
        int length = in.readInt();
        Map<BigDecimal, List<Bundle>> out = null;
        if (length > -1) {
            out = new HashMap<BigDecimal, List<Bundle>>(length);
            for (int i = 0; i < length; i++) {
                BigDecimal key = readBigDecimal(in);
                List<Bundle> value = readListOfBundle(in);
                out.put(key, value);
            }
        }
        return out;
    }

    /**
     * Must match readMapOfBigDecimalToListOfBundle field for field.
     */
    public static void writeMapOfBigDecimalToListOfBundle(Parcel out, int flags, Map<BigDecimal, List<Bundle>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Entry<BigDecimal, List<Bundle>>> entries = value.entrySet();
            for (Entry<BigDecimal, List<Bundle>> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeListOfBundle(out, flags, e.getValue());
            }
        }
    }

    /**
     * T is inferred from the caller's assignment, not from the parcel. Whatever
     * readListOfParcelable produces is returned as List of T, so the caller has to expect the same
     * element type that was written.
     */
    public static <T extends Parcelable> Map<BigDecimal, List<T>> readMapOfBigDecimalToListOfParcelable(Parcel in) {
        int length = in.readInt();
        Map<BigDecimal, List<T>> out = null;
        if (length > -1) {
            out = new HashMap<BigDecimal, List<T>>(length);
            for (int i = 0; i < length; i++) {
                BigDecimal key = readBigDecimal(in);
                // No check is made here that the elements are really of type T.
                List<T> value = readListOfParcelable(in);
                out.put(key, value);
            }
        }
        return out;
    }

    /**
     * The counterpart of readMapOfBigDecimalToListOfParcelable. The flags reach
     * writeListOfParcelable unchanged.
     */
    public static <T extends Parcelable> void writeMapOfBigDecimalToListOfParcelable(Parcel out, int flags,
            Map<BigDecimal, List<T>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Entry<BigDecimal, List<T>>> entries = value.entrySet();
            for (Entry<BigDecimal, List<T>> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeListOfParcelable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Each value is read as a List of JsonElement, after a BigDecimal key.
     */
    public static Map<BigDecimal, List<JsonElement>> readMapOfBigDecimalToListOfJsonElement(Parcel in) {
        int length = in.readInt();
        Map<BigDecimal, List<JsonElement>> out = null;
        if (length > -1) {
            out = new HashMap<BigDecimal, List<JsonElement>>(length);
            for (int i = 0; i < length; i++) {
                BigDecimal key = readBigDecimal(in);
                List<JsonElement> value = readListOfJsonElement(in);
                out.put(key, value);
            }
        }
        return out;
    }

    /**
     * Must match readMapOfBigDecimalToListOfJsonElement field for field.
     */
    public static void writeMapOfBigDecimalToListOfJsonElement(Parcel out, int flags,
            Map<BigDecimal, List<JsonElement>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Entry<BigDecimal, List<JsonElement>>> entries = value.entrySet();
            for (Entry<BigDecimal, List<JsonElement>> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeListOfJsonElement(out, flags, e.getValue());
            }
        }
    }

    /**
     * The key family switches here. Keys are read with readSerializable instead of readBigDecimal,
     * so a map written by a BigDecimal-keyed writer cannot be read back with these methods.
     */
    public static Map<Serializable, List<Byte>> readMapOfSerializableToListOfByte(Parcel in) {
        int length = in.readInt();
        Map<Serializable, List<Byte>> out = null;
        if (length > -1) {
            out = new HashMap<Serializable, List<Byte>>(length);
            for (int i = 0; i < length; i++) {
                // The key is read before the list, in the same order
                // writeMapOfSerializableToListOfByte writes them.
                Serializable key = readSerializable(in);
                // Keys that compare equal after reading collapse into one entry, and the last list
                // read wins.
                List<Byte> value = readListOfByte(in);
                out.put(key, value);
            }
        }
        return out;
    }

    /**
     * Count or -1, then serializable key and Byte list pairs.
     */
    public static void writeMapOfSerializableToListOfByte(Parcel out, int flags, Map<Serializable, List<Byte>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Entry<Serializable, List<Byte>>> entries = value.entrySet();
            for (Entry<Serializable, List<Byte>> e : entries) {
                writeSerializable(out, flags, e.getKey());
                writeListOfByte(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same layout as the Byte variant, with each value read as a List of Short.
     */
    public static Map<Serializable, List<Short>> readMapOfSerializableToListOfShort(Parcel in) {
        int length = in.readInt();
        Map<Serializable, List<Short>> out = null;
        if (length > -1) {
            out = new HashMap<Serializable, List<Short>>(length);
            for (int i = 0; i < length; i++) {
                Serializable key = readSerializable(in);
                List<Short> value = readListOfShort(in);
                out.put(key, value);
            }
        }
        return out;
    }

    /**
     * Must match readMapOfSerializableToListOfShort.
     */
    public static void writeMapOfSerializableToListOfShort(Parcel out, int flags, Map<Serializable, List<Short>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Entry<Serializable, List<Short>>> entries = value.entrySet();
            for (Entry<Serializable, List<Short>> e : entries) {
                writeSerializable(out, flags, e.getKey());
                writeListOfShort(out, flags, e.getValue());
            }
        }
    }

    /**
     * Each value is read as a List of Integer.
     */
    public static Map<Serializable, List<Integer>> readMapOfSerializableToListOfInteger(Parcel in) {
        int length = in.readInt();
        Map<Serializable, List<Integer>> out = null;
        if (length > -1) {
            out = new HashMap<Serializable, List<Integer>>(length);
            for (int i = 0; i < length; i++) {
                Serializable key = readSerializable(in);
                List<Integer> value = readListOfInteger(in);
                out.put(key, value);
            }
        }
        return out;
    }

    /**
     * Must match readMapOfSerializableToListOfInteger.
     */
    public static void writeMapOfSerializableToListOfInteger(Parcel out, int flags,
            Map<Serializable, List<Integer>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Entry<Serializable, List<Integer>>> entries = value.entrySet();
            for (Entry<Serializable, List<Integer>> e : entries) {
                writeSerializable(out, flags, e.getKey());
                writeListOfInteger(out, flags, e.getValue());
            }
        }
    }

    /**
     * Each value is read as a List of Long.
     */
    public static Map<Serializable, List<Long>> readMapOfSerializableToListOfLong(Parcel in) {
        int length = in.readInt();
        Map<Serializable, List<Long>> out = null;
        if (length > -1) {
            out = new HashMap<Serializable, List<Long>>(length);
            for (int i = 0; i < length; i++) {
                Serializable key = readSerializable(in);
                List<Long> value = readListOfLong(in);
                out.put(key, value);
            }
        }
        return out;
    }

    /**
     * Must match readMapOfSerializableToListOfLong.
     */
    public static void writeMapOfSerializableToListOfLong(Parcel out, int flags, Map<Serializable, List<Long>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Entry<Serializable, List<Long>>> entries = value.entrySet();
            for (Entry<Serializable, List<Long>> e : entries) {
                writeSerializable(out, flags, e.getKey());
                writeListOfLong(out, flags, e.getValue());
            }
        }
    }

    /**
     * Each value is read as a List of Float.
     */
    public static Map<Serializable, List<Float>> readMapOfSerializableToListOfFloat(Parcel in) {
        int length = in.readInt();
        Map<Serializable, List<Float>> out = null;
        if (length > -1) {
            out = new HashMap<Serializable, List<Float>>(length);
            for (int i = 0; i < length; i++) {
                Serializable key = readSerializable(in);
                List<Float> value = readListOfFloat(in);
                out.put(key, value);
            }
        }
        return out;
    }

    /**
     * Must match readMapOfSerializableToListOfFloat.
     */
    public static void writeMapOfSerializableToListOfFloat(Parcel out, int flags, Map<Serializable, List<Float>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Entry<Serializable, List<Float>>> entries = value.entrySet();
            for (Entry<Serializable, List<Float>> e : entries) {
                writeSerializable(out, flags, e.getKey());
                writeListOfFloat(out, flags, e.getValue());
            }
        }
    }

    /**
     * Each value is read as a List of Double.
     */
    public static Map<Serializable, List<Double>> readMapOfSerializableToListOfDouble(Parcel in) {
        int length = in.readInt();
        Map<Serializable, List<Double>> out = null;
        if (length > -1) {
            out = new HashMap<Serializable, List<Double>>(length);
            for (int i = 0; i < length; i++) {
                Serializable key = readSerializable(in);
                List<Double> value = readListOfDouble(in);
                out.put(key, value);
            }
        }
        return out;
    }

    /**
     * Must match readMapOfSerializableToListOfDouble.
     */
    public static void writeMapOfSerializableToListOfDouble(Parcel out, int flags,
            Map<Serializable, List<Double>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Entry<Serializable, List<Double>>> entries = value.entrySet();
            for (Entry<Serializable, List<Double>> e : entries) {
                writeSerializable(out, flags, e.getKey());
                writeListOfDouble(out, flags, e.getValue());
            }
        }
    }

    /**
     * Each value is read as a List of Boolean.
     */
    public static Map<Serializable, List<Boolean>> readMapOfSerializableToListOfBoolean(Parcel in) {
        int length = in.readInt();
        Map<Serializable, List<Boolean>> out = null;
        if (length > -1) {
            out = new HashMap<Serializable, List<Boolean>>(length);
            for (int i = 0; i < length; i++) {
                Serializable key = readSerializable(in);
                List<Boolean> value = readListOfBoolean(in);
                out.put(key, value);
            }
        }
        return out;
    }

    /**
     * Must match readMapOfSerializableToListOfBoolean.
     */
    public static void writeMapOfSerializableToListOfBoolean(Parcel out, int flags,
            Map<Serializable, List<Boolean>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Entry<Serializable, List<Boolean>>> entries = value.entrySet();
            for (Entry<Serializable, List<Boolean>> e : entries) {
                writeSerializable(out, flags, e.getKey());
                writeListOfBoolean(out, flags, e.getValue());
            }
        }
    }

    /**
     * Each value is read as a List of Character.
     */
    public static Map<Serializable, List<Character>> readMapOfSerializableToListOfCharacter(Parcel in) {
        int length = in.readInt();
        Map<Serializable, List<Character>> out = null;
        if (length > -1) {
            out = new HashMap<Serializable, List<Character>>(length);
            for (int i = 0; i < length; i++) {
                Serializable key = readSerializable(in);
                List<Character> value = readListOfCharacter(in);
                out.put(key, value);
            }
        }
        return out;
    }

    /**
     * Must match readMapOfSerializableToListOfCharacter.
     */
    public static void writeMapOfSerializableToListOfCharacter(Parcel out, int flags,
            Map<Serializable, List<Character>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Entry<Serializable, List<Character>>> entries = value.entrySet();
            for (Entry<Serializable, List<Character>> e : entries) {
                writeSerializable(out, flags, e.getKey());
                writeListOfCharacter(out, flags, e.getValue());
            }
        }
    }

    /**
     * Each value is read as a List of String.
     */
    public static Map<Serializable, List<String>> readMapOfSerializableToListOfString(Parcel in) {
        int length = in.readInt();
        Map<Serializable, List<String>> out = null;
        if (length > -1) {
            out = new HashMap<Serializable, List<String>>(length);
            for (int i = 0; i < length; i++) {
                Serializable key = readSerializable(in);
                List<String> value = readListOfString(in);
                out.put(key, value);
            }
        }
        return out;
    }

    /**
     * Must match readMapOfSerializableToListOfString.
     */
    public static void writeMapOfSerializableToListOfString(Parcel out, int flags,
            Map<Serializable, List<String>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Entry<Serializable, List<String>>> entries = value.entrySet();
            for (Entry<Serializable, List<String>> e : entries) {
                writeSerializable(out, flags, e.getKey());
                writeListOfString(out, flags, e.getValue());
            }
        }
    }

    /**
     * Each value is read as a List of Date.
     */
    public static Map<Serializable, List<Date>> readMapOfSerializableToListOfDate(Parcel in) {
        int length = in.readInt();
        Map<Serializable, List<Date>> out = null;
        if (length > -1) {
            out = new HashMap<Serializable, List<Date>>(length);
            for (int i = 0; i < length; i++) {
                Serializable key = readSerializable(in);
                List<Date> value = readListOfDate(in);
                out.put(key, value);
            }
        }
        return out;
    }

    /**
     * Must match readMapOfSerializableToListOfDate.
     */
    public static void writeMapOfSerializableToListOfDate(Parcel out, int flags, Map<Serializable, List<Date>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Entry<Serializable, List<Date>>> entries = value.entrySet();
            for (Entry<Serializable, List<Date>> e : entries) {
                writeSerializable(out, flags, e.getKey());
                writeListOfDate(out, flags, e.getValue());
            }
        }
    }

    /**
     * Each value is read as a List of BigDecimal.
     */
    public static Map<Serializable, List<BigDecimal>> readMapOfSerializableToListOfBigDecimal(Parcel in) {
        int length = in.readInt();
        Map<Serializable, List<BigDecimal>> out = null;
        if (length > -1) {
            out = new HashMap<Serializable, List<BigDecimal>>(length);
            for (int i = 0; i < length; i++) {
                Serializable key = readSerializable(in);
                List<BigDecimal> value = readListOfBigDecimal(in);
                out.put(key, value);
            }
        }
        return out;
    }

    /**
     * Must match readMapOfSerializableToListOfBigDecimal.
     */
    public static void writeMapOfSerializableToListOfBigDecimal(Parcel out, int flags,
            Map<Serializable, List<BigDecimal>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Entry<Serializable, List<BigDecimal>>> entries = value.entrySet();
            for (Entry<Serializable, List<BigDecimal>> e : entries) {
                writeSerializable(out, flags, e.getKey());
                writeListOfBigDecimal(out, flags, e.getValue());
            }
        }
    }

    /**
     * Both the key and the list elements are Serializable, but they are read by different helpers.
     */
    public static Map<Serializable, List<Serializable>> readMapOfSerializableToListOfSerializable(Parcel in) {
        int length = in.readInt();
        Map<Serializable, List<Serializable>> out = null;
        if (length > -1) {
            out = new HashMap<Serializable, List<Serializable>>(length);
            for (int i = 0; i < length; i++) {
                Serializable key = readSerializable(in);
                List<Serializable> value = readListOfSerializable(in);
                out.put(key, value);
            }
        }
        return out;
    }

    /**
     * Must match readMapOfSerializableToListOfSerializable.
     */
    public static void writeMapOfSerializableToListOfSerializable(Parcel out, int flags,
            Map<Serializable, List<Serializable>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Entry<Serializable, List<Serializable>>> entries = value.entrySet();
            for (Entry<Serializable, List<Serializable>> e : entries) {
                writeSerializable(out, flags, e.getKey());
                writeListOfSerializable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Each value is read as a List of Bundle.
     */
    public static Map<Serializable, List<Bundle>> readMapOfSerializableToListOfBundle(Parcel in) {
        int length = in.readInt();
        Map<Serializable, List<Bundle>> out = null;
        if (length > -1) {
            out = new HashMap<Serializable, List<Bundle>>(length);
            for (int i = 0; i < length; i++) {
                Serializable key = readSerializable(in);
                List<Bundle> value = readListOfBundle(in);
                out.put(key, value);
            }
        }
        return out;
    }

    /**
     * Must match readMapOfSerializableToListOfBundle.
     */
    public static void writeMapOfSerializableToListOfBundle(Parcel out, int flags,
            Map<Serializable, List<Bundle>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Entry<Serializable, List<Bundle>>> entries = value.entrySet();
            for (Entry<Serializable, List<Bundle>> e : entries) {
                writeSerializable(out, flags, e.getKey());
                writeListOfBundle(out, flags, e.getValue());
            }
        }
    }

    /**
     * As with the BigDecimal-keyed form, T comes only from the caller's declared type and not from
     * the data.
     */
    public static <T extends Parcelable> Map<Serializable, List<T>> readMapOfSerializableToListOfParcelable(Parcel in) {
        int length = in.readInt();
        Map<Serializable, List<T>> out = null;
        if (length > -1) {
            out = new HashMap<Serializable, List<T>>(length);
            for (int i = 0; i < length; i++) {
                Serializable key = readSerializable(in);
                List<T> value = readListOfParcelable(in);
                out.put(key, value);
            }
        }
        return out;
    }

    /**
     * The counterpart of readMapOfSerializableToListOfParcelable. The flags pass through to
     * writeListOfParcelable.
     */
    public static <T extends Parcelable> void writeMapOfSerializableToListOfParcelable(Parcel out, int flags,
            Map<Serializable, List<T>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Entry<Serializable, List<T>>> entries = value.entrySet();
            for (Entry<Serializable, List<T>> e : entries) {
                writeSerializable(out, flags, e.getKey());
                writeListOfParcelable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Each value is read as a List of JsonElement.
     */
    public static Map<Serializable, List<JsonElement>> readMapOfSerializableToListOfJsonElement(Parcel in) {
        int length = in.readInt();
        Map<Serializable, List<JsonElement>> out = null;
        if (length > -1) {
            out = new HashMap<Serializable, List<JsonElement>>(length);
            for (int i = 0; i < length; i++) {
                Serializable key = readSerializable(in);
                List<JsonElement> value = readListOfJsonElement(in);
                out.put(key, value);
            }
        }
        return out;
    }

    /**
     * Must match readMapOfSerializableToListOfJsonElement field for field.
     */
    public static void writeMapOfSerializableToListOfJsonElement(Parcel out, int flags,
            Map<Serializable, List<JsonElement>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Entry<Serializable, List<JsonElement>>> entries = value.entrySet();
            for (Entry<Serializable, List<JsonElement>> e : entries) {
                writeSerializable(out, flags, e.getKey());
                writeListOfJsonElement(out, flags, e.getValue());
            }
        }
    }

}
