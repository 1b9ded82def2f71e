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
 * Each map is written as an int size followed by that many key/value pairs, with the key always
 * before its list. A size of -1 marks a null map and 0 marks an empty one, so a reader can give
 * back null and an empty map as distinct values. Every write method here must stay in step with
 * the read method for the same types, field by field.
 */
public final class ParcelIoUtilities {

    public static void writeMapOfShortToListOfInteger(Parcel parcel, int parcelableFlags, Map<Short, List<Integer>> mapOfShortToListOfInteger) {
        // A null map is recorded as -1 rather than 0 so that readMapOfShortToListOfInteger-style
        // readers can tell "absent" from "present but empty". For example, an empty map writes the
        // single int 0, while null writes the single int -1 and nothing after it.
        int mapSize = mapOfShortToListOfInteger == null ? -1 : mapOfShortToListOfInteger.size();
        parcel.writeInt(mapSize);
        // Only -1 can reach this check as a non-positive-or-null marker, because size() of a real
        // map is never negative. An empty map passes the check and writes no entries, which the
        // reader mirrors by building an empty map.
        if (mapSize > -1) {
            Set<Map.Entry<Short, List<Integer>>> entrySet = mapOfShortToListOfInteger.entrySet();
            // Entries come out in the map's own iteration order, and the reader puts them into a
            // HashMap, so the order seen after reading need not match the order of the source map.
            // Only the pairing of each key with its list is preserved.
            for (Map.Entry<Short, List<Integer>> currentEntry : entrySet) {
                // The key must go before its list because the readers call readShort and then the
                // list reader in that order. Swapping these two calls here without swapping them
                // in the reader would shift every later value in the parcel.
                writeShort(parcel, parcelableFlags, currentEntry.getKey());
                writeListOfInteger(parcel, parcelableFlags, currentEntry.getValue());
            }
        }
    }

    public static void writeMapOfShortToListOfLong(Parcel parcel, int parcelableFlags, Map<Short, List<Long>> mapOfShortToListOfLong) {
        int mapSize = mapOfShortToListOfLong == null ? -1 : mapOfShortToListOfLong.size();
        parcel.writeInt(mapSize);
        if (mapSize > -1) {
            Set<Map.Entry<Short, List<Long>>> entrySet = mapOfShortToListOfLong.entrySet();
            for (Map.Entry<Short, List<Long>> currentEntry : entrySet) {
                writeShort(parcel, parcelableFlags, currentEntry.getKey());
                writeListOfLong(parcel, parcelableFlags, currentEntry.getValue());
            }
        }
    }

    /**
     * Reads back what writeMapOfShortToListOfLong wrote. The parcel must be positioned at the size
     * int, and exactly that many key/list pairs are consumed, leaving the parcel at the first byte
     * after the map.
     */
    public static Map<Short, List<Long>> readMapOfShortToListOfLong(Parcel parcel) {

        Map<Short, List<Long>> mapOfShortToListOfLong = null;

        // Any negative value, not only -1, yields null, because the check below is "greater than
        // -1". A size of 0 yields a new empty map rather than null.
        int mapSize = parcel.readInt();
        if (mapSize > -1) {
            // The size is passed as the initial capacity only as a sizing hint; it does not limit
            // how many entries the map may hold.
            mapOfShortToListOfLong = new HashMap<>(mapSize);
            // The loop runs exactly mapSize times so that the parcel position ends just after the
            // last pair. Reading fewer or more pairs would misalign whatever the caller reads
            // next.
            for (int i = 0; i < mapSize; i++) {
                // The key is read before its value to match the write order in
                // writeMapOfShortToListOfLong.
                Short key = readShort(parcel);
                List<Long> value = readListOfLong(parcel);
                // A HashMap accepts a null key and null values, so whatever readShort and
                // readListOfLong return is stored as it is. If two read keys are equal, the later
                // put replaces the earlier list; a map written by the matching writer holds each
                // key once.
                mapOfShortToListOfLong.put(key, value);
            }
        }

        return mapOfShortToListOfLong;
    }

    public static void writeMapOfShortToListOfFloat(Parcel parcel, int parcelableFlags, Map<Short, List<Float>> mapOfShortToListOfFloat) {
        int mapSize = mapOfShortToListOfFloat == null ? -1 : mapOfShortToListOfFloat.size();
        parcel.writeInt(mapSize);
        if (mapSize > -1) {
            Set<Map.Entry<Short, List<Float>>> entrySet = mapOfShortToListOfFloat.entrySet();
            for (Map.Entry<Short, List<Float>> currentEntry : entrySet) {
                writeShort(parcel, parcelableFlags, currentEntry.getKey());
                writeListOfFloat(parcel, parcelableFlags, currentEntry.getValue());
            }
        }
    }

    /**
     * Mirror of writeMapOfShortToListOfFloat: size int, then short key and float list per entry,
     * with a negative size giving null.
     */
    public static Map<Short, List<Float>> readMapOfShortToListOfFloat(Parcel parcel) {

        Map<Short, List<Float>> mapOfShortToListOfFloat = null;

        int mapSize = parcel.readInt();
        if (mapSize > -1) {
            mapOfShortToListOfFloat = new HashMap<>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                Short key = readShort(parcel);
                List<Float> value = readListOfFloat(parcel);
                mapOfShortToListOfFloat.put(key, value);
            }
        }

        return mapOfShortToListOfFloat;
    }

    public static void writeMapOfShortToListOfDouble(Parcel parcel, int parcelableFlags, Map<Short, List<Double>> mapOfShortToListOfDouble) {
        int mapSize = mapOfShortToListOfDouble == null ? -1 : mapOfShortToListOfDouble.size();
        parcel.writeInt(mapSize);
        if (mapSize > -1) {
            Set<Map.Entry<Short, List<Double>>> entrySet = mapOfShortToListOfDouble.entrySet();
            for (Map.Entry<Short, List<Double>> currentEntry : entrySet) {
                writeShort(parcel, parcelableFlags, currentEntry.getKey());
                writeListOfDouble(parcel, parcelableFlags, currentEntry.getValue());
            }
        }
    }

    /**
     * Mirror of writeMapOfShortToListOfDouble, using the same -1-means-null size prefix.
     */
    public static Map<Short, List<Double>> readMapOfShortToListOfDouble(Parcel parcel) {

        Map<Short, List<Double>> mapOfShortToListOfDouble = null;

        int mapSize = parcel.readInt();
        if (mapSize > -1) {
            mapOfShortToListOfDouble = new HashMap<>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                Short key = readShort(parcel);
                List<Double> value = readListOfDouble(parcel);
                mapOfShortToListOfDouble.put(key, value);
            }
        }

        return mapOfShortToListOfDouble;
    }

    public static void writeMapOfShortToListOfBoolean(Parcel parcel, int parcelableFlags, Map<Short, List<Boolean>> mapOfShortToListOfBoolean) {
        int mapSize = mapOfShortToListOfBoolean == null ? -1 : mapOfShortToListOfBoolean.size();
        parcel.writeInt(mapSize);
        if (mapSize > -1) {
            Set<Map.Entry<Short, List<Boolean>>> entrySet = mapOfShortToListOfBoolean.entrySet();
            for (Map.Entry<Short, List<Boolean>> currentEntry : entrySet) {
                writeShort(parcel, parcelableFlags, currentEntry.getKey());
                writeListOfBoolean(parcel, parcelableFlags, currentEntry.getValue());
            }
        }
    }

    /**
     * Mirror of writeMapOfShortToListOfBoolean, using the same -1-means-null size prefix.
     */
    public static Map<Short, List<Boolean>> readMapOfShortToListOfBoolean(Parcel parcel) {

        Map<Short, List<Boolean>> mapOfShortToListOfBoolean = null;

        int mapSize = parcel.readInt();
        if (mapSize > -1) {
            mapOfShortToListOfBoolean = new HashMap<>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                Short key = readShort(parcel);
                List<Boolean> value = readListOfBoolean(parcel);
                mapOfShortToListOfBoolean.put(key, value);
            }
        }

        return mapOfShortToListOfBoolean;
    }

    public static void writeMapOfShortToListOfCharacter(Parcel parcel, int parcelableFlags, Map<Short, List<Character>> mapOfShortToListOfCharacter) {
        int mapSize = mapOfShortToListOfCharacter == null ? -1 : mapOfShortToListOfCharacter.size();
        parcel.writeInt(mapSize);
        if (mapSize > -1) {
            Set<Map.Entry<Short, List<Character>>> entrySet = mapOfShortToListOfCharacter.entrySet();
            for (Map.Entry<Short, List<Character>> currentEntry : entrySet) {
                writeShort(parcel, parcelableFlags, currentEntry.getKey());
                writeListOfCharacter(parcel, parcelableFlags, currentEntry.getValue());
            }
        }
    }

    /**
     * Mirror of writeMapOfShortToListOfCharacter, using the same -1-means-null size prefix.
     */
    public static Map<Short, List<Character>> readMapOfShortToListOfCharacter(Parcel parcel) {

        Map<Short, List<Character>> mapOfShortToListOfCharacter = null;

        int mapSize = parcel.readInt();
        if (mapSize > -1) {
            mapOfShortToListOfCharacter = new HashMap<>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                Short key = readShort(parcel);
                List<Character> value = readListOfCharacter(parcel);
                mapOfShortToListOfCharacter.put(key, value);
            }
        }

        return mapOfShortToListOfCharacter;
    }

    public static void writeMapOfShortToListOfString(Parcel parcel, int parcelableFlags, Map<Short, List<String>> mapOfShortToListOfString) {
        int mapSize = mapOfShortToListOfString == null ? -1 : mapOfShortToListOfString.size();
        parcel.writeInt(mapSize);
        if (mapSize > -1) {
            Set<Map.Entry<Short, List<String>>> entrySet = mapOfShortToListOfString.entrySet();
            for (Map.Entry<Short, List<String>> currentEntry : entrySet) {
                writeShort(parcel, parcelableFlags, currentEntry.getKey());
                writeListOfString(parcel, parcelableFlags, currentEntry.getValue());
            }
        }
    }

    /**
     * Mirror of writeMapOfShortToListOfString, using the same -1-means-null size prefix.
     */
    public static Map<Short, List<String>> readMapOfShortToListOfString(Parcel parcel) {

        Map<Short, List<String>> mapOfShortToListOfString = null;

        int mapSize = parcel.readInt();
        if (mapSize > -1) {
            mapOfShortToListOfString = new HashMap<>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                Short key = readShort(parcel);
                List<String> value = readListOfString(parcel);
                mapOfShortToListOfString.put(key, value);
            }
        }

        return mapOfShortToListOfString;
    }

    public static void writeMapOfShortToListOfDate(Parcel parcel, int parcelableFlags, Map<Short, List<Date>> mapOfShortToListOfDate) {
        int mapSize = mapOfShortToListOfDate == null ? -1 : mapOfShortToListOfDate.size();
        parcel.writeInt(mapSize);
        if (mapSize > -1) {
            Set<Map.Entry<Short, List<Date>>> entrySet = mapOfShortToListOfDate.entrySet();
            for (Map.Entry<Short, List<Date>> currentEntry : entrySet) {
                writeShort(parcel, parcelableFlags, currentEntry.getKey());
                writeListOfDate(parcel, parcelableFlags, currentEntry.getValue());
            }
        }
    }

    /**
     * Mirror of writeMapOfShortToListOfDate, using the same -1-means-null size prefix.
     */
    public static Map<Short, List<Date>> readMapOfShortToListOfDate(Parcel parcel) {

        Map<Short, List<Date>> mapOfShortToListOfDate = null;

        int mapSize = parcel.readInt();
        if (mapSize > -1) {
            mapOfShortToListOfDate = new HashMap<>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                Short key = readShort(parcel);
                List<Date> value = readListOfDate(parcel);
                mapOfShortToListOfDate.put(key, value);
            }
        }

        return mapOfShortToListOfDate;
    }

    public static void writeMapOfShortToListOfBigDecimal(Parcel parcel, int parcelableFlags, Map<Short, List<BigDecimal>> mapOfShortToListOfBigDecimal) {
        int mapSize = mapOfShortToListOfBigDecimal == null ? -1 : mapOfShortToListOfBigDecimal.size();
        parcel.writeInt(mapSize);
        if (mapSize > -1) {
            Set<Map.Entry<Short, List<BigDecimal>>> entrySet = mapOfShortToListOfBigDecimal.entrySet();
            for (Map.Entry<Short, List<BigDecimal>> currentEntry : entrySet) {
                writeShort(parcel, parcelableFlags, currentEntry.getKey());
                writeListOfBigDecimal(parcel, parcelableFlags, currentEntry.getValue());
            }
        }
    }

    /**
     * Mirror of writeMapOfShortToListOfBigDecimal, using the same -1-means-null size prefix.
     */
    public static Map<Short, List<BigDecimal>> readMapOfShortToListOfBigDecimal(Parcel parcel) {

        Map<Short, List<BigDecimal>> mapOfShortToListOfBigDecimal = null;

        int mapSize = parcel.readInt();
        if (mapSize > -1) {
            mapOfShortToListOfBigDecimal = new HashMap<>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                Short key = readShort(parcel);
                List<BigDecimal> value = readListOfBigDecimal(parcel);
                mapOfShortToListOfBigDecimal.put(key, value);
            }
        }

        return mapOfShortToListOfBigDecimal;
    }

    public static void writeMapOfShortToListOfSerializable(Parcel parcel, int parcelableFlags, Map<Short, List<Serializable>> mapOfShortToListOfSerializable) {
        int mapSize = mapOfShortToListOfSerializable == null ? -1 : mapOfShortToListOfSerializable.size();
        parcel.writeInt(mapSize);
        if (mapSize > -1) {
            Set<Map.Entry<Short, List<Serializable>>> entrySet = mapOfShortToListOfSerializable.entrySet();
            for (Map.Entry<Short, List<Serializable>> currentEntry : entrySet) {
                writeShort(parcel, parcelableFlags, currentEntry.getKey());
                writeListOfSerializable(parcel, parcelableFlags, currentEntry.getValue());
            }
        }
    }

    /**
     * Mirror of writeMapOfShortToListOfSerializable, using the same -1-means-null size prefix.
     */
    public static Map<Short, List<Serializable>> readMapOfShortToListOfSerializable(Parcel parcel) {

        Map<Short, List<Serializable>> mapOfShortToListOfSerializable = null;

        int mapSize = parcel.readInt();
        if (mapSize > -1) {
            mapOfShortToListOfSerializable = new HashMap<>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                Short key = readShort(parcel);
                List<Serializable> value = readListOfSerializable(parcel);
                mapOfShortToListOfSerializable.put(key, value);
            }
        }

        return mapOfShortToListOfSerializable;
    }

    public static void writeMapOfShortToListOfBundle(Parcel parcel, int parcelableFlags, Map<Short, List<Bundle>> mapOfShortToListOfBundle) {
        int mapSize = mapOfShortToListOfBundle == null ? -1 : mapOfShortToListOfBundle.size();
        parcel.writeInt(mapSize);
        if (mapSize > -1) {
            Set<Map.Entry<Short, List<Bundle>>> entrySet = mapOfShortToListOfBundle.entrySet();

            for (Map.Entry<Short, List<Bundle>> currentEntry : entrySet) {
                writeShort(parcel, parcelableFlags, currentEntry.getKey());
                writeListOfBundle(parcel, parcelableFlags, currentEntry.getValue());
            }
        }
    }

    /**
     * Mirror of writeMapOfShortToListOfBundle, using the same -1-means-null size prefix.
     */
    public static Map<Short, List<Bundle>> readMapOfShortToListOfBundle(Parcel parcel) {

        Map<Short, List<Bundle>> mapOfShortToListOfBundle = null;

        int mapSize = parcel.readInt();
        if (mapSize > -1) {
            mapOfShortToListOfBundle = new HashMap<>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                Short key = readShort(parcel);

                List<Bundle> value = readListOfBundle(parcel);
                mapOfShortToListOfBundle.put(key, value);
            }
        }

        return mapOfShortToListOfBundle;
    }

    /**
     * The element type T is erased at run time, so writing and reading rely on
     * readListOfParcelable to restore each element. The caller of the reader chooses T, and
     * nothing here checks that the restored elements really are of that type.
     */
    public static <T extends Parcelable> void writeMapOfShortToListOfParcelable(Parcel parcel, int parcelableFlags, Map<Short, List<T>> mapOfShortToListOfParcelable) {
        int mapSize = mapOfShortToListOfParcelable == null ? -1 : mapOfShortToListOfParcelable.size();
        parcel.writeInt(mapSize);
        if (mapSize > -1) {
            Set<Map.Entry<Short, List<T>>> entrySet = mapOfShortToListOfParcelable.entrySet();
            for (Map.Entry<Short, List<T>> currentEntry : entrySet) {
                writeShort(parcel, parcelableFlags, currentEntry.getKey());
                writeListOfParcelable(parcel, parcelableFlags, currentEntry.getValue());
            }
        }
    }

    /**
     * The returned map's type argument is taken from the call site, not from the parcel. A caller
     * asking for a different T than was written gets a map whose elements fail only when they are
     * used.
     */
    public static <T extends Parcelable> Map<Short, List<T>> readMapOfShortToListOfParcelable(Parcel parcel) {

        Map<Short, List<T>> mapOfShortToListOfParcelable = null;

        int mapSize = parcel.readInt();
        if (mapSize > -1) {
            mapOfShortToListOfParcelable = new HashMap<>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                Short key = readShort(parcel);
                List<T> value = readListOfParcelable(parcel);
                mapOfShortToListOfParcelable.put(key, value);
            }
        }

        return mapOfShortToListOfParcelable;
    }

    /**
     * JsonElement lists follow the same layout as the other writers: size, then key and list per
     * entry.
     */
    public static void writeMapOfShortToListOfJsonElement(Parcel parcel, int parcelableFlags, Map<Short, List<JsonElement>> mapOfShortToListOfJsonElement) {
        int mapSize = mapOfShortToListOfJsonElement == null ? -1 : mapOfShortToListOfJsonElement.size();
        parcel.writeInt(mapSize);
        if (mapSize > -1) {
            Set<Map.Entry<Short, List<JsonElement>>> entrySet = mapOfShortToListOfJsonElement.entrySet();
            for (Map.Entry<Short, List<JsonElement>> currentEntry : entrySet) {
                writeShort(parcel, parcelableFlags, currentEntry.getKey());
                writeListOfJsonElement(parcel, parcelableFlags, currentEntry.getValue());
            }
        }
    }

    /**
     * Mirror of writeMapOfShortToListOfJsonElement, using the same -1-means-null size prefix.
     */
    public static Map<Short, List<JsonElement>> readMapOfShortToListOfJsonElement(Parcel parcel) {

        Map<Short, List<JsonElement>> mapOfShortToListOfJsonElement = null;

        int mapSize = parcel.readInt();
        if (mapSize > -1) {
            mapOfShortToListOfJsonElement = new HashMap<>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                Short key = readShort(parcel);
                List<JsonElement> value = readListOfJsonElement(parcel);
                mapOfShortToListOfJsonElement.put(key, value);
            }
        }

        return mapOfShortToListOfJsonElement;
    }

    /**
     * Same layout as the short-keyed writers, but each key is written with writeInteger. A reader
     * for these bytes must use readInteger for keys; reading them with readShort would misalign
     * the parcel.
     */
    public static void writeMapOfIntegerToListOfByte(Parcel parcel, int parcelableFlags, Map<Integer, List<Byte>> mapOfIntegerToListOfByte) {
        int mapSize = mapOfIntegerToListOfByte == null ? -1 : mapOfIntegerToListOfByte.size();
        parcel.writeInt(mapSize);
        if (mapSize > -1) {
            Set<Map.Entry<Integer, List<Byte>>> entrySet = mapOfIntegerToListOfByte.entrySet();
            for (Map.Entry<Integer, List<Byte>> currentEntry : entrySet) {
                writeInteger(parcel, parcelableFlags, currentEntry.getKey());
                writeListOfByte(parcel, parcelableFlags, currentEntry.getValue());
            }
        }
    }

    /**
     * Mirror of writeMapOfIntegerToListOfByte: size int, then an Integer key and a byte list per
     * entry, with a negative size giving null.
     */
    public static Map<Integer, List<Byte>> readMapOfIntegerToListOfByte(Parcel parcel) {

        Map<Integer, List<Byte>> mapOfIntegerToListOfByte = null;

        int mapSize = parcel.readInt();
        if (mapSize > -1) {
            mapOfIntegerToListOfByte = new HashMap<>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                // Keys here are read with readInteger to match writeInteger in the writer; the key
                // reader must always match the key writer.
                Integer key = readInteger(parcel);
                List<Byte> value = readListOfByte(parcel);
                mapOfIntegerToListOfByte.put(key, value);
            }
        }

        return mapOfIntegerToListOfByte;
    }

    public static void writeMapOfIntegerToListOfShort(Parcel parcel, int parcelableFlags, Map<Integer, List<Short>> mapOfIntegerToListOfShort) {
        int mapSize = mapOfIntegerToListOfShort == null ? -1 : mapOfIntegerToListOfShort.size();
        parcel.writeInt(mapSize);
        if (mapSize > -1) {
            Set<Map.Entry<Integer, List<Short>>> entrySet = mapOfIntegerToListOfShort.entrySet();
            for (Map.Entry<Integer, List<Short>> currentEntry : entrySet) {
                writeInteger(parcel, parcelableFlags, currentEntry.getKey());
                writeListOfShort(parcel, parcelableFlags, currentEntry.getValue());
            }
        }
    }

    /**
     * Mirror of writeMapOfIntegerToListOfShort, using the same -1-means-null size prefix.
     */
    public static Map<Integer, List<Short>> readMapOfIntegerToListOfShort(Parcel parcel) {

        Map<Integer, List<Short>> mapOfIntegerToListOfShort = null;

        int mapSize = parcel.readInt();
        if (mapSize > -1) {
            mapOfIntegerToListOfShort = new HashMap<>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                Integer key = readInteger(parcel);
                List<Short> value = readListOfShort(parcel);
                mapOfIntegerToListOfShort.put(key, value);
            }
        }

        return mapOfIntegerToListOfShort;
    }

    public static void writeMapOfIntegerToListOfInteger(Parcel parcel, int parcelableFlags, Map<Integer, List<Integer>> mapOfIntegerToListOfInteger) {
        int mapSize = mapOfIntegerToListOfInteger == null ? -1 : mapOfIntegerToListOfInteger.size();
        parcel.writeInt(mapSize);
        if (mapSize > -1) {
            Set<Map.Entry<Integer, List<Integer>>> entrySet = mapOfIntegerToListOfInteger.entrySet();
            for (Map.Entry<Integer, List<Integer>> currentEntry : entrySet) {
                writeInteger(parcel, parcelableFlags, currentEntry.getKey());
                writeListOfInteger(parcel, parcelableFlags, currentEntry.getValue());
            }
        }
    }

    /**
     * Mirror of writeMapOfIntegerToListOfInteger, using the same -1-means-null size prefix.
     */
    public static Map<Integer, List<Integer>> readMapOfIntegerToListOfInteger(Parcel parcel) {

        Map<Integer, List<Integer>> mapOfIntegerToListOfInteger = null;

        int mapSize = parcel.readInt();
        if (mapSize > -1) {
            mapOfIntegerToListOfInteger = new HashMap<>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                Integer key = readInteger(parcel);
                List<Integer> value = readListOfInteger(parcel);
                mapOfIntegerToListOfInteger.put(key, value);
            }
        }

        return mapOfIntegerToListOfInteger;
    }

    public static void writeMapOfIntegerToListOfLong(Parcel parcel, int parcelableFlags, Map<Integer, List<Long>> mapOfIntegerToListOfLong) {
        int mapSize = mapOfIntegerToListOfLong == null ? -1 : mapOfIntegerToListOfLong.size();
        parcel.writeInt(mapSize);
        if (mapSize > -1) {
            Set<Map.Entry<Integer, List<Long>>> entrySet = mapOfIntegerToListOfLong.entrySet();
            for (Map.Entry<Integer, List<Long>> currentEntry : entrySet) {
                writeInteger(parcel, parcelableFlags, currentEntry.getKey());
                writeListOfLong(parcel, parcelableFlags, currentEntry.getValue());
            }
        }
    }

    /**
     * Mirror of writeMapOfIntegerToListOfLong, using the same -1-means-null size prefix.
     */
    public static Map<Integer, List<Long>> readMapOfIntegerToListOfLong(Parcel parcel) {

        Map<Integer, List<Long>> mapOfIntegerToListOfLong = null;

        int mapSize = parcel.readInt();
        if (mapSize > -1) {
            mapOfIntegerToListOfLong = new HashMap<>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                Integer key = readInteger(parcel);
                List<Long> value = readListOfLong(parcel);
                mapOfIntegerToListOfLong.put(key, value);
            }
        }

        return mapOfIntegerToListOfLong;
    }

    public static void writeMapOfIntegerToListOfFloat(Parcel parcel, int parcelableFlags, Map<Integer, List<Float>> mapOfIntegerToListOfFloat) {
        int mapSize = mapOfIntegerToListOfFloat == null ? -1 : mapOfIntegerToListOfFloat.size();
        parcel.writeInt(mapSize);
        if (mapSize > -1) {
            Set<Map.Entry<Integer, List<Float>>> entrySet = mapOfIntegerToListOfFloat.entrySet();
            for (Map.Entry<Integer, List<Float>> currentEntry : entrySet) {
                writeInteger(parcel, parcelableFlags, currentEntry.getKey());
                writeListOfFloat(parcel, parcelableFlags, currentEntry.getValue());
            }
        }
    }

    /**
     * Mirror of writeMapOfIntegerToListOfFloat, using the same -1-means-null size prefix.
     */
    public static Map<Integer, List<Float>> readMapOfIntegerToListOfFloat(Parcel parcel) {

        Map<Integer, List<Float>> mapOfIntegerToListOfFloat = null;

        int mapSize = parcel.readInt();
        if (mapSize > -1) {
            mapOfIntegerToListOfFloat = new HashMap<>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                Integer key = readInteger(parcel);
                List<Float> value = readListOfFloat(parcel);
                mapOfIntegerToListOfFloat.put(key, value);
            }
        }

        return mapOfIntegerToListOfFloat;
    }

    public static void writeMapOfIntegerToListOfDouble(Parcel parcel, int parcelableFlags, Map<Integer, List<Double>> mapOfIntegerToListOfDouble) {
        int mapSize = mapOfIntegerToListOfDouble == null ? -1 : mapOfIntegerToListOfDouble.size();
        parcel.writeInt(mapSize);
        if (mapSize > -1) {
            Set<Map.Entry<Integer, List<Double>>> entrySet = mapOfIntegerToListOfDouble.entrySet();
            for (Map.Entry<Integer, List<Double>> currentEntry : entrySet) {
                writeInteger(parcel, parcelableFlags, currentEntry.getKey());
                writeListOfDouble(parcel, parcelableFlags, currentEntry.getValue());
            }
        }
    }

    /**
     * Mirror of writeMapOfIntegerToListOfDouble, using the same -1-means-null size prefix.
     */
    public static Map<Integer, List<Double>> readMapOfIntegerToListOfDouble(Parcel parcel) {

        Map<Integer, List<Double>> mapOfIntegerToListOfDouble = null;

        int mapSize = parcel.readInt();
        if (mapSize > -1) {
            mapOfIntegerToListOfDouble = new HashMap<>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                Integer key = readInteger(parcel);
                List<Double> value = readListOfDouble(parcel);
                mapOfIntegerToListOfDouble.put(key, value);
            }
        }

        return mapOfIntegerToListOfDouble;
    }

    public static void writeMapOfIntegerToListOfBoolean(Parcel parcel, int parcelableFlags, Map<Integer, List<Boolean>> mapOfIntegerToListOfBoolean) {
        int mapSize = mapOfIntegerToListOfBoolean == null ? -1 : mapOfIntegerToListOfBoolean.size();
        parcel.writeInt(mapSize);
        if (mapSize > -1) {
            Set<Map.Entry<Integer, List<Boolean>>> entrySet = mapOfIntegerToListOfBoolean.entrySet();
            for (Map.Entry<Integer, List<Boolean>> currentEntry : entrySet) {
                writeInteger(parcel, parcelableFlags, currentEntry.getKey());
                writeListOfBoolean(parcel, parcelableFlags, currentEntry.getValue());
            }
        }
    }

    /**
     * Mirror of writeMapOfIntegerToListOfBoolean, using the same -1-means-null size prefix.
     */
    public static Map<Integer, List<Boolean>> readMapOfIntegerToListOfBoolean(Parcel parcel) {

        Map<Integer, List<Boolean>> mapOfIntegerToListOfBoolean = null;

        int mapSize = parcel.readInt();
        if (mapSize > -1) {
            mapOfIntegerToListOfBoolean = new HashMap<>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                Integer key = readInteger(parcel);
                List<Boolean> value = readListOfBoolean(parcel);
                mapOfIntegerToListOfBoolean.put(key, value);
            }
        }

        return mapOfIntegerToListOfBoolean;
    }

    public static void writeMapOfIntegerToListOfCharacter(Parcel parcel, int parcelableFlags, Map<Integer, List<Character>> mapOfIntegerToListOfCharacter) {
        int mapSize = mapOfIntegerToListOfCharacter == null ? -1 : mapOfIntegerToListOfCharacter.size();
        parcel.writeInt(mapSize);
        if (mapSize > -1) {
            Set<Map.Entry<Integer, List<Character>>> entrySet = mapOfIntegerToListOfCharacter.entrySet();
            for (Map.Entry<Integer, List<Character>> currentEntry : entrySet) {
                writeInteger(parcel, parcelableFlags, currentEntry.getKey());
                writeListOfCharacter(parcel, parcelableFlags, currentEntry.getValue());
            }
        }
    }

    /**
     * Mirror of writeMapOfIntegerToListOfCharacter, using the same -1-means-null size prefix.
     */
    public static Map<Integer, List<Character>> readMapOfIntegerToListOfCharacter(Parcel parcel) {

        Map<Integer, List<Character>> mapOfIntegerToListOfCharacter = null;

        int mapSize = parcel.readInt();
        if (mapSize > -1) {
            mapOfIntegerToListOfCharacter = new HashMap<>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                Integer key = readInteger(parcel);
                List<Character> value = readListOfCharacter(parcel);
                mapOfIntegerToListOfCharacter.put(key, value);
            }
        }

        return mapOfIntegerToListOfCharacter;
    }

    public static void writeMapOfIntegerToListOfString(Parcel parcel, int parcelableFlags, Map<Integer, List<String>> mapOfIntegerToListOfString) {
        int mapSize = mapOfIntegerToListOfString == null ? -1 : mapOfIntegerToListOfString.size();
        parcel.writeInt(mapSize);
        if (mapSize > -1) {
            Set<Map.Entry<Integer, List<String>>> entrySet = mapOfIntegerToListOfString.entrySet();
            for (Map.Entry<Integer, List<String>> currentEntry : entrySet) {
                writeInteger(parcel, parcelableFlags, currentEntry.getKey());
                writeListOfString(parcel, parcelableFlags, currentEntry.getValue());
            }
        }
    }

    /**
     * Mirror of writeMapOfIntegerToListOfString, using the same -1-means-null size prefix.
     */
    public static Map<Integer, List<String>> readMapOfIntegerToListOfString(Parcel parcel) {

        Map<Integer, List<String>> mapOfIntegerToListOfString = null;

        int mapSize = parcel.readInt();
        if (mapSize > -1) {
            mapOfIntegerToListOfString = new HashMap<>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                Integer key = readInteger(parcel);
                List<String> value = readListOfString(parcel);
                mapOfIntegerToListOfString.put(key, value);
            }
        }

        return mapOfIntegerToListOfString;
    }

    public static void writeMapOfIntegerToListOfDate(Parcel parcel, int parcelableFlags, Map<Integer, List<Date>> mapOfIntegerToListOfDate) {
        int mapSize = mapOfIntegerToListOfDate == null ? -1 : mapOfIntegerToListOfDate.size();
        parcel.writeInt(mapSize);
        if (mapSize > -1) {
            Set<Map.Entry<Integer, List<Date>>> entrySet = mapOfIntegerToListOfDate.entrySet();
            for (Map.Entry<Integer, List<Date>> currentEntry : entrySet) {
                writeInteger(parcel, parcelableFlags, currentEntry.getKey());
                writeListOfDate(parcel, parcelableFlags, currentEntry.getValue());
            }
        }
    }

    /**
     * Mirror of writeMapOfIntegerToListOfDate, using the same -1-means-null size prefix.
     */
    public static Map<Integer, List<Date>> readMapOfIntegerToListOfDate(Parcel parcel) {

        Map<Integer, List<Date>> mapOfIntegerToListOfDate = null;

        int mapSize = parcel.readInt();
        if (mapSize > -1) {
            mapOfIntegerToListOfDate = new HashMap<>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                Integer key = readInteger(parcel);
                List<Date> value = readListOfDate(parcel);
                mapOfIntegerToListOfDate.put(key, value);
            }
        }

        return mapOfIntegerToListOfDate;
    }

    public static void writeMapOfIntegerToListOfBigDecimal(Parcel parcel, int parcelableFlags, Map<Integer, List<BigDecimal>> mapOfIntegerToListOfBigDecimal) {
        int mapSize = mapOfIntegerToListOfBigDecimal == null ? -1 : mapOfIntegerToListOfBigDecimal.size();
        parcel.writeInt(mapSize);
        if (mapSize > -1) {
            Set<Map.Entry<Integer, List<BigDecimal>>> entrySet = mapOfIntegerToListOfBigDecimal.entrySet();
            for (Map.Entry<Integer, List<BigDecimal>> currentEntry : entrySet) {
                writeInteger(parcel, parcelableFlags, currentEntry.getKey());
                writeListOfBigDecimal(parcel, parcelableFlags, currentEntry.getValue());
            }
        }
    }

    /**
     * Mirror of writeMapOfIntegerToListOfBigDecimal, using the same -1-means-null size prefix.
     */
    public static Map<Integer, List<BigDecimal>> readMapOfIntegerToListOfBigDecimal(Parcel parcel) {

        Map<Integer, List<BigDecimal>> mapOfIntegerToListOfBigDecimal = null;

        int mapSize = parcel.readInt();
        if (mapSize > -1) {
            mapOfIntegerToListOfBigDecimal = new HashMap<>(mapSize);
            for (int i = 0; i < mapSize; i++) {
                Integer key = readInteger(parcel);
                List<BigDecimal> value = readListOfBigDecimal(parcel);
                mapOfIntegerToListOfBigDecimal.put(key, value);
            }
        }

        return mapOfIntegerToListOfBigDecimal;
    }

}
