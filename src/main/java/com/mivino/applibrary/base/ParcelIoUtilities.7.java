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
 * Every map helper here writes and reads the same layout: an int count, then each key followed by
 * its value. A reader must call the element readers in exactly the order the matching writer
 * called the element writers. Any mismatch shifts every later field in the parcel.
 */
public final class ParcelIoUtilities {

    // Maps are written as their size followed by key/value pairs; a size of -1 stands for a null map.
    public static void writeMapOfCharacterToJsonElement(final Parcel out, int flg, Map<Character, JsonElement> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        // The count is written before any entry, so the reader knows how many key/value pairs to
        // consume. An empty map writes 0 and no entries. A null map writes -1 and no entries,
        // which keeps null and empty distinct after a round trip.
        out.writeInt(length);
        // The check is against -1 rather than against null so it uses the same test as the
        // readers. When length is -1 the value is null, and the loop must not touch it.
        if (length > -1) {
            Set<Map.Entry<Character, JsonElement>> entries = value.entrySet();
            for (Map.Entry<Character, JsonElement> entry : entries) {
                // The key is written through writeCharacter rather than writeString. A reader for
                // this layout must consume each key with readCharacter and then the value with
                // readJsonElement. Reading the key as a String would misalign the rest of the
                // parcel.
                writeCharacter(out, flg, entry.getKey());
                writeJsonElement(out, flg, entry.getValue());
            }
        }
    }

    public static Map<String, Byte> readMapOfStringToByte(final Parcel in) {
        // The count written by the matching writer. -1 means the map was null. Any other negative
        // value also fails the check below, so it comes back as null too.
        int dt = in.readInt();
        Map<String, Byte> value = null;
        // When the count is 0, an empty map is returned, not null. This keeps the null/empty
        // distinction the writer encoded.
        if (dt > -1) {
            // The capacity is taken from the count before any entry is read. Entries are then read
            // one pair at a time, key first, value second, matching writeMapOfStringToByte.
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                String key = readString(in);
                Byte item = readByte(in);
                // If two decoded keys are equal, the later put replaces the earlier one. The
                // result can then hold fewer entries than the count, while every pair has still
                // been consumed from the parcel.
                value.put(key, item);
            }
        }
        // Null only when the stored count was negative. Otherwise a HashMap whose entry order need
        // not match the writer's map order.
        return value;
    }

    public static void writeMapOfStringToByte(final Parcel out, int flg, Map<String, Byte> value) {
        // -1 is the null marker that readMapOfStringToByte tests for with dt > -1. The two methods
        // must keep the same marker.
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        // The count is written even for an empty map, so the reader always finds an int here
        // before any entries.
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<String, Byte>> entries = value.entrySet();
            for (Map.Entry<String, Byte> entry : entries) {
                // Key then value for each entry. The iteration order of the source map decides the
                // order in the parcel. Since each value directly follows its own key, the pairs
                // survive whatever that order is.
                writeString(out, flg, entry.getKey());
                writeByte(out, flg, entry.getValue());
            }
        }
    }

    public static Map<String, Short> readMapOfStringToShort(final Parcel in) {
        int dt = in.readInt();
        Map<String, Short> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                String key = readString(in);
                Short item = readShort(in);
                value.put(key, item);
            }
        }
        return value;
    }

    public static void writeMapOfStringToShort(final Parcel out, int flg, Map<String, Short> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<String, Short>> entries = value.entrySet();
            for (Map.Entry<String, Short> entry : entries) {
                writeString(out, flg, entry.getKey());
                writeShort(out, flg, entry.getValue());
            }
        }
    }

    /**
     * Same layout as the other String-keyed readers. Only the value reader changes, and it must
     * match writeInteger in writeMapOfStringToInteger.
     */
    public static Map<String, Integer> readMapOfStringToInteger(final Parcel in) {
        int dt = in.readInt();
        Map<String, Integer> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                String key = readString(in);
                Integer item = readInteger(in);
                value.put(key, item);
            }
        }
        return value;
    }

    public static void writeMapOfStringToInteger(final Parcel out, int flg, Map<String, Integer> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<String, Integer>> entries = value.entrySet();
            for (Map.Entry<String, Integer> entry : entries) {
                writeString(out, flg, entry.getKey());
                writeInteger(out, flg, entry.getValue());
            }
        }
    }

    public static Map<String, Long> readMapOfStringToLong(final Parcel in) {
        int dt = in.readInt();
        Map<String, Long> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                String key = readString(in);
                Long item = readLong(in);
                value.put(key, item);
            }
        }
        return value;
    }

    public static void writeMapOfStringToLong(final Parcel out, int flg, Map<String, Long> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<String, Long>> entries = value.entrySet();
            for (Map.Entry<String, Long> entry : entries) {
                writeString(out, flg, entry.getKey());
                writeLong(out, flg, entry.getValue());
            }
        }
    }

    public static Map<String, Float> readMapOfStringToFloat(final Parcel in) {
        int dt = in.readInt();
        Map<String, Float> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                String key = readString(in);
                Float item = readFloat(in);
                value.put(key, item);
            }
        }
        return value;
    }

    public static void writeMapOfStringToFloat(final Parcel out, int flg, Map<String, Float> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<String, Float>> entries = value.entrySet();
            for (Map.Entry<String, Float> entry : entries) {
                writeString(out, flg, entry.getKey());
                writeFloat(out, flg, entry.getValue());
            }
        }
    }

    /**
     * The values are read with readDouble. This must stay paired with the writeDouble call in
     * writeMapOfStringToDouble, or later reads in the parcel land on the wrong bytes.
     */
    public static Map<String, Double> readMapOfStringToDouble(final Parcel in) {
        int dt = in.readInt();
        Map<String, Double> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                String key = readString(in);
                Double item = readDouble(in);
                value.put(key, item);
            }
        }
        return value;
    }

    public static void writeMapOfStringToDouble(final Parcel out, int flg, Map<String, Double> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<String, Double>> entries = value.entrySet();
            for (Map.Entry<String, Double> entry : entries) {
                writeString(out, flg, entry.getKey());
                writeDouble(out, flg, entry.getValue());
            }
        }
    }

    public static Map<String, Boolean> readMapOfStringToBoolean(final Parcel in) {
        int dt = in.readInt();
        Map<String, Boolean> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                String key = readString(in);
                Boolean item = readBoolean(in);
                value.put(key, item);
            }
        }
        return value;
    }

    public static void writeMapOfStringToBoolean(final Parcel out, int flg, Map<String, Boolean> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<String, Boolean>> entries = value.entrySet();
            for (Map.Entry<String, Boolean> entry : entries) {
                writeString(out, flg, entry.getKey());
                writeBoolean(out, flg, entry.getValue());
            }
        }
    }

    public static Map<String, Character> readMapOfStringToCharacter(final Parcel in) {
        int dt = in.readInt();
        Map<String, Character> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                String key = readString(in);
                Character item = readCharacter(in);
                value.put(key, item);
            }
        }
        return value;
    }

    public static void writeMapOfStringToCharacter(final Parcel out, int flg, Map<String, Character> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<String, Character>> entries = value.entrySet();
            for (Map.Entry<String, Character> entry : entries) {
                writeString(out, flg, entry.getKey());
                writeCharacter(out, flg, entry.getValue());
            }
        }
    }

    /**
     * Keys and values both use readString here, so each entry consumes two strings in a row: key,
     * then value.
     */
    public static Map<String, String> readMapOfStringToString(final Parcel in) {
        int dt = in.readInt();
        Map<String, String> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                String key = readString(in);
                String item = readString(in);
                value.put(key, item);
            }
        }
        return value;
    }

    public static void writeMapOfStringToString(final Parcel out, int flg, Map<String, String> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<String, String>> entries = value.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                writeString(out, flg, entry.getKey());
                writeString(out, flg, entry.getValue());
            }
        }
    }

    public static Map<String, Date> readMapOfStringToDate(final Parcel in) {
        int dt = in.readInt();
        Map<String, Date> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                String key = readString(in);
                Date item = readDate(in);
                value.put(key, item);
            }
        }
        return value;
    }

    public static void writeMapOfStringToDate(final Parcel out, int flg, Map<String, Date> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<String, Date>> entries = value.entrySet();
            for (Map.Entry<String, Date> entry : entries) {
                writeString(out, flg, entry.getKey());
                writeDate(out, flg, entry.getValue());
            }
        }
    }

    public static Map<String, BigDecimal> readMapOfStringToBigDecimal(final Parcel in) {
        int dt = in.readInt();
        Map<String, BigDecimal> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                String key = readString(in);
                BigDecimal item = readBigDecimal(in);
                value.put(key, item);
            }
        }
        return value;
    }

    public static void writeMapOfStringToBigDecimal(final Parcel out, int flg, Map<String, BigDecimal> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<String, BigDecimal>> entries = value.entrySet();
            for (Map.Entry<String, BigDecimal> entry : entries) {
                writeString(out, flg, entry.getKey());
                writeBigDecimal(out, flg, entry.getValue());
            }
        }
    }

    /**
     * The value is read with readSerializable, matching writeSerializable in
     * writeMapOfStringToSerializable. The runtime type of each value is whatever that reader
     * produces.
     */
    public static Map<String, Serializable> readMapOfStringToSerializable(final Parcel in) {
        int dt = in.readInt();
        Map<String, Serializable> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                String key = readString(in);
                Serializable item = readSerializable(in);
                value.put(key, item);
            }
        }
        return value;
    }

    public static void writeMapOfStringToSerializable(final Parcel out, int flg, Map<String, Serializable> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<String, Serializable>> entries = value.entrySet();
            for (Map.Entry<String, Serializable> entry : entries) {
                writeString(out, flg, entry.getKey());
                writeSerializable(out, flg, entry.getValue());
            }
        }
    }

    public static Map<String, Bundle> readMapOfStringToBundle(final Parcel in) {
        int dt = in.readInt();
        Map<String, Bundle> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                String key = readString(in);
                Bundle item = readBundle(in);
                value.put(key, item);
            }
        }
        return value;
    }

    public static void writeMapOfStringToBundle(final Parcel out, int flg, Map<String, Bundle> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<String, Bundle>> entries = value.entrySet();
            for (Map.Entry<String, Bundle> entry : entries) {
                writeString(out, flg, entry.getKey());
                writeBundle(out, flg, entry.getValue());
            }
        }
    }

    /**
     * T is inferred from the call site. The map is filled with whatever readParcelable returns for
     * each entry, so the caller chooses T to match what the writer stored.
     */
    public static <T extends Parcelable> Map<String, T> readMapOfStringToParcelable(final Parcel in) {
        int dt = in.readInt();
        Map<String, T> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                String key = readString(in);
                // The value must be read with the same helper family the writer used.
                // writeMapOfStringToParcelable writes each value with writeParcelable.
                T item = readParcelable(in);
                value.put(key, item);
            }
        }
        return value;
    }

    /**
     * Mirrors readMapOfStringToParcelable: count first, then for each entry a String key followed
     * by a Parcelable value.
     */
    public static <T extends Parcelable> void writeMapOfStringToParcelable(final Parcel out, int flg, Map<String, T> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<String, T>> entries = value.entrySet();
            for (Map.Entry<String, T> entry : entries) {
                writeString(out, flg, entry.getKey());
                writeParcelable(out, flg, entry.getValue());
            }
        }
    }

    /**
     * The values go through readJsonElement, matching writeJsonElement in
     * writeMapOfStringToJsonElement.
     */
    public static Map<String, JsonElement> readMapOfStringToJsonElement(final Parcel in) {
        int dt = in.readInt();
        Map<String, JsonElement> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                String key = readString(in);
                JsonElement item = readJsonElement(in);
                value.put(key, item);
            }
        }
        return value;
    }

    public static void writeMapOfStringToJsonElement(final Parcel out, int flg, Map<String, JsonElement> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<String, JsonElement>> entries = value.entrySet();
            for (Map.Entry<String, JsonElement> entry : entries) {
                writeString(out, flg, entry.getKey());
                writeJsonElement(out, flg, entry.getValue());
            }
        }
    }

    /**
     * Date-keyed readers follow the same count-then-pairs layout. Each key is consumed with
     * readDate, so the writer must have used writeDate for the keys.
     */
    public static Map<Date, Byte> readMapOfDateToByte(final Parcel in) {
        int dt = in.readInt();
        Map<Date, Byte> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                // The key is read before the value, in the same order writeMapOfDateToByte writes
                // them.
                Date key = readDate(in);
                Byte item = readByte(in);
                // Two entries whose keys decode to equal Dates collapse into one, and the last
                // value read wins.
                value.put(key, item);
            }
        }
        return value;
    }

    /**
     * Writes the count, or -1 for null, and then for each entry a Date key followed by a Byte
     * value. readMapOfDateToByte consumes them in that order.
     */
    public static void writeMapOfDateToByte(final Parcel out, int flg, Map<Date, Byte> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date, Byte>> entries = value.entrySet();
            for (Map.Entry<Date, Byte> entry : entries) {
                writeDate(out, flg, entry.getKey());
                writeByte(out, flg, entry.getValue());
            }
        }
    }

    public static Map<Date, Short> readMapOfDateToShort(final Parcel in) {
        int dt = in.readInt();
        Map<Date, Short> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                Date key = readDate(in);
                Short item = readShort(in);
                value.put(key, item);
            }
        }
        return value;
    }

    public static void writeMapOfDateToShort(final Parcel out, int flg, Map<Date, Short> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date, Short>> entries = value.entrySet();
            for (Map.Entry<Date, Short> entry : entries) {
                writeDate(out, flg, entry.getKey());
                writeShort(out, flg, entry.getValue());
            }
        }
    }

    public static Map<Date, Integer> readMapOfDateToInteger(final Parcel in) {
        int dt = in.readInt();
        Map<Date, Integer> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                Date key = readDate(in);
                Integer item = readInteger(in);
                value.put(key, item);
            }
        }
        return value;
    }

    public static void writeMapOfDateToInteger(final Parcel out, int flg, Map<Date, Integer> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date, Integer>> entries = value.entrySet();
            for (Map.Entry<Date, Integer> entry : entries) {
                writeDate(out, flg, entry.getKey());
                writeInteger(out, flg, entry.getValue());
            }
        }
    }

    public static Map<Date, Long> readMapOfDateToLong(final Parcel in) {
        int dt = in.readInt();
        Map<Date, Long> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                Date key = readDate(in);
                Long item = readLong(in);
                value.put(key, item);
            }
        }
        return value;
    }

    public static void writeMapOfDateToLong(final Parcel out, int flg, Map<Date, Long> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date, Long>> entries = value.entrySet();
            for (Map.Entry<Date, Long> entry : entries) {
                writeDate(out, flg, entry.getKey());
                writeLong(out, flg, entry.getValue());
            }
        }
    }

    public static Map<Date, Float> readMapOfDateToFloat(final Parcel in) {
        int dt = in.readInt();
        Map<Date, Float> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                Date key = readDate(in);
                Float item = readFloat(in);
                value.put(key, item);
            }
        }
        return value;
    }

    public static void writeMapOfDateToFloat(final Parcel out, int flg, Map<Date, Float> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date, Float>> entries = value.entrySet();
            for (Map.Entry<Date, Float> entry : entries) {
                writeDate(out, flg, entry.getKey());
                writeFloat(out, flg, entry.getValue());
            }
        }
    }

    public static Map<Date, Double> readMapOfDateToDouble(final Parcel in) {
        int dt = in.readInt();
        Map<Date, Double> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                Date key = readDate(in);
                Double item = readDouble(in);
                value.put(key, item);
            }
        }
        return value;
    }

    public static void writeMapOfDateToDouble(final Parcel out, int flg, Map<Date, Double> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date, Double>> entries = value.entrySet();
            for (Map.Entry<Date, Double> entry : entries) {
                writeDate(out, flg, entry.getKey());
                writeDouble(out, flg, entry.getValue());
            }
        }
    }

    public static Map<Date, Boolean> readMapOfDateToBoolean(final Parcel in) {
        int dt = in.readInt();
        Map<Date, Boolean> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                Date key = readDate(in);
                Boolean item = readBoolean(in);
                value.put(key, item);
            }
        }
        return value;
    }

    public static void writeMapOfDateToBoolean(final Parcel out, int flg, Map<Date, Boolean> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date, Boolean>> entries = value.entrySet();
            for (Map.Entry<Date, Boolean> entry : entries) {
                writeDate(out, flg, entry.getKey());
                writeBoolean(out, flg, entry.getValue());
            }
        }
    }

    public static Map<Date, Character> readMapOfDateToCharacter(final Parcel in) {
        int dt = in.readInt();
        Map<Date, Character> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                Date key = readDate(in);
                Character item = readCharacter(in);
                value.put(key, item);
            }
        }
        return value;
    }

    public static void writeMapOfDateToCharacter(final Parcel out, int flg, Map<Date, Character> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date, Character>> entries = value.entrySet();
            for (Map.Entry<Date, Character> entry : entries) {
                writeDate(out, flg, entry.getKey());
                writeCharacter(out, flg, entry.getValue());
            }
        }
    }

    public static Map<Date, String> readMapOfDateToString(final Parcel in) {
        int dt = in.readInt();
        Map<Date, String> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                Date key = readDate(in);
                String item = readString(in);
                value.put(key, item);
            }
        }
        return value;
    }

    public static void writeMapOfDateToString(final Parcel out, int flg, Map<Date, String> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date, String>> entries = value.entrySet();
            for (Map.Entry<Date, String> entry : entries) {
                writeDate(out, flg, entry.getKey());
                writeString(out, flg, entry.getValue());
            }
        }
    }

    /**
     * Both key and value are Dates here, so each entry is two readDate calls in a row.
     */
    public static Map<Date, Date> readMapOfDateToDate(final Parcel in) {
        int dt = in.readInt();
        Map<Date, Date> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                Date key = readDate(in);
                Date item = readDate(in);
                value.put(key, item);
            }
        }
        return value;
    }

    /**
     * Each entry writes two Dates, the key first and the value second, matching
     * readMapOfDateToDate.
     */
    public static void writeMapOfDateToDate(final Parcel out, int flg, Map<Date, Date> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date, Date>> entries = value.entrySet();
            for (Map.Entry<Date, Date> entry : entries) {
                writeDate(out, flg, entry.getKey());
                writeDate(out, flg, entry.getValue());
            }
        }
    }

    /**
     * The values use readBigDecimal, paired with writeBigDecimal in writeMapOfDateToBigDecimal.
     */
    public static Map<Date, BigDecimal> readMapOfDateToBigDecimal(final Parcel in) {
        int dt = in.readInt();
        Map<Date, BigDecimal> value = null;
        if (dt > -1) {
            value = new HashMap<>(dt);
            for (int i = 0; i < dt; i++) {
                Date key = readDate(in);
                BigDecimal item = readBigDecimal(in);
                value.put(key, item);
            }
        }
        return value;
    }

    /**
     * Last of the Date-keyed writers. It uses the same -1 null marker and the same key-then-value
     * order as all the others.
     */
    public static void writeMapOfDateToBigDecimal(final Parcel out, int flg, Map<Date, BigDecimal> value) {
        int length = -1;
        if (value != null) {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date, BigDecimal>> entries = value.entrySet();
            for (Map.Entry<Date, BigDecimal> entry : entries) {
                writeDate(out, flg, entry.getKey());
                writeBigDecimal(out, flg, entry.getValue());
            }
        }
    }
}
