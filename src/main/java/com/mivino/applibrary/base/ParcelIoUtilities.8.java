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
import java.util.Map.Entry;
import java.util.Set;

/**
 * Helpers that move maps to and from a Parcel, keyed by Date, BigDecimal and Serializable values.
 * A map is written as its size followed by its entries; a size of -1 stands for a null map.
 */
public final class ParcelIoUtilities {
    public static Map<Date, Serializable> readMapOfDateToSerializable(Parcel in) {
        Map<Date, Serializable> result = null;
        int length = in.readInt();
        // Any negative count, not only -1, is taken as a null map, so this returns null rather
        // than throwing. A count of 0 gives an empty, non-null map, which keeps null and empty
        // apart after a round trip.
        if (length > -1) {
            // The count is used as the initial capacity. The guard above keeps it non-negative,
            // because a negative capacity makes HashMap throw.
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key must be read before the value, matching the write order in
                // writeMapOfDateToSerializable. Swapping these two reads would misread every later
                // field in the parcel.
                Date key = readDate(in);
                Serializable value = readSerializable(in);
                // If two entries carry equal keys, the later one replaces the earlier. The result
                // can then hold fewer entries than the count that was read.
                result.put(key, value);
            }
        }
        // Null only when the stored count was negative. Otherwise the map is a new HashMap that
        // belongs to the caller.
        return result;
    }

    public static void writeMapOfDateToSerializable(Parcel out, int flags, Map<Date, Serializable> value) {
        // Writes -1 for a null map and the real size otherwise, so a reader can restore null and
        // empty maps exactly. For example, an empty map writes 0 and no entries.
        int length = value == null ? -1 : value.size();
        // The size goes out before any entry. The map must not change while it is being written,
        // or the count and the entries written after it will no longer match.
        out.writeInt(length);
        if (length > -1) {
            // Only reached for a non-null map, so entrySet() cannot be called on null here.
            Set<Map.Entry<Date, Serializable>> entries = value.entrySet();
            // Entries go out in the map's own iteration order. The reader refills a HashMap, so it
            // does not rely on that order.
            for (Entry<Date, Serializable> e : entries) {
                // Each entry is its key and then its value, and flags are passed through to both
                // helpers. readMapOfDateToSerializable reads them back in this same order.
                writeDate(out, flags, e.getKey());
                writeSerializable(out, flags, e.getValue());
            }
        }
    }

    public static Map<Date, Bundle> readMapOfDateToBundle(Parcel in) {
        Map<Date, Bundle> result = null;
        int length = in.readInt();
        // Same rule as the other readers: a negative count yields null and 0 yields an empty map.
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Date key = readDate(in);
                // Read after the key, matching writeMapOfDateToBundle.
                Bundle value = readBundle(in);
                result.put(key, value);
            }
        }
        return result;
    }

    public static void writeMapOfDateToBundle(Parcel out, int flags, Map<Date, Bundle> value) {
        // -1 marks a null map, the same sentinel the matching reader checks.
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date, Bundle>> entries = value.entrySet();
            for (Entry<Date, Bundle> e : entries) {
                writeDate(out, flags, e.getKey());
                // Value follows key, matching readMapOfDateToBundle.
                writeBundle(out, flags, e.getValue());
            }
        }
    }

    /**
     * T is fixed only by the caller's assignment. Nothing here checks that the values read really
     * are of type T.
     */
    public static <T extends Parcelable> Map<Date, T> readMapOfDateToParcelable(Parcel in) {
        Map<Date, T> result = null;
        int length = in.readInt();
        // A negative count returns null without reading any entries.
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Date key = readDate(in);
                // Read after the key, matching writeMapOfDateToParcelable.
                T value = readParcelable(in);
                result.put(key, value);
            }
        }
        return result;
    }

    public static <T extends Parcelable> void writeMapOfDateToParcelable(Parcel out, int flags, Map<Date, T> value) {
        // -1 marks a null map, and any other value is the number of key-value pairs that follow.
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date, T>> entries = value.entrySet();
            for (Entry<Date, T> e : entries) {
                writeDate(out, flags, e.getKey());
                // flags is handed through to the value helper unchanged.
                writeParcelable(out, flags, e.getValue());
            }
        }
    }

    public static Map<Date, JsonElement> readMapOfDateToJsonElement(Parcel in) {
        Map<Date, JsonElement> result = null;
        int length = in.readInt();
        // A negative count yields null, and 0 yields an empty map.
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Date key = readDate(in);
                // Must stay after readDate so the layout matches writeMapOfDateToJsonElement.
                JsonElement value = readJsonElement(in);
                result.put(key, value);
            }
        }
        return result;
    }

    public static void writeMapOfDateToJsonElement(Parcel out, int flags, Map<Date, JsonElement> value) {
        // -1 marks a null map, the same sentinel the matching reader checks.
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date, JsonElement>> entries = value.entrySet();
            for (Entry<Date, JsonElement> e : entries) {
                writeDate(out, flags, e.getKey());
                // The value follows the key, matching readMapOfDateToJsonElement.
                writeJsonElement(out, flags, e.getValue());
            }
        }
    }

    public static Map<BigDecimal, Byte> readMapOfBigDecimalToByte(Parcel in) {
        Map<BigDecimal, Byte> result = null;
        int length = in.readInt();
        // BigDecimal-keyed readers follow the same layout: a count, then key and value pairs, with
        // a negative count meaning null.
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // HashMap compares BigDecimal keys with equals, which also looks at scale. 1.0 and
                // 1.00 therefore stay as two separate keys.
                BigDecimal key = readBigDecimal(in);
                // Boxed Byte value, read after its key.
                Byte value = readByte(in);
                result.put(key, value);
            }
        }
        return result;
    }

    public static void writeMapOfBigDecimalToByte(Parcel out, int flags, Map<BigDecimal, Byte> value) {
        // -1 marks a null map, and any other value is the entry count.
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal, Byte>> entries = value.entrySet();
            for (Entry<BigDecimal, Byte> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                // The key is written first, matching readMapOfBigDecimalToByte.
                writeByte(out, flags, e.getValue());
            }
        }
    }

    public static Map<BigDecimal, Short> readMapOfBigDecimalToShort(Parcel in) {
        Map<BigDecimal, Short> result = null;
        int length = in.readInt();
        // A negative count yields null.
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                BigDecimal key = readBigDecimal(in);
                // Read after the key, matching writeMapOfBigDecimalToShort.
                Short value = readShort(in);
                result.put(key, value);
            }
        }
        return result;
    }

    public static void writeMapOfBigDecimalToShort(Parcel out, int flags, Map<BigDecimal, Short> value) {
        // -1 stands for a null map.
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal, Short>> entries = value.entrySet();
            for (Entry<BigDecimal, Short> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                // Value follows key, in the order the reader expects.
                writeShort(out, flags, e.getValue());
            }
        }
    }

    public static Map<BigDecimal, Integer> readMapOfBigDecimalToInteger(Parcel in) {
        Map<BigDecimal, Integer> result = null;
        int length = in.readInt();
        // A negative count yields null, and 0 yields an empty map.
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                BigDecimal key = readBigDecimal(in);
                // Read after the key, matching writeMapOfBigDecimalToInteger.
                Integer value = readInteger(in);
                result.put(key, value);
            }
        }
        return result;
    }

    public static void writeMapOfBigDecimalToInteger(Parcel out, int flags, Map<BigDecimal, Integer> value) {
        // -1 stands for a null map.
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal, Integer>> entries = value.entrySet();
            for (Entry<BigDecimal, Integer> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                // Value follows key, in the order the reader expects.
                writeInteger(out, flags, e.getValue());
            }
        }
    }

    public static Map<BigDecimal, Long> readMapOfBigDecimalToLong(Parcel in) {
        Map<BigDecimal, Long> result = null;
        int length = in.readInt();
        // A negative count yields null.
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                BigDecimal key = readBigDecimal(in);
                // Read after the key, matching writeMapOfBigDecimalToLong.
                Long value = readLong(in);
                result.put(key, value);
            }
        }
        return result;
    }

    public static void writeMapOfBigDecimalToLong(Parcel out, int flags, Map<BigDecimal, Long> value) {
        // -1 stands for a null map.
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal, Long>> entries = value.entrySet();
            for (Entry<BigDecimal, Long> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeLong(out, flags, e.getValue());
            }
        }
    }

    public static Map<BigDecimal, Float> readMapOfBigDecimalToFloat(Parcel in) {
        Map<BigDecimal, Float> result = null;
        int length = in.readInt();
        // A negative count yields null.
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                BigDecimal key = readBigDecimal(in);
                // Read after the key, matching writeMapOfBigDecimalToFloat.
                Float value = readFloat(in);
                result.put(key, value);
            }
        }
        return result;
    }

    public static void writeMapOfBigDecimalToFloat(Parcel out, int flags, Map<BigDecimal, Float> value) {
        // -1 stands for a null map.
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal, Float>> entries = value.entrySet();
            for (Entry<BigDecimal, Float> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeFloat(out, flags, e.getValue());
            }
        }
    }

    public static Map<BigDecimal, Double> readMapOfBigDecimalToDouble(Parcel in) {
        Map<BigDecimal, Double> result = null;
        int length = in.readInt();
        // A negative count yields null.
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                BigDecimal key = readBigDecimal(in);
                // Read after the key, matching writeMapOfBigDecimalToDouble.
                Double value = readDouble(in);
                result.put(key, value);
            }
        }
        return result;
    }

    public static void writeMapOfBigDecimalToDouble(Parcel out, int flags, Map<BigDecimal, Double> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal, Double>> entries = value.entrySet();
            for (Entry<BigDecimal, Double> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeDouble(out, flags, e.getValue());
            }
        }
    }

    public static Map<BigDecimal, Boolean> readMapOfBigDecimalToBoolean(Parcel in) {
        Map<BigDecimal, Boolean> result = null;
        int length = in.readInt();
        // A negative count yields null.
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                BigDecimal key = readBigDecimal(in);
                // Read after the key, matching writeMapOfBigDecimalToBoolean.
                Boolean value = readBoolean(in);
                result.put(key, value);
            }
        }
        return result;
    }

    public static void writeMapOfBigDecimalToBoolean(Parcel out, int flags, Map<BigDecimal, Boolean> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal, Boolean>> entries = value.entrySet();
            for (Entry<BigDecimal, Boolean> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeBoolean(out, flags, e.getValue());
            }
        }
    }

    public static Map<BigDecimal, Character> readMapOfBigDecimalToCharacter(Parcel in) {
        Map<BigDecimal, Character> result = null;
        int length = in.readInt();
        // A negative count yields null.
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                BigDecimal key = readBigDecimal(in);
                // Read after the key, matching writeMapOfBigDecimalToCharacter.
                Character value = readCharacter(in);
                result.put(key, value);
            }
        }
        return result;
    }

    public static void writeMapOfBigDecimalToCharacter(Parcel out, int flags, Map<BigDecimal, Character> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal, Character>> entries = value.entrySet();
            for (Entry<BigDecimal, Character> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeCharacter(out, flags, e.getValue());
            }
        }
    }

    public static Map<BigDecimal, String> readMapOfBigDecimalToString(Parcel in) {
        Map<BigDecimal, String> result = null;
        int length = in.readInt();
        // A negative count yields null.
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                BigDecimal key = readBigDecimal(in);
                // Read after the key, matching writeMapOfBigDecimalToString.
                String value = readString(in);
                result.put(key, value);
            }
        }
        return result;
    }

    public static void writeMapOfBigDecimalToString(Parcel out, int flags, Map<BigDecimal, String> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal, String>> entries = value.entrySet();
            for (Entry<BigDecimal, String> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeString(out, flags, e.getValue());
            }
        }
    }

    public static Map<BigDecimal, Date> readMapOfBigDecimalToDate(Parcel in) {
        Map<BigDecimal, Date> result = null;
        int length = in.readInt();
        // A negative count yields null.
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                BigDecimal key = readBigDecimal(in);
                // The value here is also a Date, read with the same helper as the Date keys above.
                Date value = readDate(in);
                result.put(key, value);
            }
        }
        return result;
    }

    public static void writeMapOfBigDecimalToDate(Parcel out, int flags, Map<BigDecimal, Date> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal, Date>> entries = value.entrySet();
            for (Entry<BigDecimal, Date> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeDate(out, flags, e.getValue());
            }
        }
    }

    public static Map<BigDecimal, BigDecimal> readMapOfBigDecimalToBigDecimal(Parcel in) {
        Map<BigDecimal, BigDecimal> result = null;
        int length = in.readInt();
        // A negative count yields null.
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                BigDecimal key = readBigDecimal(in);
                // Key and value use the same reader, so only their order tells them apart. Key
                // comes first.
                BigDecimal value = readBigDecimal(in);
                result.put(key, value);
            }
        }
        return result;
    }

    public static void writeMapOfBigDecimalToBigDecimal(Parcel out, int flags, Map<BigDecimal, BigDecimal> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal, BigDecimal>> entries = value.entrySet();
            for (Entry<BigDecimal, BigDecimal> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                // The key is written before the value, matching readMapOfBigDecimalToBigDecimal.
                writeBigDecimal(out, flags, e.getValue());
            }
        }
    }

    public static Map<BigDecimal, Serializable> readMapOfBigDecimalToSerializable(Parcel in) {
        Map<BigDecimal, Serializable> result = null;
        int length = in.readInt();
        // A negative count yields null.
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                BigDecimal key = readBigDecimal(in);
                Serializable value = readSerializable(in);
                result.put(key, value);
            }
        }
        return result;
    }

    public static void writeMapOfBigDecimalToSerializable(Parcel out, int flags, Map<BigDecimal, Serializable> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal, Serializable>> entries = value.entrySet();
            for (Entry<BigDecimal, Serializable> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeSerializable(out, flags, e.getValue());
            }
        }
    }

    public static Map<BigDecimal, Bundle> readMapOfBigDecimalToBundle(Parcel in) {
        Map<BigDecimal, Bundle> result = null;
        int length = in.readInt();
        // A negative count yields null.
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                BigDecimal key = readBigDecimal(in);
                Bundle value = readBundle(in);
                result.put(key, value);
            }
        }
        return result;
    }

    public static void writeMapOfBigDecimalToBundle(Parcel out, int flags, Map<BigDecimal, Bundle> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Entry<BigDecimal, Bundle>> entries = value.entrySet();
            for (Entry<BigDecimal, Bundle> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeBundle(out, flags, e.getValue());
            }
        }
    }

    public static <T extends Parcelable> Map<BigDecimal, T> readMapOfBigDecimalToParcelable(Parcel in) {
        Map<BigDecimal, T> result = null;
        int length = in.readInt();
        // A negative count yields null. T is not checked against the values read.
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                BigDecimal key = readBigDecimal(in);
                T value = readParcelable(in);
                result.put(key, value);
            }
        }
        return result;
    }

    public static <T extends Parcelable> void writeMapOfBigDecimalToParcelable(Parcel out, int flags, Map<BigDecimal, T> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal, T>> entries = value.entrySet();
            for (Entry<BigDecimal, T> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeParcelable(out, flags, e.getValue());
            }
        }
    }

    public static Map<BigDecimal, JsonElement> readMapOfBigDecimalToJsonElement(Parcel in) {
        Map<BigDecimal, JsonElement> result = null;
        int length = in.readInt();
        // A negative count yields null.
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                BigDecimal key = readBigDecimal(in);
                JsonElement value = readJsonElement(in);
                result.put(key, value);
            }
        }
        return result;
    }

    public static void writeMapOfBigDecimalToJsonElement(Parcel out, int flags, Map<BigDecimal, JsonElement> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal, JsonElement>> entries = value.entrySet();
            for (Entry<BigDecimal, JsonElement> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeJsonElement(out, flags, e.getValue());
            }
        }
    }

    public static Map<Serializable, Byte> readMapOfSerializableToByte(Parcel in) {
        Map<Serializable, Byte> result = null;
        int length = in.readInt();
        // Serializable-keyed readers use the same layout. Key equality in the new map is whatever
        // equals and hashCode the restored key objects define.
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key is restored before its value, matching writeMapOfSerializableToByte.
                Serializable key = readSerializable(in);
                Byte value = readByte(in);
                result.put(key, value);
            }
        }
        return result;
    }

    public static void writeMapOfSerializableToByte(Parcel out, int flags, Map<Serializable, Byte> value) {
        // -1 stands for a null map.
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Serializable, Byte>> entries = value.entrySet();
            for (Entry<Serializable, Byte> e : entries) {
                writeSerializable(out, flags, e.getKey());
                writeByte(out, flags, e.getValue());
            }
        }
    }

    public static Map<Serializable, Short> readMapOfSerializableToShort(Parcel in) {
        Map<Serializable, Short> result = null;
        int length = in.readInt();
        // A negative count yields null.
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Serializable key = readSerializable(in);
                Short value = readShort(in);
                result.put(key, value);
            }
        }
        return result;
    }

    public static void writeMapOfSerializableToShort(Parcel out, int flags, Map<Serializable, Short> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Serializable, Short>> entries = value.entrySet();
            for (Entry<Serializable, Short> e : entries) {
                writeSerializable(out, flags, e.getKey());
                writeShort(out, flags, e.getValue());
            }
        }
    }

    public static Map<Serializable, Integer> readMapOfSerializableToInteger(Parcel in) {
        Map<Serializable, Integer> result = null;
        int length = in.readInt();
        // A negative count yields null.
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Serializable key = readSerializable(in);
                Integer value = readInteger(in);
                result.put(key, value);
            }
        }
        return result;
    }

    public static void writeMapOfSerializableToInteger(Parcel out, int flags, Map<Serializable, Integer> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Serializable, Integer>> entries = value.entrySet();
            for (Entry<Serializable, Integer> e : entries) {
                writeSerializable(out, flags, e.getKey());
                writeInteger(out, flags, e.getValue());
            }
        }
    }

    public static Map<Serializable, Long> readMapOfSerializableToLong(Parcel in) {
        Map<Serializable, Long> result = null;
        int length = in.readInt();
        // A negative count yields null.
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Serializable key = readSerializable(in);
                Long value = readLong(in);
                result.put(key, value);
            }
        }
        return result;
    }

    public static void writeMapOfSerializableToLong(Parcel out, int flags, Map<Serializable, Long> value) {
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Serializable, Long>> entries = value.entrySet();
            for (Entry<Serializable, Long> e : entries) {
                writeSerializable(out, flags, e.getKey());
                writeLong(out, flags, e.getValue());
            }
        }
    }

    public static Map<Serializable, Float> readMapOfSerializableToFloat(Parcel in) {
        Map<Serializable, Float> result = null;
        int length = in.readInt();
        // A negative count yields null.
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Serializable key = readSerializable(in);
                // Read after the key, matching writeMapOfSerializableToFloat.
                Float value = readFloat(in);
                result.put(key, value);
            }
        }
        return result;
    }

    public static void writeMapOfSerializableToFloat(Parcel out, int flags, Map<Serializable, Float> value) {
        // -1 stands for a null map, and the size is written before the entries.
        int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Serializable, Float>> entries = value.entrySet();
            for (Entry<Serializable, Float> e : entries) {
                writeSerializable(out, flags, e.getKey());
                writeFloat(out, flags, e.getValue());
            }
        }
    }
}
