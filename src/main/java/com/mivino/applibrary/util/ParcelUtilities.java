/*
 * Static helpers that move values through an android.os.Parcel. Some are thin wrappers that pass
 * the shared class loader to Parcel's own read methods. The others are writer/reader pairs with
 * their own layouts for Boolean, Date, Gson JsonElement trees, Parcelable lists and String maps.
 * Each writeX/readX pair must be called at the same position in the parcel, in the same order as
 * the other fields, because a reader consumes exactly what its writer produced and nothing marks
 * where a value starts. The class holds no state besides the loader and cannot be instantiated.
 */
package com.mivino.applibrary.util;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Basically a library that reads and writes parcels of not commonly used data types.
 * @see android.os.Parcel
 */
public final class ParcelUtilities {
    /**
     * Class loader handed to every Parcel read below that may need to create classes by name
     * (Parcelables, Bundles, lists, maps, generic values), so classes reachable from this
     * library's loader can be rebuilt.
     */
    private static final ClassLoader loader = ParcelUtilities.class.getClassLoader();

    public static Object[] readArray(Parcel parcel) {
        return parcel.readArray(loader);
    }

    public static ArrayList readArrayList(Parcel parcel) {
        return parcel.readArrayList(loader);
    }

    public static Boolean readBoolean(Parcel in) {
        // Any non-zero int reads as true, so 1 from writeBoolean becomes true and 0 becomes false;
        // the result is never null.
        return in.readInt() != 0;
    }

    public static Bundle readBundle(Parcel parcel) {
        return parcel.readBundle(loader);
    }

    /** Reads a date stored as long (by {@link #writeDate(Date, Parcel)}). */
    public static Date readDate(Parcel in) {
        final long millis = in.readLong();
        // Long.MIN_VALUE is the null marker written by writeDate, so a Date whose time is exactly
        // Long.MIN_VALUE milliseconds would also come back as null.
        return millis == Long.MIN_VALUE ? null : new Date(millis);
    }

    public static HashMap readHashMap(Parcel parcel) {
        return parcel.readHashMap(loader);
    }

    /**
     * This method should only be used to read lists not containing any null items.
     */
    public static <T extends Parcelable> ImmutableList<T> readImmutableParcelableList(Parcel in) {
        // Reads the array written by writeParcelableList; a null array stays null, and
        // ImmutableList.copyOf throws NullPointerException if any element is null.
        T[] array = (T[]) ParcelUtilities.readParcelableArray(in);
        return array == null ? null : ImmutableList.copyOf(array);
    }

    /**
     * This method should only be used to read maps not containing any null keys or values.
     */
    public static <T extends Parcelable> ImmutableMap<String, String> readImmutableStringMap(Parcel in) {
        // Reads the flat key, value, key, value array written by writeStringMap, e.g. {a=1, b=2}
        // arrives as [a, 1, b, 2].
        String[] array = in.createStringArray();
        if (array == null) {
            return null;
        } else if (array.length == 0) {
            return ImmutableMap.of();
        } else {
            ImmutableMap.Builder<String, String> builder = ImmutableMap.builder();
            // Steps two slots per pass, so the array length must be even; with an odd length the
            // value read runs past the end. A null key or value, or a repeated key, makes the
            // builder throw.
            for (int i = 0; i < array.length; ) {
                String key = array[i++];
                String value = array[i++];
                builder.put(key, value);
            }
            return builder.build();
        }
    }

    public static JsonElement readJsonElement(Parcel in) {
        // Reads the tag int written by writeJsonElement and rebuilds the element; arrays and
        // objects recurse, so tags and counts must match the writer exactly, and an unknown tag
        // throws the RuntimeException below.
        int type = in.readInt();
        JsonElement result;

        switch (type) {
            case 0:
                // Tag 0 is a Java null, distinct from tag 2, which is JsonNull.
                result = null;
                break;

            case 1:
                JsonArray ja = new JsonArray();
                result = ja;
                // The element count precedes the elements, e.g. [true, 5] is read as tag 1, count
                // 2, tag 4, tag 6, int 5.
                int size = in.readInt();

                for (int i = 0; i < size; i++) {
                    JsonElement elem = readJsonElement(in);
                    ja.add(elem);
                }

                break;

            case 2:
                result = JsonNull.INSTANCE;
                break;

            case 3:
                JsonObject jo = new JsonObject();
                size = in.readInt();

                for (int i = 0; i < size; i++) {
                    // Each member is a key string followed by its value's own tag and payload.
                    String key = in.readString();
                    JsonElement elem = readJsonElement(in);

                    jo.add(key, elem);
                }

                result = jo;
                break;

            case 4:
                result = new JsonPrimitive(true);
                break;

            case 5:
                result = new JsonPrimitive(false);
                break;

            case 6:
                // Short and Byte values are also written under tag 6, so they come back as
                // Integer.
                int i = in.readInt();
                result = new JsonPrimitive(i);
                break;

            case 7:
                long l = in.readLong();
                result = new JsonPrimitive(l);
                break;

            case 8:
                float f = in.readFloat();
                result = new JsonPrimitive(f);
                break;

            case 9:
                double d = in.readDouble();
                result = new JsonPrimitive(d);
                break;

            case 10:
                // Tag 10 holds any other Number class, for example BigDecimal, as a
                // Java-serialized object.
                Number num = (Number)in.readSerializable();
                result = new JsonPrimitive(num);
                break;

            case 11:
                String str = in.readString();
                result = new JsonPrimitive(str);
                break;

            default:
                throw new RuntimeException("Unexpected Json type: " + type);
        }

        return result;
    }

    public static void readList(Parcel parcel, List outVal) {
        parcel.readList(outVal, loader);
    }

    public static void readMap(Parcel parcel, Map outVal) {
        parcel.readMap(outVal, loader);
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel) {
        return parcel.readParcelable(loader);
    }

    public static Parcelable[] readParcelableArray(Parcel parcel) {
        return parcel.readParcelableArray(loader);
    }

    public static SparseArray readSparseArray(Parcel parcel) {
        return parcel.readSparseArray(loader);
    }

    public static Object readValue(Parcel parcel) {
        return parcel.readValue(loader);
    }

    /** Stores a boolean as int. */
    public static void writeBoolean(Boolean b, Parcel out) {
        // Unboxing a null Boolean throws NullPointerException here.
        out.writeInt(b ? 1 : 0);
    }

    /** Stores a date as long, accepts nulls. */
    public static void writeDate(Date date, Parcel out) {
        if (date == null) {
            // readDate turns this marker back into null.
            out.writeLong(Long.MIN_VALUE);
        } else {
            out.writeLong(date.getTime());
        }
    }

    public static void writeJsonElement(JsonElement je, Parcel out) {
        // Writes one tag int per element (0 null, 1 array, 2 JsonNull, 3 object, 4 true, 5 false,
        // 6 int, 7 long, 8 float, 9 double, 10 other Number, 11 string) and then its payload;
        // readJsonElement must use the same numbers.
        if (je == null) {
            out.writeInt(0);
        } else if (je.isJsonArray()) {
            out.writeInt(1);
            JsonArray ja = je.getAsJsonArray();
            int size = ja.size();
            // The size goes before the children so the reader knows how many recursive reads to
            // make.
            out.writeInt(size);

            for (int i = 0; i < size; i++) {
                JsonElement elem = ja.get(i);
                writeJsonElement(elem, out);
            }

        } else if (je.isJsonNull()) {
            out.writeInt(2);
        } else if (je.isJsonObject()) {
            out.writeInt(3);
            JsonObject jo = je.getAsJsonObject();
            // Members are written in the entry set's iteration order, and JsonObject.add on the
            // reading side keeps that order.
            Set<Map.Entry<String, JsonElement>> entrySet = jo.entrySet();
            int size = entrySet.size();
            out.writeInt(size);

            for (Map.Entry<String, JsonElement> entry : entrySet) {
                String key = entry.getKey();
                JsonElement elem = entry.getValue();
                out.writeString(key);
                writeJsonElement(elem, out);
            }

        } else if (je.isJsonPrimitive()) {
            JsonPrimitive jp = je.getAsJsonPrimitive();

            if (jp.isBoolean()) {
                if (jp.getAsBoolean())
                    out.writeInt(4);
                else
                    out.writeInt(5);

            } else if (jp.isNumber()) {
                Number num = jp.getAsNumber();

                // The number's runtime class picks the tag: an Integer 7 becomes tag 6 then int 7,
                // a Long 7 becomes tag 7 then long 7.
                if (num instanceof Integer || num instanceof Short || num instanceof Byte) {
                    out.writeInt(6);
                    out.writeInt(num.intValue());
                } else if (num instanceof Long) {
                    out.writeInt(7);
                    out.writeLong(num.longValue());
                } else if (num instanceof Float) {
                    out.writeInt(8);
                    out.writeFloat(num.floatValue());
                } else if (num instanceof Double) {
                    out.writeInt(9);
                    out.writeDouble(num.doubleValue());
                } else {
                    out.writeInt(10);
                    out.writeSerializable(num);
                }

            } else if (jp.isString()) {
                out.writeInt(11);
                out.writeString(jp.getAsString());
            } else
                throw new RuntimeException("Unexpected Json element: " + je);

        } else
            throw new RuntimeException("Unexpected Json element: " + je);
    }

    public static void writeParcelableList(List<? extends Parcelable> list, Parcel out, int flags) {
        Parcelable[] array;
        if (list == null) {
            array = null;
        } else {
            // A null list is written as a null array, which readImmutableParcelableList returns as
            // null; an empty list gives an empty array.
            array = list.toArray(new Parcelable[list.size()]);
        }
        out.writeParcelableArray(array, flags);
    }

    public static void writeStringMap(Map<String, String> map, Parcel out, int flags) {
        String[] array;
        if (map == null) {
            array = null;
        } else {
            // Each entry takes two slots, key then value, so a map of n entries becomes 2n strings
            // in the map's iteration order; a null map is written as a null array and read back as
            // null.
            array = new String[map.size() * 2];
            int i = 0;
            for (Map.Entry<String, String> entry : map.entrySet()) {
                array[i++] = entry.getKey();
                array[i++] = entry.getValue();
            }
        }
        out.writeStringArray(array);
    }

    /** This class can't be instantiated. */
    private ParcelUtilities() {}
}
