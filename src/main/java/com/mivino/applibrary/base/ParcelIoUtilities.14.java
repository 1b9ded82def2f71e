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
 * Utility class for reading/writing to Parcel objects
 * with null check for primitive object types.
 * A null map is written as length -1 and read back as null.
 */
public final class ParcelIoUtilities {

    /**
     * Writes a map as its size followed by one key/value pair per entry, or just -1 when the map
     * is null. The matching reader must consume exactly this sequence, so both sides must agree on
     * the key and value codec. An empty map writes 0 and no entries, which reads back as an empty
     * map rather than null.
     */
    public static void writeMapOfFloatToListOfFloat(Parcel out, int flags, Map<Float, List<Float>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        // The -1 sentinel is the only value below zero ever written, so this guard separates a
        // null map from an empty one.
        if (length > -1) {
            Set<Map.Entry<Float, List<Float>>> entries = value.entrySet();
            // Entries go out in the map's own iteration order; the reader rebuilds a HashMap, so
            // the original order is not kept across the parcel.
            for (Map.Entry<Float, List<Float>> e : entries) {
                // The key is written before its list, and readers take the key first; swapping
                // these two calls on only one side would desynchronise every later read from the
                // parcel.
                writeFloat(out, flags, e.getKey());
                // A null list value is passed straight to the list writer, so whether it survives
                // as null depends on that writer's own encoding.
                writeListOfFloat(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads the format produced by writeMapOfFloatToListOfDouble: a count, then that many key/list
     * pairs. A count of -1 (or any negative count) yields null, and 0 yields an empty map. Each
     * entry is read key first, then list, matching the writer.
     */
    public static Map<Float, List<Double>> readMapOfFloatToListOfDouble(Parcel in) {
        Map<Float, List<Double>> map = null;
        int length = in.readInt();
        if (length > -1) {
            // The count from the parcel presizes the HashMap, so a very large count allocates that
            // capacity before any entry is read.
            map = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Float key = readFloat(in);
                List<Double> value = readListOfDouble(in);
                // Duplicate keys in the stream overwrite earlier ones, so the result can hold
                // fewer entries than the count read. A null key read back is stored as a HashMap
                // null key.
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Counterpart of readMapOfFloatToListOfDouble; the key goes through writeFloat and each list
     * through writeListOfDouble, in that order per entry.
     */
    public static void writeMapOfFloatToListOfDouble(Parcel out, int flags, Map<Float, List<Double>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Float, List<Double>>> entries = value.entrySet();
            for (Map.Entry<Float, List<Double>> e : entries) {
                writeFloat(out, flags, e.getKey());
                writeListOfDouble(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads a count followed by key/list pairs. A negative count gives null, zero gives an empty
     * map, and the entry order of the writer is not kept.
     */
    public static Map<Float, List<Boolean>> readMapOfFloatToListOfBoolean(Parcel in) {
        Map<Float, List<Boolean>> map = null;
        int length = in.readInt();
        if (length > -1) {
            map = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Float key = readFloat(in);
                List<Boolean> value = readListOfBoolean(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes -1 for a null map, otherwise the size and then each Float key followed by its list of
     * Boolean values.
     */
    public static void writeMapOfFloatToListOfBoolean(Parcel out, int flags, Map<Float, List<Boolean>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Float, List<Boolean>>> entries = value.entrySet();
            for (Map.Entry<Float, List<Boolean>> e : entries) {
                writeFloat(out, flags, e.getKey());
                writeListOfBoolean(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads a count, then Float keys paired with lists of Character. A negative count returns
     * null.
     */
    public static Map<Float, List<Character>> readMapOfFloatToListOfCharacter(Parcel in) {
        Map<Float, List<Character>> map = null;
        int length = in.readInt();
        if (length > -1) {
            map = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Float key = readFloat(in);
                List<Character> value = readListOfCharacter(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes the size, or -1 when null, then each Float key followed by its list of Character
     * values.
     */
    public static void writeMapOfFloatToListOfCharacter(Parcel out, int flags, Map<Float, List<Character>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Float, List<Character>>> entries = value.entrySet();
            for (Map.Entry<Float, List<Character>> e : entries) {
                writeFloat(out, flags, e.getKey());
                writeListOfCharacter(out, flags, e.getValue());
            }
        }
    }

    /**
     * A negative count yields null. For each entry the key is read before its list of String
     * values, mirroring writeMapOfFloatToListOfString.
     */
    public static Map<Float, List<String>> readMapOfFloatToListOfString(Parcel in) {
        Map<Float, List<String>> map = null;
        int length = in.readInt();
        if (length > -1) {
            map = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Float key = readFloat(in);
                List<String> value = readListOfString(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes the count or -1, then alternates each Float key with its list of String values.
     */
    public static void writeMapOfFloatToListOfString(Parcel out, int flags, Map<Float, List<String>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Float, List<String>>> entries = value.entrySet();
            for (Map.Entry<Float, List<String>> e : entries) {
                writeFloat(out, flags, e.getKey());
                writeListOfString(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads a count, then Float keys each paired with a list of Date. The Date list encoding is
     * defined entirely by readListOfDate.
     */
    public static Map<Float, List<Date>> readMapOfFloatToListOfDate(Parcel in) {
        Map<Float, List<Date>> map = null;
        int length = in.readInt();
        if (length > -1) {
            map = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Float key = readFloat(in);
                List<Date> value = readListOfDate(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * The size, or -1 for null, comes first, followed by each key and its list of Date values.
     */
    public static void writeMapOfFloatToListOfDate(Parcel out, int flags, Map<Float, List<Date>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Float, List<Date>>> entries = value.entrySet();
            for (Map.Entry<Float, List<Date>> e : entries) {
                writeFloat(out, flags, e.getKey());
                writeListOfDate(out, flags, e.getValue());
            }
        }
    }

    /**
     * Key/list pairs are read count times. A negative count means the map was null when written.
     */
    public static Map<Float, List<BigDecimal>> readMapOfFloatToListOfBigDecimal(Parcel in) {
        Map<Float, List<BigDecimal>> map = null;
        int length = in.readInt();
        if (length > -1) {
            map = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Float key = readFloat(in);
                List<BigDecimal> value = readListOfBigDecimal(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes the size or -1, then each Float key followed by its list of BigDecimal values.
     */
    public static void writeMapOfFloatToListOfBigDecimal(Parcel out, int flags, Map<Float, List<BigDecimal>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Float, List<BigDecimal>>> entries = value.entrySet();
            for (Map.Entry<Float, List<BigDecimal>> e : entries) {
                writeFloat(out, flags, e.getKey());
                writeListOfBigDecimal(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Float keys paired with lists of Serializable. The element decoding is left entirely to
     * readListOfSerializable.
     */
    public static Map<Float, List<Serializable>> readMapOfFloatToListOfSerializable(Parcel in) {
        Map<Float, List<Serializable>> map = null;
        int length = in.readInt();
        if (length > -1) {
            map = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Float key = readFloat(in);
                List<Serializable> value = readListOfSerializable(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes the count or -1, then each key followed by its list of Serializable values.
     */
    public static void writeMapOfFloatToListOfSerializable(Parcel out, int flags, Map<Float, List<Serializable>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Float, List<Serializable>>> entries = value.entrySet();
            for (Map.Entry<Float, List<Serializable>> e : entries) {
                writeFloat(out, flags, e.getKey());
                writeListOfSerializable(out, flags, e.getValue());
            }
        }
    }

    /**
     * A negative count returns null. Otherwise count key/list pairs are read, each with a list of
     * Bundle.
     */
    public static Map<Float, List<Bundle>> readMapOfFloatToListOfBundle(Parcel in) {
        Map<Float, List<Bundle>> map = null;
        int length = in.readInt();
        if (length > -1) {
            map = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Float key = readFloat(in);
                List<Bundle> value = readListOfBundle(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes the size or -1, then each Float key followed by its list of Bundle values.
     */
    public static void writeMapOfFloatToListOfBundle(Parcel out, int flags, Map<Float, List<Bundle>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Float, List<Bundle>>> entries = value.entrySet();
            for (Map.Entry<Float, List<Bundle>> e : entries) {
                writeFloat(out, flags, e.getKey());
                writeListOfBundle(out, flags, e.getValue());
            }
        }
    }

    /**
     * T is inferred from the call site and not checked here, so the caller must expect the same
     * element type that was written.
     */
    public static <T extends Parcelable> Map<Float, List<T>> readMapOfFloatToListOfParcelable(Parcel in) {
        Map<Float, List<T>> map = null;
        int length = in.readInt();
        if (length > -1) {
            map = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Float key = readFloat(in);
                List<T> value = readListOfParcelable(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes the count or -1, then each key followed by its list of Parcelable values through
     * writeListOfParcelable.
     */
    public static <T extends Parcelable> void writeMapOfFloatToListOfParcelable(Parcel out, int flags, Map<Float, List<T>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Float, List<T>>> entries = value.entrySet();
            for (Map.Entry<Float, List<T>> e : entries) {
                writeFloat(out, flags, e.getKey());
                writeListOfParcelable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads count pairs of Float key and list of JsonElement. A negative count yields null.
     */
    public static Map<Float, List<JsonElement>> readMapOfFloatToListOfJsonElement(Parcel in) {
        Map<Float, List<JsonElement>> map = null;
        int length = in.readInt();
        if (length > -1) {
            map = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Float key = readFloat(in);
                List<JsonElement> value = readListOfJsonElement(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes the size or -1, then each Float key followed by its list of JsonElement values.
     */
    public static void writeMapOfFloatToListOfJsonElement(Parcel out, int flags, Map<Float, List<JsonElement>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Float, List<JsonElement>>> entries = value.entrySet();
            for (Map.Entry<Float, List<JsonElement>> e : entries) {
                writeFloat(out, flags, e.getKey());
                writeListOfJsonElement(out, flags, e.getValue());
            }
        }
    }


    /**
     * Double-keyed variants use readDouble and writeDouble for keys; the count and -1 framing is
     * the same as for Float keys. A Float-keyed reader cannot read a Double-keyed stream.
     */
    public static Map<Double, List<Float>> readMapOfDoubleToListOfFloat(Parcel in) {
        Map<Double, List<Float>> map = null;
        int length = in.readInt();
        if (length > -1) {
            map = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Double key = readDouble(in);
                List<Float> value = readListOfFloat(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes the count or -1, then each Double key followed by its list of Float values.
     */
    public static void writeMapOfDoubleToListOfFloat(Parcel out, int flags, Map<Double, List<Float>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Double, List<Float>>> entries = value.entrySet();
            for (Map.Entry<Double, List<Float>> e : entries) {
                writeDouble(out, flags, e.getKey());
                writeListOfFloat(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads the count, then Double keys each paired with a list of Double. A negative count gives
     * null.
     */
    public static Map<Double, List<Double>> readMapOfDoubleToListOfDouble(Parcel in) {
        Map<Double, List<Double>> map = null;
        int length = in.readInt();
        if (length > -1) {
            map = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Double key = readDouble(in);
                List<Double> value = readListOfDouble(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes the size or -1, then each Double key followed by its list of Double values.
     */
    public static void writeMapOfDoubleToListOfDouble(Parcel out, int flags, Map<Double, List<Double>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Double, List<Double>>> entries = value.entrySet();
            for (Map.Entry<Double, List<Double>> e : entries) {
                writeDouble(out, flags, e.getKey());
                writeListOfDouble(out, flags, e.getValue());
            }
        }
    }

    /**
     * Pairs are read key first, then the list of Boolean, count times.
     */
    public static Map<Double, List<Boolean>> readMapOfDoubleToListOfBoolean(Parcel in) {
        Map<Double, List<Boolean>> map = null;
        int length = in.readInt();
        if (length > -1) {
            map = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Double key = readDouble(in);
                List<Boolean> value = readListOfBoolean(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes the count or -1, then the key and its list of Boolean values for each entry.
     */
    public static void writeMapOfDoubleToListOfBoolean(Parcel out, int flags, Map<Double, List<Boolean>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Double, List<Boolean>>> entries = value.entrySet();
            for (Map.Entry<Double, List<Boolean>> e : entries) {
                writeDouble(out, flags, e.getKey());
                writeListOfBoolean(out, flags, e.getValue());
            }
        }
    }

    /**
     * A negative count returns null; otherwise each Double key is paired with a list of Character.
     */
    public static Map<Double, List<Character>> readMapOfDoubleToListOfCharacter(Parcel in) {
        Map<Double, List<Character>> map = null;
        int length = in.readInt();
        if (length > -1) {
            map = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Double key = readDouble(in);
                List<Character> value = readListOfCharacter(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes the size or -1, then each Double key followed by its list of Character values.
     */
    public static void writeMapOfDoubleToListOfCharacter(Parcel out, int flags, Map<Double, List<Character>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Double, List<Character>>> entries = value.entrySet();
            for (Map.Entry<Double, List<Character>> e : entries) {
                writeDouble(out, flags, e.getKey());
                writeListOfCharacter(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads count entries of Double key and list of String. Repeated keys keep the last list read.
     */
    public static Map<Double, List<String>> readMapOfDoubleToListOfString(Parcel in) {
        Map<Double, List<String>> map = null;
        int length = in.readInt();
        if (length > -1) {
            map = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Double key = readDouble(in);
                List<String> value = readListOfString(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes the count or -1, then each key followed by its list of String values.
     */
    public static void writeMapOfDoubleToListOfString(Parcel out, int flags, Map<Double, List<String>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Double, List<String>>> entries = value.entrySet();
            for (Map.Entry<Double, List<String>> e : entries) {
                writeDouble(out, flags, e.getKey());
                writeListOfString(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Double keys each paired with a list of Date. A negative count gives null.
     */
    public static Map<Double, List<Date>> readMapOfDoubleToListOfDate(Parcel in) {
        Map<Double, List<Date>> map = null;
        int length = in.readInt();
        if (length > -1) {
            map = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Double key = readDouble(in);
                List<Date> value = readListOfDate(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes the size or -1, then each key followed by its list of Date values.
     */
    public static void writeMapOfDoubleToListOfDate(Parcel out, int flags, Map<Double, List<Date>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Double, List<Date>>> entries = value.entrySet();
            for (Map.Entry<Double, List<Date>> e : entries) {
                writeDouble(out, flags, e.getKey());
                writeListOfDate(out, flags, e.getValue());
            }
        }
    }

    /**
     * Key/list pairs are read count times, with values built by readListOfBigDecimal.
     */
    public static Map<Double, List<BigDecimal>> readMapOfDoubleToListOfBigDecimal(Parcel in) {
        Map<Double, List<BigDecimal>> map = null;
        int length = in.readInt();
        if (length > -1) {
            map = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Double key = readDouble(in);
                List<BigDecimal> value = readListOfBigDecimal(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes the count or -1, then each key followed by its list of BigDecimal values.
     */
    public static void writeMapOfDoubleToListOfBigDecimal(Parcel out, int flags, Map<Double, List<BigDecimal>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Double, List<BigDecimal>>> entries = value.entrySet();
            for (Map.Entry<Double, List<BigDecimal>> e : entries) {
                writeDouble(out, flags, e.getKey());
                writeListOfBigDecimal(out, flags, e.getValue());
            }
        }
    }

    /**
     * A negative count gives null; otherwise each Double key is paired with a list of
     * Serializable.
     */
    public static Map<Double, List<Serializable>> readMapOfDoubleToListOfSerializable(Parcel in) {
        Map<Double, List<Serializable>> map = null;
        int length = in.readInt();
        if (length > -1) {
            map = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Double key = readDouble(in);
                List<Serializable> value = readListOfSerializable(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes the size or -1, then each key followed by its list of Serializable values.
     */
    public static void writeMapOfDoubleToListOfSerializable(Parcel out, int flags, Map<Double, List<Serializable>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Double, List<Serializable>>> entries = value.entrySet();
            for (Map.Entry<Double, List<Serializable>> e : entries) {
                writeDouble(out, flags, e.getKey());
                writeListOfSerializable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads count pairs of Double key and list of Bundle.
     */
    public static Map<Double, List<Bundle>> readMapOfDoubleToListOfBundle(Parcel in) {
        Map<Double, List<Bundle>> map = null;
        int length = in.readInt();
        if (length > -1) {
            map = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Double key = readDouble(in);
                List<Bundle> value = readListOfBundle(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes the count or -1, then each key followed by its list of Bundle values.
     */
    public static void writeMapOfDoubleToListOfBundle(Parcel out, int flags, Map<Double, List<Bundle>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Double, List<Bundle>>> entries = value.entrySet();
            for (Map.Entry<Double, List<Bundle>> e : entries) {
                writeDouble(out, flags, e.getKey());
                writeListOfBundle(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Double keys paired with lists of Byte. A negative count yields null.
     */
    public static Map<Double, List<Byte>> readMapOfDoubleToListOfByte(Parcel in) {
        Map<Double, List<Byte>> map = null;
        int length = in.readInt();
        if (length > -1) {
            map = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Double key = readDouble(in);
                List<Byte> value = readListOfByte(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes the size or -1, then each key followed by its list of Byte values.
     */
    public static void writeMapOfDoubleToListOfByte(Parcel out, int flags, Map<Double, List<Byte>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Double, List<Byte>>> entries = value.entrySet();
            for (Map.Entry<Double, List<Byte>> e : entries) {
                writeDouble(out, flags, e.getKey());
                writeListOfByte(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads count pairs of Double key and list of Short.
     */
    public static Map<Double, List<Short>> readMapOfDoubleToListOfShort(Parcel in) {
        Map<Double, List<Short>> map = null;
        int length = in.readInt();
        if (length > -1) {
            map = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Double key = readDouble(in);
                List<Short> value = readListOfShort(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes the count or -1, then each key followed by its list of Short values.
     */
    public static void writeMapOfDoubleToListOfShort(Parcel out, int flags, Map<Double, List<Short>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Double, List<Short>>> entries = value.entrySet();
            for (Map.Entry<Double, List<Short>> e : entries) {
                writeDouble(out, flags, e.getKey());
                writeListOfShort(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Double keys paired with lists of Integer. A negative count yields null.
     */
    public static Map<Double, List<Integer>> readMapOfDoubleToListOfInteger(Parcel in) {
        Map<Double, List<Integer>> map = null;
        int length = in.readInt();
        if (length > -1) {
            map = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Double key = readDouble(in);
                List<Integer> value = readListOfInteger(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes the size or -1, then each key followed by its list of Integer values.
     */
    public static void writeMapOfDoubleToListOfInteger(Parcel out, int flags, Map<Double, List<Integer>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Double, List<Integer>>> entries = value.entrySet();
            for (Map.Entry<Double, List<Integer>> e : entries) {
                writeDouble(out, flags, e.getKey());
                writeListOfInteger(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads count pairs of Double key and list of Long.
     */
    public static Map<Double, List<Long>> readMapOfDoubleToListOfLong(Parcel in) {
        Map<Double, List<Long>> map = null;
        int length = in.readInt();
        if (length > -1) {
            map = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Double key = readDouble(in);
                List<Long> value = readListOfLong(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes the count or -1, then each key followed by its list of Long values.
     */
    public static void writeMapOfDoubleToListOfLong(Parcel out, int flags, Map<Double, List<Long>> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Double, List<Long>>> entries = value.entrySet();
            for (Map.Entry<Double, List<Long>> e : entries) {
                writeDouble(out, flags, e.getKey());
                writeListOfLong(out, flags, e.getValue());
            }
        }
    }

}
