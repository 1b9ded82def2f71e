package com.mivino.applibrary.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.JsonElement;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utility used to convert both primitive types and common classes to from Parcel, and vice-versa
 */
public final class ParcelIoUtilities {

    /*list*/
    public static List<List<Double>> readListOfListOfDouble(Parcel in) {
        // A length of -1 marks a null list, as written by writeListOfListOfDouble; any other
        // negative value also yields null. Zero yields an empty list, not null, so null and empty
        // survive the round trip as distinct values.
        final int length = in.readInt();
        List<List<Double>> result = null;
        if (length > -1) {
            result = new ArrayList<>(length);
            // Each inner list carries its own length prefix, so a null inner list is read back as
            // a null element rather than being skipped.
            for (int i = 0; i < length; i++) {
                result.add(readListOfDouble(in));
            }
        }
        return result;
    }

    /**
     * Wire format: one int holding the outer size, or -1 for null, followed by each inner list in
     * index order. The matching reader has to consume fields in exactly this order, because a
     * Parcel has no field names to resync on.
     */
    public static void writeListOfListOfDouble(Parcel out, int flags, List<List<Double>> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        // The length is written even for a null list, so the reader can always take one int first.
        // For example, [[1.0],[2.0,3.0]] is written as 2, then the inner list of size 1, then the
        // inner list of size 2.
        out.writeInt(length);
        // The loop never runs when the length is -1, so value.get(i) is never reached on a null
        // list.
        for (int i = 0; i < length; i++) {
            writeListOfDouble(out, flags, value.get(i));
        }
    }

    /**
     * Uses the same -1 null marker and the same per-element framing as readListOfListOfDouble.
     */
    public static List<List<Boolean>> readListOfListOfBoolean(Parcel in) {
        final int length = in.readInt();
        List<List<Boolean>> result = null;
        if (length > -1) {
            result = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                result.add(readListOfBoolean(in));
            }
        }
        return result;
    }

    /**
     * The layout must stay in step with readListOfListOfBoolean: the size or -1, then each inner
     * list.
     */
    public static void writeListOfListOfBoolean(Parcel out, int flags, List<List<Boolean>> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        for (int i = 0; i < length; i++) {
            writeListOfBoolean(out, flags, value.get(i));
        }
    }

    /**
     * A null outer list and an empty one are kept apart by -1 versus 0.
     */
    public static List<List<Character>> readListOfListOfCharacter(Parcel in) {
        final int length = in.readInt();
        List<List<Character>> result = null;
        if (length > -1) {
            result = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                result.add(readListOfCharacter(in));
            }
        }
        return result;
    }

    /**
     * The inner lists are written in index order, and the reader rebuilds them in that same order.
     */
    public static void writeListOfListOfCharacter(Parcel out, int flags, List<List<Character>> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        for (int i = 0; i < length; i++) {
            writeListOfCharacter(out, flags, value.get(i));
        }
    }

    /**
     * The inner lists are decoded with readListOfString, so each one keeps its own null-or-size
     * prefix.
     */
    public static List<List<String>> readListOfListOfString(Parcel in) {
        final int length = in.readInt();
        List<List<String>> result = null;
        if (length > -1) {
            result = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                result.add(readListOfString(in));
            }
        }
        return result;
    }

    /**
     * Mirrors readListOfListOfString; changing either side alone would misalign every field read
     * after this one.
     */
    public static void writeListOfListOfString(Parcel out, int flags, List<List<String>> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        for (int i = 0; i < length; i++) {
            writeListOfString(out, flags, value.get(i));
        }
    }

    /**
     * Reads the outer size and then that many Date lists.
     */
    public static List<List<Date>> readListOfListOfDate(Parcel in) {
        final int length = in.readInt();
        List<List<Date>> result = null;
        if (length > -1) {
            result = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                result.add(readListOfDate(in));
            }
        }
        return result;
    }

    /**
     * The size is taken once, before writing. If the list were changed during the write, the count
     * would no longer match the elements.
     */
    public static void writeListOfListOfDate(Parcel out, int flags, List<List<Date>> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        for (int i = 0; i < length; i++) {
            writeListOfDate(out, flags, value.get(i));
        }
    }

    /**
     * Reads the outer size and then that many BigDecimal lists.
     */
    public static List<List<BigDecimal>> readListOfListOfBigDecimal(Parcel in) {
        final int length = in.readInt();
        List<List<BigDecimal>> result = null;
        if (length > -1) {
            result = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                result.add(readListOfBigDecimal(in));
            }
        }
        return result;
    }

    /**
     * Writes the size or -1, then each BigDecimal list in index order.
     */
    public static void writeListOfListOfBigDecimal(Parcel out, int flags, List<List<BigDecimal>> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        for (int i = 0; i < length; i++) {
            writeListOfBigDecimal(out, flags, value.get(i));
        }
    }

    /**
     * Reads the outer size and then that many Serializable lists.
     */
    public static List<List<Serializable>> readListOfListOfSerializable(Parcel in) {
        final int length = in.readInt();
        List<List<Serializable>> result = null;
        if (length > -1) {
            result = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                result.add(readListOfSerializable(in));
            }
        }
        return result;
    }

    /**
     * Writes the size or -1, then each Serializable list in index order.
     */
    public static void writeListOfListOfSerializable(Parcel out, int flags, List<List<Serializable>> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        for (int i = 0; i < length; i++) {
            writeListOfSerializable(out, flags, value.get(i));
        }
    }

    /**
     * Reads the outer size and then that many Bundle lists.
     */
    public static List<List<Bundle>> readListOfListOfBundle(Parcel in) {
        final int length = in.readInt();
        List<List<Bundle>> result = null;
        if (length > -1) {
            result = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                result.add(readListOfBundle(in));
            }
        }
        return result;
    }

    /**
     * Writes the size or -1, then each Bundle list in index order.
     */
    public static void writeListOfListOfBundle(Parcel out, int flags, List<List<Bundle>> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        for (int i = 0; i < length; i++) {
            writeListOfBundle(out, flags, value.get(i));
        }
    }

    /**
     * The element type T is inferred from the caller. Nothing here checks that the decoded objects
     * really are of that type.
     */
    public static <T extends Parcelable> List<List<T>> readListOfListOfParcelable(Parcel in) {
        final int length = in.readInt();
        List<List<T>> result = null;
        if (length > -1) {
            result = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                result.add(readListOfParcelable(in));
            }
        }
        return result;
    }

    /**
     * Writes the size or -1, then each Parcelable list in index order.
     */
    public static <T extends Parcelable> void writeListOfListOfParcelable(Parcel out, int flags, List<List<T>> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        for (int i = 0; i < length; i++) {
            writeListOfParcelable(out, flags, value.get(i));
        }
    }

    /**
     * Reads the outer size and then that many JsonElement lists.
     */
    public static List<List<JsonElement>> readListOfListOfJsonElement(Parcel in) {
        final int length = in.readInt();
        List<List<JsonElement>> result = null;
        if (length > -1) {
            result = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                result.add(readListOfJsonElement(in));
            }
        }
        return result;
    }

    /**
     * Writes the size or -1, then each JsonElement list in index order.
     */
    public static void writeListOfListOfJsonElement(Parcel out, int flags, List<List<JsonElement>> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        for (int i = 0; i < length; i++) {
            writeListOfJsonElement(out, flags, value.get(i));
        }
    }

    /*map*/
    public static Map<Byte, Byte> readMapOfByteToByte(Parcel in) {
        // Map framing: the entry count, or -1 for null, then alternating key and value records.
        final int length = in.readInt();
        Map<Byte, Byte> result = null;
        if (length > -1) {
            // The count is only used as the initial capacity. Duplicate keys, which cannot come
            // from a Map that was written out, would leave fewer entries than the count.
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key must be read before the value, matching the order used by the writer.
                Byte key = readByte(in);
                Byte value = readByte(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Entries are written in the map's own iteration order. The reader does not depend on that
     * order, since it rebuilds a HashMap.
     */
    public static void writeMapOfByteToByte(Parcel out, int flags, Map<Byte, Byte> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        // Skipping the loop when the length is -1 avoids calling entrySet() on a null map.
        if (length > -1) {
            Set<Map.Entry<Byte, Byte>> entries = value.entrySet();
            for (Map.Entry<Byte, Byte> e : entries) {
                // The key always comes before its value; readMapOfByteToByte relies on this
                // pairing.
                writeByte(out, flags, e.getKey());
                writeByte(out, flags, e.getValue());
            }
        }
    }

    /**
     * Uses the same framing as readMapOfByteToByte, with Short values.
     */
    public static Map<Byte, Short> readMapOfByteToShort(Parcel in) {
        final int length = in.readInt();
        Map<Byte, Short> result = null;
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Byte key = readByte(in);
                Short value = readShort(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the count or -1, then each key followed by its Short value.
     */
    public static void writeMapOfByteToShort(Parcel out, int flags, Map<Byte, Short> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Byte, Short>> entries = value.entrySet();
            for (Map.Entry<Byte, Short> e : entries) {
                writeByte(out, flags, e.getKey());
                writeShort(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Byte keys paired with Integer values.
     */
    public static Map<Byte, Integer> readMapOfByteToInteger(Parcel in) {
        final int length = in.readInt();
        Map<Byte, Integer> result = null;
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Byte key = readByte(in);
                Integer value = readInteger(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the count or -1, then each key followed by its Integer value.
     */
    public static void writeMapOfByteToInteger(Parcel out, int flags, Map<Byte, Integer> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Byte, Integer>> entries = value.entrySet();
            for (Map.Entry<Byte, Integer> e : entries) {
                writeByte(out, flags, e.getKey());
                writeInteger(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Byte keys paired with Long values.
     */
    public static Map<Byte, Long> readMapOfByteToLong(Parcel in) {
        final int length = in.readInt();
        Map<Byte, Long> result = null;
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Byte key = readByte(in);
                Long value = readLong(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the count or -1, then each key followed by its Long value.
     */
    public static void writeMapOfByteToLong(Parcel out, int flags, Map<Byte, Long> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Byte, Long>> entries = value.entrySet();
            for (Map.Entry<Byte, Long> e : entries) {
                writeByte(out, flags, e.getKey());
                writeLong(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Byte keys paired with Float values.
     */
    public static Map<Byte, Float> readMapOfByteToFloat(Parcel in) {
        final int length = in.readInt();
        Map<Byte, Float> result = null;
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Byte key = readByte(in);
                Float value = readFloat(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the count or -1, then each key followed by its Float value.
     */
    public static void writeMapOfByteToFloat(Parcel out, int flags, Map<Byte, Float> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Byte, Float>> entries = value.entrySet();
            for (Map.Entry<Byte, Float> e : entries) {
                writeByte(out, flags, e.getKey());
                writeFloat(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Byte keys paired with Double values.
     */
    public static Map<Byte, Double> readMapOfByteToDouble(Parcel in) {
        final int length = in.readInt();
        Map<Byte, Double> result = null;
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Byte key = readByte(in);
                Double value = readDouble(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the count or -1, then each key followed by its Double value.
     */
    public static void writeMapOfByteToDouble(Parcel out, int flags, Map<Byte, Double> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Byte, Double>> entries = value.entrySet();
            for (Map.Entry<Byte, Double> e : entries) {
                writeByte(out, flags, e.getKey());
                writeDouble(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Byte keys paired with Boolean values.
     */
    public static Map<Byte, Boolean> readMapOfByteToBoolean(Parcel in) {
        final int length = in.readInt();
        Map<Byte, Boolean> result = null;
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Byte key = readByte(in);
                Boolean value = readBoolean(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the count or -1, then each key followed by its Boolean value.
     */
    public static void writeMapOfByteToBoolean(Parcel out, int flags, Map<Byte, Boolean> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Byte, Boolean>> entries = value.entrySet();
            for (Map.Entry<Byte, Boolean> e : entries) {
                writeByte(out, flags, e.getKey());
                writeBoolean(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Byte keys paired with Character values.
     */
    public static Map<Byte, Character> readMapOfByteToCharacter(Parcel in) {
        final int length = in.readInt();
        Map<Byte, Character> result = null;
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Byte key = readByte(in);
                Character value = readCharacter(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the count or -1, then each key followed by its Character value.
     */
    public static void writeMapOfByteToCharacter(Parcel out, int flags, Map<Byte, Character> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Byte, Character>> entries = value.entrySet();
            for (Map.Entry<Byte, Character> e : entries) {
                writeByte(out, flags, e.getKey());
                writeCharacter(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Byte keys paired with String values.
     */
    public static Map<Byte, String> readMapOfByteToString(Parcel in) {
        final int length = in.readInt();
        Map<Byte, String> result = null;
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Byte key = readByte(in);
                String value = readString(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the count or -1, then each key followed by its String value.
     */
    public static void writeMapOfByteToString(Parcel out, int flags, Map<Byte, String> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Byte, String>> entries = value.entrySet();
            for (Map.Entry<Byte, String> e : entries) {
                writeByte(out, flags, e.getKey());
                writeString(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Byte keys paired with Date values.
     */
    public static Map<Byte, Date> readMapOfByteToDate(Parcel in) {
        final int length = in.readInt();
        Map<Byte, Date> result = null;
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Byte key = readByte(in);
                Date value = readDate(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the count or -1, then each key followed by its Date value.
     */
    public static void writeMapOfByteToDate(Parcel out, int flags, Map<Byte, Date> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Byte, Date>> entries = value.entrySet();
            for (Map.Entry<Byte, Date> e : entries) {
                writeByte(out, flags, e.getKey());
                writeDate(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Byte keys paired with BigDecimal values.
     */
    public static Map<Byte, BigDecimal> readMapOfByteToBigDecimal(Parcel in) {
        final int length = in.readInt();
        Map<Byte, BigDecimal> result = null;
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Byte key = readByte(in);
                BigDecimal value = readBigDecimal(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the count or -1, then each key followed by its BigDecimal value.
     */
    public static void writeMapOfByteToBigDecimal(Parcel out, int flags, Map<Byte, BigDecimal> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Byte, BigDecimal>> entries = value.entrySet();
            for (Map.Entry<Byte, BigDecimal> e : entries) {
                writeByte(out, flags, e.getKey());
                writeBigDecimal(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Byte keys paired with Serializable values.
     */
    public static Map<Byte, Serializable> readMapOfByteToSerializable(Parcel in) {
        final int length = in.readInt();
        Map<Byte, Serializable> result = null;
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Byte key = readByte(in);
                Serializable value = readSerializable(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the count or -1, then each key followed by its Serializable value.
     */
    public static void writeMapOfByteToSerializable(Parcel out, int flags, Map<Byte, Serializable> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Byte, Serializable>> entries = value.entrySet();
            for (Map.Entry<Byte, Serializable> e : entries) {
                writeByte(out, flags, e.getKey());
                writeSerializable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Byte keys paired with Bundle values.
     */
    public static Map<Byte, Bundle> readMapOfByteToBundle(Parcel in) {
        final int length = in.readInt();
        Map<Byte, Bundle> result = null;
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Byte key = readByte(in);
                Bundle value = readBundle(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the count or -1, then each key followed by its Bundle value.
     */
    public static void writeMapOfByteToBundle(Parcel out, int flags, Map<Byte, Bundle> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Byte, Bundle>> entries = value.entrySet();
            for (Map.Entry<Byte, Bundle> e : entries) {
                writeByte(out, flags, e.getKey());
                writeBundle(out, flags, e.getValue());
            }
        }
    }

    /**
     * The value type T is inferred from the caller, and no check is made on the decoded values.
     */
    public static <T extends Parcelable> Map<Byte, T> readMapOfByteToParcelable(Parcel in) {
        final int length = in.readInt();
        Map<Byte, T> result = null;
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Byte key = readByte(in);
                T value = readParcelable(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the count or -1, then each key followed by its Parcelable value.
     */
    public static <T extends Parcelable> void writeMapOfByteToParcelable(Parcel out, int flags, Map<Byte, T> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Byte, T>> entries = value.entrySet();
            for (Map.Entry<Byte, T> e : entries) {
                writeByte(out, flags, e.getKey());
                writeParcelable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Byte keys paired with JsonElement values.
     */
    public static Map<Byte, JsonElement> readMapOfByteToJsonElement(Parcel in) {
        final int length = in.readInt();
        Map<Byte, JsonElement> result = null;
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Byte key = readByte(in);
                JsonElement value = readJsonElement(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the count or -1, then each key followed by its JsonElement value.
     */
    public static void writeMapOfByteToJsonElement(Parcel out, int flags, Map<Byte, JsonElement> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Byte, JsonElement>> entries = value.entrySet();
            for (Map.Entry<Byte, JsonElement> e : entries) {
                writeByte(out, flags, e.getKey());
                writeJsonElement(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Short keys paired with Byte values, using the same count-then-pairs layout.
     */
    public static Map<Short, Byte> readMapOfShortToByte(Parcel in) {
        final int length = in.readInt();
        Map<Short, Byte> result = null;
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Short key = readShort(in);
                Byte value = readByte(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the count or -1, then each Short key followed by its Byte value.
     */
    public static void writeMapOfShortToByte(Parcel out, int flags, Map<Short, Byte> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Short, Byte>> entries = value.entrySet();
            for (Map.Entry<Short, Byte> e : entries) {
                writeShort(out, flags, e.getKey());
                writeByte(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Short keys paired with Short values.
     */
    public static Map<Short, Short> readMapOfShortToShort(Parcel in) {
        final int length = in.readInt();
        Map<Short, Short> result = null;
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Short key = readShort(in);
                Short value = readShort(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the count or -1, then each Short key followed by its Short value.
     */
    public static void writeMapOfShortToShort(Parcel out, int flags, Map<Short, Short> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Short, Short>> entries = value.entrySet();
            for (Map.Entry<Short, Short> e : entries) {
                writeShort(out, flags, e.getKey());
                writeShort(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Short keys paired with Integer values.
     */
    public static Map<Short, Integer> readMapOfShortToInteger(Parcel in) {
        final int length = in.readInt();
        Map<Short, Integer> result = null;
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                Short key = readShort(in);
                Integer value = readInteger(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the count or -1, then each Short key followed by its Integer value.
     */
    public static void writeMapOfShortToInteger(Parcel out, int flags, Map<Short, Integer> value) {
        final int length;
        if (value == null)
            length = -1;
        else {
            length = value.size();
        }
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Short, Integer>> entries = value.entrySet();
            for (Map.Entry<Short, Integer> e : entries) {
                writeShort(out, flags, e.getKey());
                writeInteger(out, flags, e.getValue());
            }
        }
    }

}
