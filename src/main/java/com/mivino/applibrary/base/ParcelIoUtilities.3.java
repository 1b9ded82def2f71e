package com.mivino.applibrary.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Static helpers that write and read keyed maps to and from a Parcel. Each map is written as an
 * int count followed by alternating key and value records. A count of -1 stands for a null map, so
 * null and empty stay distinct: null writes -1 and reads back as null, while an empty map writes 0
 * and reads back as an empty HashMap.
 */
public final class ParcelIoUtilities {

    /**
     * Must mirror writeMapOfShortToLong exactly: one int count, then for each entry a key read by
     * readShort and a value read by readLong. Any change to the order or to the per-element
     * helpers has to be made on both sides, or every later field in the parcel is read from the
     * wrong offset.
     */
    public static Map<Short, Long> readMapOfShortToLong(Parcel in) {

        Map<Short, Long> value = null;

        // Any negative count, not just -1, is taken as a null map, because the test below is ">
        // -1" rather than "!= -1".
        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            // The reported count is used as the initial capacity, so a large count from a
            // malformed parcel allocates up front before any entry is read.
            value = new HashMap<Short, Long>(mapReportedLength);
            // Entries are consumed strictly in write order. If the count is larger than the number
            // of entries actually written, the loop reads past them into whatever follows in the
            // parcel.
            for(int i = 0; i < mapReportedLength; i++) {

                Short key = readShort(in);
                Long eValue = readLong(in);

                // If the same key appears twice, the later value replaces the earlier one, so the
                // map returned can be smaller than the reported count.
                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Writes the count first, then each key and value pair in the map's own iteration order. For a
     * HashMap that order is not sorted, so two equal maps may produce different bytes, but reading
     * them back gives equal maps.
     */
    public static void writeMapOfShortToLong(Parcel out, int flags, Map<Short, Long> value) {

        // Example: null writes -1 and nothing more; a map of {1=5L} writes 1, then the key record,
        // then the value record.
        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        // Skipping the loop for null keeps the byte layout matching the reader, which reads no
        // entries for a negative count.
        if(nElements > -1) {

            Set<Map.Entry<Short, Long>> elements = value.entrySet();
            for (Map.Entry<Short, Long> e : elements) {
                // Each key and value goes through its own write helper rather than a raw Parcel
                // call. This lets null keys or null values be handled per element, as far as those
                // helpers do it, and the read side must use the matching read helpers.
                writeShort(out, flags, e.getKey());
                writeLong(out, flags, e.getValue());
            }
        }
    }


    /**
     * Same layout as readMapOfShortToLong, with Float values read by readFloat.
     */
    public static Map<Short, Float> readMapOfShortToFloat(Parcel in) {

        Map<Short, Float> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Short, Float>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Short key = readShort(in);
                Float eValue = readFloat(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Same layout as writeMapOfShortToLong, with Float values written by writeFloat.
     */
    public static void writeMapOfShortToFloat(Parcel out, int flags, Map<Short, Float> value) {

        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        if(nElements > -1) {

            Set<Map.Entry<Short, Float>> elements = value.entrySet();
            for (Map.Entry<Short, Float> e : elements) {
                writeShort(out, flags, e.getKey());
                writeFloat(out, flags, e.getValue());
            }
        }
    }


    /**
     * Same layout, with Double values read by readDouble.
     */
    public static Map<Short, Double> readMapOfShortToDouble(Parcel in) {

        Map<Short, Double> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Short, Double>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Short key = readShort(in);
                Double eValue = readDouble(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Same layout, with Double values written by writeDouble.
     */
    public static void writeMapOfShortToDouble(Parcel out, int flags, Map<Short, Double> value) {

        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        if(nElements > -1) {

            Set<Map.Entry<Short, Double>> elements = value.entrySet();
            for (Map.Entry<Short, Double> e : elements) {
                writeShort(out, flags, e.getKey());
                writeDouble(out, flags, e.getValue());
            }
        }
    }


    /**
     * Same layout, with Boolean values read by readBoolean.
     */
    public static Map<Short, Boolean> readMapOfShortToBoolean(Parcel in) {

        Map<Short, Boolean> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Short, Boolean>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Short key = readShort(in);
                Boolean eValue = readBoolean(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Same layout, with Boolean values written by writeBoolean.
     */
    public static void writeMapOfShortToBoolean(Parcel out, int flags, Map<Short, Boolean> value) {

        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        if(nElements > -1) {

            Set<Map.Entry<Short, Boolean>> elements = value.entrySet();
            for (Map.Entry<Short, Boolean> e : elements) {
                writeShort(out, flags, e.getKey());
                writeBoolean(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same layout, with Character values read by readCharacter.
     */
    public static Map<Short, Character> readMapOfShortToCharacter(Parcel in) {

        Map<Short, Character> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Short, Character>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Short key = readShort(in);
                Character eValue = readCharacter(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Same layout, with Character values written by writeCharacter.
     */
    public static void writeMapOfShortToCharacter(Parcel out, int flags, Map<Short, Character> value) {

        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        if(nElements > -1) {

            Set<Map.Entry<Short, Character>> elements = value.entrySet();
            for (Map.Entry<Short, Character> e : elements) {
                writeShort(out, flags, e.getKey());
                writeCharacter(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same layout, with String values read by readString.
     */
    public static Map<Short, String> readMapOfShortToString(Parcel in) {

        Map<Short, String> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Short, String>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Short key = readShort(in);
                String eValue = readString(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Same layout, with String values written by writeString.
     */
    public static void writeMapOfShortToString(Parcel out, int flags, Map<Short, String> value) {

        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        if(nElements > -1) {

            Set<Map.Entry<Short, String>> elements = value.entrySet();
            for (Map.Entry<Short, String> e : elements) {
                writeShort(out, flags, e.getKey());
                writeString(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same layout, with Date values read by readDate.
     */
    public static Map<Short, Date> readMapOfShortToDate(Parcel in) {

        Map<Short, Date> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Short, Date>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Short key = readShort(in);
                Date eValue = readDate(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Same layout, with Date values written by writeDate.
     */
    public static void writeMapOfShortToDate(Parcel out, int flags, Map<Short, Date> value) {

        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        if(nElements > -1) {

            Set<Map.Entry<Short, Date>> elements = value.entrySet();
            for (Map.Entry<Short, Date> e : elements) {
                writeShort(out, flags, e.getKey());
                writeDate(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same layout, with BigDecimal values read by readBigDecimal.
     */
    public static Map<Short, BigDecimal> readMapOfShortToBigDecimal(Parcel in) {

        Map<Short, BigDecimal> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Short, BigDecimal>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Short key = readShort(in);
                BigDecimal eValue = readBigDecimal(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Same layout, with BigDecimal values written by writeBigDecimal.
     */
    public static void writeMapOfShortToBigDecimal(Parcel out, int flags, Map<Short, BigDecimal> value) {

        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        if(nElements > -1) {

            Set<Map.Entry<Short, BigDecimal>> elements = value.entrySet();
            for (Map.Entry<Short, BigDecimal> e : elements) {
                writeShort(out, flags, e.getKey());
                writeBigDecimal(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same layout, with values read by readSerializable.
     */
    public static Map<Short, Serializable> readMapOfShortToSerializable(Parcel in) {

        Map<Short, Serializable> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Short, Serializable>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Short key = readShort(in);
                Serializable eValue = readSerializable(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Same layout, with values written by writeSerializable.
     */
    public static void writeMapOfShortToSerializable(Parcel out, int flags, Map<Short, Serializable> value) {

        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        if(nElements > -1) {

            Set<Map.Entry<Short, Serializable>> elements = value.entrySet();
            for (Map.Entry<Short, Serializable> e : elements) {
                writeShort(out, flags, e.getKey());
                writeSerializable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same layout, with Bundle values read by readBundle.
     */
    public static Map<Short, Bundle> readMapOfShortToBundle(Parcel in) {

        Map<Short, Bundle> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Short, Bundle>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Short key = readShort(in);
                Bundle eValue = readBundle(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Same layout, with Bundle values written by writeBundle.
     */
    public static void writeMapOfShortToBundle(Parcel out, int flags, Map<Short, Bundle> value) {

        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        if(nElements > -1) {

            Set<Map.Entry<Short, Bundle>> elements = value.entrySet();
            for (Map.Entry<Short, Bundle> e : elements) {
                writeShort(out, flags, e.getKey());
                writeBundle(out, flags, e.getValue());
            }
        }
    }

    /**
     * The element type T is fixed only by the caller's assignment. The values come from
     * readParcelable, so a caller expecting the wrong subtype fails only later, when an element is
     * used.
     */
    public static <T extends Parcelable> Map<Short, T> readMapOfShortToParcelable(Parcel in) {

        Map<Short, T> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Short, T>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Short key = readShort(in);
                T eValue = readParcelable(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Same layout, with values written by writeParcelable. The reader must be the matching
     * readMapOfShortToParcelable.
     */
    public static <T extends Parcelable> void writeMapOfShortToParcelable(Parcel out, int flags, Map<Short, T> value) {

        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        if(nElements > -1) {

            Set<Map.Entry<Short, T>> elements = value.entrySet();
            for (Map.Entry<Short, T> e : elements) {
                writeShort(out, flags, e.getKey());
                writeParcelable(out, flags, e.getValue());
            }
        }
    }


    /**
     * Same layout, with Gson JsonElement values read by readJsonElement.
     */
    public static Map<Short, com.google.gson.JsonElement> readMapOfShortToJsonElement(Parcel in) {

        Map<Short, com.google.gson.JsonElement> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Short, com.google.gson.JsonElement>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Short key = readShort(in);
                com.google.gson.JsonElement eValue = readJsonElement(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Same layout, with JsonElement values written by writeJsonElement.
     */
    public static void writeMapOfShortToJsonElement(Parcel out, int flags, Map<Short, com.google.gson.JsonElement> value) {

        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        if(nElements > -1) {

            Set<Map.Entry<Short, com.google.gson.JsonElement>> elements = value.entrySet();
            for (Map.Entry<Short, com.google.gson.JsonElement> e : elements) {
                writeShort(out, flags, e.getKey());
                writeJsonElement(out, flags, e.getValue());
            }
        }
    }

    /**
     * The Integer-keyed maps keep the same layout, but keys go through readInteger and
     * writeInteger. A map written with Short keys therefore cannot be read back as an
     * Integer-keyed map.
     */
    public static Map<Integer, Byte> readMapOfIntegerToByte(Parcel in) {

        Map<Integer, Byte> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Integer, Byte>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Integer key = readInteger(in);
                Byte eValue = readByte(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Count, then an Integer key and a Byte value per entry. This must match
     * readMapOfIntegerToByte.
     */
    public static void writeMapOfIntegerToByte(Parcel out, int flags, Map<Integer, Byte> value) {

        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        if(nElements > -1) {

            Set<Map.Entry<Integer, Byte>> elements = value.entrySet();
            for (Map.Entry<Integer, Byte> e : elements) {
                writeInteger(out, flags, e.getKey());
                writeByte(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Integer-key layout, with Short values.
     */
    public static Map<Integer, Short> readMapOfIntegerToShort(Parcel in) {

        Map<Integer, Short> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Integer, Short>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Integer key = readInteger(in);
                Short eValue = readShort(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Same Integer-key layout, with Short values written by writeShort.
     */
    public static void writeMapOfIntegerToShort(Parcel out, int flags, Map<Integer, Short> value) {

        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        if(nElements > -1) {

            Set<Map.Entry<Integer, Short>> elements = value.entrySet();
            for (Map.Entry<Integer, Short> e : elements) {
                writeInteger(out, flags, e.getKey());
                writeShort(out, flags, e.getValue());
            }
        }
    }

    /**
     * Both key and value are read with readInteger, in that order.
     */
    public static Map<Integer, Integer> readMapOfIntegerToInteger(Parcel in) {

        Map<Integer, Integer> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Integer, Integer>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Integer key = readInteger(in);
                Integer eValue = readInteger(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Both key and value are written with writeInteger. The key is always written first.
     */
    public static void writeMapOfIntegerToInteger(Parcel out, int flags, Map<Integer, Integer> value) {

        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        if(nElements > -1) {

            Set<Map.Entry<Integer, Integer>> elements = value.entrySet();
            for (Map.Entry<Integer, Integer> e : elements) {
                writeInteger(out, flags, e.getKey());
                writeInteger(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Integer-key layout, with Long values.
     */
    public static Map<Integer, Long> readMapOfIntegerToLong(Parcel in) {

        Map<Integer, Long> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Integer, Long>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Integer key = readInteger(in);
                Long eValue = readLong(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Same Integer-key layout, with Long values written by writeLong.
     */
    public static void writeMapOfIntegerToLong(Parcel out, int flags, Map<Integer, Long> value) {

        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        if(nElements > -1) {

            Set<Map.Entry<Integer, Long>> elements = value.entrySet();
            for (Map.Entry<Integer, Long> e : elements) {
                writeInteger(out, flags, e.getKey());
                writeLong(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Integer-key layout, with Float values.
     */
    public static Map<Integer, Float> readMapOfIntegerToFloat(Parcel in) {

        Map<Integer, Float> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Integer, Float>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Integer key = readInteger(in);
                Float eValue = readFloat(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Same Integer-key layout, with Float values written by writeFloat.
     */
    public static void writeMapOfIntegerToFloat(Parcel out, int flags, Map<Integer, Float> value) {

        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        if(nElements > -1) {

            Set<Map.Entry<Integer, Float>> elements = value.entrySet();
            for (Map.Entry<Integer, Float> e : elements) {
                writeInteger(out, flags, e.getKey());
                writeFloat(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Integer-key layout, with Double values.
     */
    public static Map<Integer, Double> readMapOfIntegerToDouble(Parcel in) {

        Map<Integer, Double> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Integer, Double>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Integer key = readInteger(in);
                Double eValue = readDouble(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Same Integer-key layout, with Double values written by writeDouble.
     */
    public static void writeMapOfIntegerToDouble(Parcel out, int flags, Map<Integer, Double> value) {

        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        if(nElements > -1) {

            Set<Map.Entry<Integer, Double>> elements = value.entrySet();
            for (Map.Entry<Integer, Double> e : elements) {
                writeInteger(out, flags, e.getKey());
                writeDouble(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Integer-key layout, with Boolean values.
     */
    public static Map<Integer, Boolean> readMapOfIntegerToBoolean(Parcel in) {

        Map<Integer, Boolean> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Integer, Boolean>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Integer key = readInteger(in);
                Boolean eValue = readBoolean(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Same Integer-key layout, with Boolean values written by writeBoolean.
     */
    public static void writeMapOfIntegerToBoolean(Parcel out, int flags, Map<Integer, Boolean> value) {

        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        if(nElements > -1) {

            Set<Map.Entry<Integer, Boolean>> elements = value.entrySet();
            for (Map.Entry<Integer, Boolean> e : elements) {
                writeInteger(out, flags, e.getKey());
                writeBoolean(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Integer-key layout, with Character values.
     */
    public static Map<Integer, Character> readMapOfIntegerToCharacter(Parcel in) {

        Map<Integer, Character> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Integer, Character>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Integer key = readInteger(in);
                Character eValue = readCharacter(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Same Integer-key layout, with Character values written by writeCharacter.
     */
    public static void writeMapOfIntegerToCharacter(Parcel out, int flags, Map<Integer, Character> value) {

        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        if(nElements > -1) {

            Set<Map.Entry<Integer, Character>> elements = value.entrySet();
            for (Map.Entry<Integer, Character> e : elements) {
                writeInteger(out, flags, e.getKey());
                writeCharacter(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Integer-key layout, with String values.
     */
    public static Map<Integer, String> readMapOfIntegerToString(Parcel in) {

        Map<Integer, String> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Integer, String>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Integer key = readInteger(in);
                String eValue = readString(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Same Integer-key layout, with String values written by writeString.
     */
    public static void writeMapOfIntegerToString(Parcel out, int flags, Map<Integer, String> value) {

        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        if(nElements > -1) {

            Set<Map.Entry<Integer, String>> elements = value.entrySet();
            for (Map.Entry<Integer, String> e : elements) {
                writeInteger(out, flags, e.getKey());
                writeString(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Integer-key layout, with Date values.
     */
    public static Map<Integer, Date> readMapOfIntegerToDate(Parcel in) {

        Map<Integer, Date> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Integer, Date>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Integer key = readInteger(in);
                Date eValue = readDate(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Same Integer-key layout, with Date values written by writeDate.
     */
    public static void writeMapOfIntegerToDate(Parcel out, int flags, Map<Integer, Date> value) {

        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        if(nElements > -1) {

            Set<Map.Entry<Integer, Date>> elements = value.entrySet();
            for (Map.Entry<Integer, Date> e : elements) {
                writeInteger(out, flags, e.getKey());
                writeDate(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Integer-key layout, with BigDecimal values.
     */
    public static Map<Integer, BigDecimal> readMapOfIntegerToBigDecimal(Parcel in) {

        Map<Integer, BigDecimal> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Integer, BigDecimal>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Integer key = readInteger(in);
                BigDecimal eValue = readBigDecimal(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Same Integer-key layout, with BigDecimal values written by writeBigDecimal.
     */
    public static void writeMapOfIntegerToBigDecimal(Parcel out, int flags, Map<Integer, BigDecimal> value) {

        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        if(nElements > -1) {

            Set<Map.Entry<Integer, BigDecimal>> elements = value.entrySet();
            for (Map.Entry<Integer, BigDecimal> e : elements) {
                writeInteger(out, flags, e.getKey());
                writeBigDecimal(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Integer-key layout, with values read by readSerializable.
     */
    public static Map<Integer, Serializable> readMapOfIntegerToSerializable(Parcel in) {

        Map<Integer, Serializable> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Integer, Serializable>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Integer key = readInteger(in);
                Serializable eValue = readSerializable(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Same Integer-key layout, with values written by writeSerializable.
     */
    public static void writeMapOfIntegerToSerializable(Parcel out, int flags, Map<Integer, Serializable> value) {

        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        if(nElements > -1) {

            Set<Map.Entry<Integer, Serializable>> elements = value.entrySet();
            for (Map.Entry<Integer, Serializable> e : elements) {
                writeInteger(out, flags, e.getKey());
                writeSerializable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Integer-key layout, with Bundle values.
     */
    public static Map<Integer, Bundle> readMapOfIntegerToBundle(Parcel in) {

        Map<Integer, Bundle> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Integer, Bundle>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Integer key = readInteger(in);
                Bundle eValue = readBundle(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

    /**
     * Same Integer-key layout, with Bundle values written by writeBundle.
     */
    public static void writeMapOfIntegerToBundle(Parcel out, int flags, Map<Integer, Bundle> value) {

        int nElements = value == null ? -1 : value.size();
        out.writeInt(nElements);

        if(nElements > -1) {

            Set<Map.Entry<Integer, Bundle>> elements = value.entrySet();
            for (Map.Entry<Integer, Bundle> e : elements) {
                writeInteger(out, flags, e.getKey());
                writeBundle(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Integer-key layout, with values read by readParcelable. As with the Short-keyed
     * version, T is unchecked until an element is used.
     */
    public static <T extends Parcelable> Map<Integer, T> readMapOfIntegerToParcelable(Parcel in) {

        Map<Integer, T> value = null;

        int mapReportedLength = in.readInt();

        if(mapReportedLength > -1) {
            value = new HashMap<Integer, T>(mapReportedLength);
            for(int i = 0; i < mapReportedLength; i++) {

                Integer key = readInteger(in);
                T eValue = readParcelable(in);

                value.put(key, eValue);
            }
        }
        return value;
    }

}
