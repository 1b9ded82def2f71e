package com.mivino.applibrary.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map.Entry;
import java.util.Map;
import java.util.Set;

/**
 * Static helpers that read and write primitive, boxed, common value, Json and list values
 * to and from a Parcel.
 */
public final class ParcelIoUtilities {

    /**
     * Class loader handed to Parcel when it rebuilds Bundle and Parcelable values, so classes are
     * resolved from the loader that loaded this utility class.
     */
    private static final ClassLoader loader = ParcelIoUtilities.class.getClassLoader();

    /**
     * Not instantiable; all members are static.
     */
    private ParcelIoUtilities() {
    }

    public static byte readPrimitiveByte(Parcel in) {
        return (byte) in.readByte();
    }

    public static void writePrimitiveByte(Parcel out, int flags, byte value) {
        out.writeByte((byte) value);
    }

    /**
     * A short is carried in a full int slot, which holds every short value, so the cast back to
     * short on read loses nothing.
     */
    public static short readPrimitiveShort(Parcel in) {
        return (short) in.readInt();
    }

    public static void writePrimitiveShort(Parcel out, int flags, short value) {
        out.writeInt((int) value);
    }

    public static int readPrimitiveInt(Parcel in) {
        return in.readInt();
    }

    public static void writePrimitiveInt(Parcel out, int flags, int value) {
        out.writeInt(value);
    }

    public static long readPrimitiveLong(Parcel in) {
        return in.readLong();
    }

    public static void writePrimitiveLong(Parcel out, int flags, long value) {
        out.writeLong(value);
    }

    public static float readPrimitiveFloat(Parcel in) {
        return in.readFloat();
    }

    public static void writePrimitiveFloat(Parcel out, int flags, float value) {
        out.writeFloat(value);
    }

    public static double readPrimitiveDouble(Parcel in) {
        return in.readDouble();
    }

    public static void writePrimitiveDouble(Parcel out, int flags, double value) {
        out.writeDouble(value);
    }

    /**
     * Any non-zero int reads as true; writePrimitiveBoolean only ever writes 0 or 1.
     */
    public static boolean readPrimitiveBoolean(Parcel in) {
        return in.readInt() != 0;
    }

    public static void writePrimitiveBoolean(Parcel out, int flags, boolean value) {
        out.writeInt(value ? 1 : 0);
    }

    /**
     * A char is carried in an int slot; values up to 0xFFFF survive the cast back to char
     * unchanged.
     */
    public static char readPrimitiveChar(Parcel in) {
        return (char) in.readInt();
    }

    public static void writePrimitiveChar(Parcel out, int flags, char value) {
        out.writeInt((int) value);
    }

    /**
     * The boxed readers expect a boolean "is null" marker first, then the payload only when the
     * marker is false. For example, a null Byte takes one int (1), and a value takes the int 0
     * followed by the byte.
     */
    public static Byte readByte(Parcel in) {
        return readPrimitiveBoolean(in) ? null : readPrimitiveByte(in);
    }

    public static void writeByte(Parcel out, int flags, Byte value) {
        // The null flag is written before the value so the reader can decide whether a payload
        // follows; reversing the two calls would break every boxed reader.
        writePrimitiveBoolean(out, flags, value == null);
        if (value != null) writePrimitiveByte(out, flags, value);
    }

    public static Short readShort(Parcel in) {
        return readPrimitiveBoolean(in) ? null : readPrimitiveShort(in);
    }

    public static void writeShort(Parcel out, int flags, Short value) {
        writePrimitiveBoolean(out, flags, value == null);
        if (value != null) writePrimitiveShort(out, flags, value);
    }

    public static Integer readInteger(Parcel in) {
        return readPrimitiveBoolean(in) ? null : readPrimitiveInt(in);
    }

    public static void writeInteger(Parcel out, int flags, Integer value) {
        writePrimitiveBoolean(out, flags, value == null);
        if (value != null) writePrimitiveInt(out, flags, value);
    }

    public static Long readLong(Parcel in) {
        return readPrimitiveBoolean(in) ? null : readPrimitiveLong(in);
    }

    public static void writeLong(Parcel out, int flags, Long value) {
        writePrimitiveBoolean(out, flags, value == null);
        if (value != null) writePrimitiveLong(out, flags, value);
    }

    public static Float readFloat(Parcel in) {
        return readPrimitiveBoolean(in) ? null : readPrimitiveFloat(in);
    }

    public static void writeFloat(Parcel out, int flags, Float value) {
        writePrimitiveBoolean(out, flags, value == null);
        if (value != null) writePrimitiveFloat(out, flags, value);
    }

    public static Double readDouble(Parcel in) {
        return readPrimitiveBoolean(in) ? null : readPrimitiveDouble(in);
    }

    public static void writeDouble(Parcel out, int flags, Double value) {
        writePrimitiveBoolean(out, flags, value == null);
        if (value != null) writePrimitiveDouble(out, flags, value);
    }

    /**
     * The first boolean is the null marker and the second is the value. A non-null Boolean
     * therefore takes two ints, for example 0 then 1 for TRUE.
     */
    public static Boolean readBoolean(Parcel in) {
        return readPrimitiveBoolean(in) ? null : readPrimitiveBoolean(in);
    }

    public static void writeBoolean(Parcel out, int flags, Boolean value) {
        writePrimitiveBoolean(out, flags, value == null);
        if (value != null) writePrimitiveBoolean(out, flags, value);
    }

    public static Character readCharacter(Parcel in) {
        return readPrimitiveBoolean(in) ? null : readPrimitiveChar(in);
    }

    public static void writeCharacter(Parcel out, int flags, Character value) {
        writePrimitiveBoolean(out, flags, value == null);
        if (value != null) writePrimitiveChar(out, flags, value);
    }

    public static String readString(Parcel in) {
        return in.readString();
    }

    public static void writeString(Parcel out, int flags, String value) {
        out.writeString(value);
    }

    /**
     * A Date is stored as its epoch milliseconds using the boxed Long format, so a null Date keeps
     * the null marker.
     */
    public static Date readDate(Parcel in) {
        Long t = readLong(in);
        return t == null ? null : new Date(t);
    }

    public static void writeDate(Parcel out, int flags, Date value) {
        writeLong(out, flags, value == null ? null : value.getTime());
    }

    /**
     * A BigDecimal is carried as its toString form, so scale and precision are kept, for example
     * "1.50" reads back as 1.50 and not 1.5. A null string read here maps back to a null
     * BigDecimal.
     */
    public static BigDecimal readBigDecimal(Parcel in) {
        String strValue = in.readString();
        return strValue == null ? null : new BigDecimal(strValue);
    }

    public static void writeBigDecimal(Parcel out, int flags, BigDecimal value) {
        out.writeString(value == null ? null : value.toString());
    }

    public static Serializable readSerializable(Parcel in) {
        return in.readSerializable();
    }

    public static void writeSerializable(Parcel out, int flags, Serializable value) {
        out.writeSerializable(value);
    }

    public static Bundle readBundle(Parcel in) {
        return in.readBundle(loader);
    }

    public static void writeBundle(Parcel out, int flags, Bundle value) {
        out.writeBundle(value);
    }

    /**
     * The element type is not checked; the caller's T must match what was written, or the
     * assignment fails at the caller with a ClassCastException.
     */
    public static <T extends Parcelable> T readParcelable(Parcel in) {
        return in.readParcelable(loader);
    }

    public static <T extends Parcelable> void writeParcelable(Parcel out, int flags, T value) {
        out.writeParcelable(value, flags);
    }

    /**
     * Reads one element in the tagged form written by writeJsonElement. The leading int picks the
     * case: 0 is a Java null and 2 is JsonNull.INSTANCE, so the two stay distinct across the round
     * trip. Arrays and objects recurse, so deep nesting uses one stack frame per level.
     */
    public static JsonElement readJsonElement(Parcel in) {
        final int type = in.readInt();
        switch (type) {
            // null
            case 0: {
                return null;
            }
            // json array
            case 1: {
                JsonArray jarr = new JsonArray();
                // The element count comes before the children, so it must match the number of
                // elements the writer emitted, or every later read is shifted out of step.
                int cnt = in.readInt();
                for (int i=0; i<cnt; i++) {
                    JsonElement elm = readJsonElement(in);
                    jarr.add(elm);
                }
                return jarr;
            }
            // json null
            case 2: {
                return JsonNull.INSTANCE;
            }
            // json object
            case 3: {
                JsonObject jobj = new JsonObject();
                int cnt = in.readInt();
                for (int i=0; i<cnt; i++) {
                    // Each object member is a key string followed at once by its value element,
                    // which is the order writeJsonElement uses.
                    String key = in.readString();
                    JsonElement elm = readJsonElement(in);
                    jobj.add(key, elm);
                }
                return jobj;
            }
            // boolean true
            case 4: {
                return new JsonPrimitive(true);
            }
            // boolean false
            case 5: {
                return new JsonPrimitive(false);
            }
            // integer
            case 6: {
                int value = in.readInt();
                return new JsonPrimitive(value);
            }
            // long
            case 7: {
                long value = in.readLong();
                return new JsonPrimitive(value);
            }
            // float
            case 8: {
                float value = in.readFloat();
                return new JsonPrimitive(value);
            }
            // double
            case 9: {
                double value = in.readDouble();
                return new JsonPrimitive(value);
            }
            // serializable number
            case 10: {
                // Tag 10 holds any Number that is not Integer, Short, Byte, Long, Float or Double,
                // for example BigDecimal or BigInteger. It travels through Java serialization, so
                // the cast only holds if the writer stored a Number.
                Number value = (Number) in.readSerializable();
                return new JsonPrimitive(value);
            }
            // string
            case 11: {
                String value = in.readString();
                return new JsonPrimitive(value);
            }
            default: {
                // An unknown tag means the stream is out of step or came from a writer using a
                // different tag set; continuing would misread every value after it.
                throw new RuntimeException("Unexpected Json type: " + type);
            }
        }
    }

    /**
     * Writes a JsonElement as an int tag followed by its payload. Tags: 0 Java null, 1 array, 2
     * JsonNull, 3 object, 4 true, 5 false, 6 int, 7 long, 8 float, 9 double, 10 serialized Number,
     * 11 string. Tag values must stay in step with readJsonElement.
     */
    public static void writeJsonElement(Parcel out, int flags, JsonElement value) {
        if (value == null) {
            out.writeInt(0);
            // A Java null writes only the tag 0 and no payload.
            return;
        } else if (value.isJsonArray()) {
            out.writeInt(1);
            JsonArray jarr = value.getAsJsonArray();
            int cnt = jarr.size();
            out.writeInt(cnt);
            for (int i=0; i<cnt; i++) {
                writeJsonElement(out, flags, jarr.get(i));
            }
        } else if (value.isJsonNull()) {
            out.writeInt(2);
        } else if (value.isJsonObject()) {
            out.writeInt(3);
            JsonObject jobj = value.getAsJsonObject();
            // Members are written in entrySet iteration order, and the reader adds them back in
            // that same order.
            Set<Map.Entry<String, JsonElement>> entrySet = jobj.entrySet();
            int cnt = entrySet.size();
            out.writeInt(cnt);
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                out.writeString(entry.getKey());
                writeJsonElement(out, flags, entry.getValue());
            }
        } else if (value.isJsonPrimitive()) {
            JsonPrimitive primitive = value.getAsJsonPrimitive();
            if (primitive.isBoolean()) {
                if (primitive.getAsBoolean()) {
                    out.writeInt(4);
                } else {
                    out.writeInt(5);
                }
            } else if (primitive.isNumber()) {
                Number number = primitive.getAsNumber();
                // Short and Byte are widened to int under tag 6, so they are read back as Integer;
                // the numeric value is kept but the boxed type is not.
                if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
                    out.writeInt(6);
                    out.writeInt(number.intValue());
                } else if (number instanceof Long) {
                    out.writeInt(7);
                    out.writeLong(number.longValue());
                } else if (number instanceof Float) {
                    out.writeInt(8);
                    out.writeFloat(number.floatValue());
                } else if (number instanceof Double) {
                    out.writeInt(9);
                    out.writeDouble(number.doubleValue());
                } else {
                    // Any other Number subclass is written with writeSerializable, so it must be
                    // Serializable, or the Parcel write fails.
                    out.writeInt(10);
                    out.writeSerializable(number);
                }
            } else if (primitive.isString()) {
                out.writeInt(11);
                out.writeString(primitive.getAsString());
            } else {
                // A JsonPrimitive that is neither boolean, number nor string cannot be encoded, so
                // this throws rather than write a tag the reader would reject.
                throw new RuntimeException("Unexpected Json element: " + value);
            }
        } else {
            throw new RuntimeException("Unexpected Json element: " + value);
        }
    }

    /**
     * List format: an int count, with -1 meaning a null list and 0 meaning an empty list, followed
     * by count elements, each in its own boxed format, so null elements are allowed. A count below
     * -1 also yields null, and in that case no elements are read.
     */
    public static List<Byte> readListOfByte(Parcel in) {
        List<Byte> list = null;
        int cnt = in.readInt();
        if (cnt > -1) {
            // The count from the stream sizes the ArrayList up front, so a corrupt, very large
            // count can fail here before any element is read.
            list = new ArrayList<>(cnt);
            for (int i=0; i<cnt; i++) {
                list.add(readByte(in));
            }
        }
        return list;
    }

    public static void writeListOfByte(Parcel out, int flags, List<Byte> value){
        // A null list is written as -1, so the loop below never runs and nothing follows the
        // count.
        int cnt = value == null ? -1 : value.size();
        out.writeInt(cnt);
        for (int i=0; i<cnt; i++) {
            writeByte(out, flags, value.get(i));
        }
    }

    public static List<Short> readListOfShort(Parcel in) {
        List<Short> list = null;
        int cnt = in.readInt();
        if (cnt > -1) {
            list = new ArrayList<>(cnt);
            for (int i=0; i<cnt; i++) {
                list.add(readShort(in));
            }
        }
        return list;
    }

    public static void writeListOfShort(Parcel out, int flags, List<Short> value){
        int cnt = value == null ? -1 : value.size();
        out.writeInt(cnt);
        for (int i=0; i<cnt; i++) {
            writeShort(out, flags, value.get(i));
        }
    }

    public static List<Integer> readListOfInteger(Parcel in) {
        List<Integer> list = null;
        int cnt = in.readInt();
        if (cnt > -1) {
            list = new ArrayList<>(cnt);
            for (int i=0; i<cnt; i++) {
                list.add(readInteger(in));
            }
        }
        return list;
    }

    public static void writeListOfInteger(Parcel out, int flags, List<Integer> value){
        int cnt = value == null ? -1 : value.size();
        out.writeInt(cnt);
        for (int i=0; i<cnt; i++) {
            writeInteger(out, flags, value.get(i));
        }
    }

    public static List<Long> readListOfLong(Parcel in) {
        List<Long> list = null;
        int cnt = in.readInt();
        if (cnt > -1) {
            list = new ArrayList<>(cnt);
            for (int i=0; i<cnt; i++) {
                list.add(readLong(in));
            }
        }
        return list;
    }

    public static void writeListOfLong(Parcel out, int flags, List<Long> value){
        int cnt = value == null ? -1 : value.size();
        out.writeInt(cnt);
        for (int i=0; i<cnt; i++) {
            writeLong(out, flags, value.get(i));
        }
    }

    public static List<Float> readListOfFloat(Parcel in) {
        List<Float> list = null;
        int cnt = in.readInt();
        if (cnt > -1) {
            list = new ArrayList<>(cnt);
            for (int i=0; i<cnt; i++) {
                list.add(readFloat(in));
            }
        }
        return list;
    }

    public static void writeListOfFloat(Parcel out, int flags, List<Float> value){
        int cnt = value == null ? -1 : value.size();
        out.writeInt(cnt);
        for (int i=0; i<cnt; i++) {
            writeFloat(out, flags, value.get(i));
        }
    }

    public static List<Double> readListOfDouble(Parcel in) {
        List<Double> list = null;
        int cnt = in.readInt();
        if (cnt > -1) {
            list = new ArrayList<>(cnt);
            for (int i=0; i<cnt; i++) {
                list.add(readDouble(in));
            }
        }
        return list;
    }

    public static void writeListOfDouble(Parcel out, int flags, List<Double> value){
        int cnt = value == null ? -1 : value.size();
        out.writeInt(cnt);
        for (int i=0; i<cnt; i++) {
            writeDouble(out, flags, value.get(i));
        }
    }

    public static List<Boolean> readListOfBoolean(Parcel in) {
        List<Boolean> list = null;
        int cnt = in.readInt();
        if (cnt > -1) {
            list = new ArrayList<>(cnt);
            for (int i=0; i<cnt; i++) {
                list.add(readBoolean(in));
            }
        }
        return list;
    }

    public static void writeListOfBoolean(Parcel out, int flags, List<Boolean> value){
        int cnt = value == null ? -1 : value.size();
        out.writeInt(cnt);
        for (int i=0; i<cnt; i++) {
            writeBoolean(out, flags, value.get(i));
        }
    }

    public static List<Character> readListOfCharacter(Parcel in) {
        List<Character> list = null;
        int cnt = in.readInt();
        if (cnt > -1) {
            list = new ArrayList<>(cnt);
            for (int i=0; i<cnt; i++) {
                list.add(readCharacter(in));
            }
        }
        return list;
    }

    public static void writeListOfCharacter(Parcel out, int flags, List<Character> value){
        int cnt = value == null ? -1 : value.size();
        out.writeInt(cnt);
        for (int i=0; i<cnt; i++) {
            writeCharacter(out, flags, value.get(i));
        }
    }

    public static List<String> readListOfString(Parcel in) {
        List<String> list = null;
        int cnt = in.readInt();
        if (cnt > -1) {
            list = new ArrayList<>(cnt);
            for (int i=0; i<cnt; i++) {
                list.add(readString(in));
            }
        }
        return list;
    }

    public static void writeListOfString(Parcel out, int flags, List<String> value){
        int cnt = value == null ? -1 : value.size();
        out.writeInt(cnt);
        for (int i=0; i<cnt; i++) {
            writeString(out, flags, value.get(i));
        }
    }

    public static List<Date> readListOfDate(Parcel in) {
        List<Date> list = null;
        int cnt = in.readInt();
        if (cnt > -1) {
            list = new ArrayList<>(cnt);
            for (int i=0; i<cnt; i++) {
                list.add(readDate(in));
            }
        }
        return list;
    }

    public static void writeListOfDate(Parcel out, int flags, List<Date> value){
        int cnt = value == null ? -1 : value.size();
        out.writeInt(cnt);
        for (int i=0; i<cnt; i++) {
            writeDate(out, flags, value.get(i));
        }
    }

    public static List<BigDecimal> readListOfBigDecimal(Parcel in) {
        List<BigDecimal> list = null;
        int cnt = in.readInt();
        if (cnt > -1) {
            list = new ArrayList<>(cnt);
            for (int i=0; i<cnt; i++) {
                list.add(readBigDecimal(in));
            }
        }
        return list;
    }

    public static void writeListOfBigDecimal(Parcel out, int flags, List<BigDecimal> value){
        int cnt = value == null ? -1 : value.size();
        out.writeInt(cnt);
        for (int i=0; i<cnt; i++) {
            writeBigDecimal(out, flags, value.get(i));
        }
    }

    public static List<Serializable> readListOfSerializable(Parcel in) {
        List<Serializable> list = null;
        int cnt = in.readInt();
        if (cnt > -1) {
            list = new ArrayList<>(cnt);
            for (int i=0; i<cnt; i++) {
                list.add(readSerializable(in));
            }
        }
        return list;
    }

    public static void writeListOfSerializable(Parcel out, int flags, List<Serializable> value){
        int cnt = value == null ? -1 : value.size();
        out.writeInt(cnt);
        for (int i=0; i<cnt; i++) {
            writeSerializable(out, flags, value.get(i));
        }
    }

    public static List<Bundle> readListOfBundle(Parcel in) {
        List<Bundle> list = null;
        int cnt = in.readInt();
        if (cnt > -1) {
            list = new ArrayList<>(cnt);
            for (int i=0; i<cnt; i++) {
                list.add(readBundle(in));
            }
        }
        return list;
    }

    public static void writeListOfBundle(Parcel out, int flags, List<Bundle> value){
        int cnt = value == null ? -1 : value.size();
        out.writeInt(cnt);
        for (int i=0; i<cnt; i++) {
            writeBundle(out, flags, value.get(i));
        }
    }

    /**
     * Every element is read with the shared class loader, and the list is typed by the caller's T
     * without any check of each element.
     */
    public static <T extends Parcelable> List<T> readListOfParcelable(Parcel in) {
        List<T> list = null;
        int cnt = in.readInt();
        if (cnt > -1) {
            list = new ArrayList<>(cnt);
            for (int i=0; i<cnt; i++) {
                list.add(ParcelIoUtilities.<T>readParcelable(in));
            }
        }
        return list;
    }

    public static <T extends Parcelable> void writeListOfParcelable(Parcel out, int flags, List<T> value){
        int cnt = value == null ? -1 : value.size();
        out.writeInt(cnt);
        for (int i=0; i<cnt; i++) {
            writeParcelable(out, flags, value.get(i));
        }
    }

    public static List<JsonElement> readListOfJsonElement(Parcel in) {
        List<JsonElement> list = null;
        int cnt = in.readInt();
        if (cnt > -1) {
            list = new ArrayList<>(cnt);
            for (int i=0; i<cnt; i++) {
                list.add(readJsonElement(in));
            }
        }
        return list;
    }

    public static void writeListOfJsonElement(Parcel out, int flags, List<JsonElement> value){
        int cnt = value == null ? -1 : value.size();
        out.writeInt(cnt);
        for (int i=0; i<cnt; i++) {
            writeJsonElement(out, flags, value.get(i));
        }
    }

    /**
     * Nested lists reuse the single-list format, so each inner element may be null (count -1) on
     * its own, apart from whether the outer list is null.
     */
    public static List<List<Byte>> readListOfListOfByte(Parcel in) {
        List<List<Byte>> list = null;
        int cnt = in.readInt();
        if (cnt > -1) {
            list = new ArrayList<>(cnt);
            for (int i=0; i<cnt; i++) {
                list.add(readListOfByte(in));
            }
        }
        return list;
    }

    public static void writeListOfListOfByte(Parcel out, int flags, List<List<Byte>> value){
        int cnt = value == null ? -1 : value.size();
        out.writeInt(cnt);
        for (int i=0; i<cnt; i++) {
            writeListOfByte(out, flags, value.get(i));
        }
    }

    public static List<List<Short>> readListOfListOfShort(Parcel in) {
        List<List<Short>> list = null;
        int cnt = in.readInt();
        if (cnt > -1) {
            list = new ArrayList<>(cnt);
            for (int i=0; i<cnt; i++) {
                list.add(readListOfShort(in));
            }
        }
        return list;
    }

    public static void writeListOfListOfShort(Parcel out, int flags, List<List<Short>> value){
        int cnt = value == null ? -1 : value.size();
        out.writeInt(cnt);
        for (int i=0; i<cnt; i++) {
            writeListOfShort(out, flags, value.get(i));
        }
    }

    public static List<List<Integer>> readListOfListOfInteger(Parcel in) {
        List<List<Integer>> list = null;
        int cnt = in.readInt();
        if (cnt > -1) {
            list = new ArrayList<>(cnt);
            for (int i=0; i<cnt; i++) {
                list.add(readListOfInteger(in));
            }
        }
        return list;
    }

    public static void writeListOfListOfInteger(Parcel out, int flags, List<List<Integer>> value){
        int cnt = value == null ? -1 : value.size();
        out.writeInt(cnt);
        for (int i=0; i<cnt; i++) {
            writeListOfInteger(out, flags, value.get(i));
        }
    }

    public static List<List<Long>> readListOfListOfLong(Parcel in) {
        List<List<Long>> list = null;
        int cnt = in.readInt();
        if (cnt > -1) {
            list = new ArrayList<>(cnt);
            for (int i=0; i<cnt; i++) {
                list.add(readListOfLong(in));
            }
        }
        return list;
    }

    public static void writeListOfListOfLong(Parcel out, int flags, List<List<Long>> value){
        int cnt = value == null ? -1 : value.size();
        out.writeInt(cnt);
        for (int i=0; i<cnt; i++) {
            writeListOfLong(out, flags, value.get(i));
        }
    }

    public static List<List<Float>> readListOfListOfFloat(Parcel in) {
        List<List<Float>> list = null;
        int cnt = in.readInt();
        if (cnt > -1) {
            list = new ArrayList<>(cnt);
            for (int i=0; i<cnt; i++) {
                list.add(readListOfFloat(in));
            }
        }
        return list;
    }

    public static void writeListOfListOfFloat(Parcel out, int flags, List<List<Float>> value){
        int cnt = value == null ? -1 : value.size();
        out.writeInt(cnt);
        for (int i=0; i<cnt; i++) {
            writeListOfFloat(out, flags, value.get(i));
        }
    }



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



    /**
     * Writes Integer keys and Parcelable values as a count followed by pairs. The matching reader
     * must read the Integer key first and then the Parcelable, in that order.
     */
    public static <T extends Parcelable> void writeMapOfIntegerToParcelable(Parcel out, int flags,
            Map<Integer, T> value) {
        int length;

        // A null map is written as a count of -1, so the reader can tell null apart from an empty
        // map, which is written as 0. With a map of 3 entries the stream starts with 3, then 3
        // key/value pairs follow.
        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        // Pairs are written only when the map is not null. Zero entries write the count alone, so
        // an empty map takes exactly one int.
        if (length > -1) {
            Set<Map.Entry<Integer, T>> entries = value.entrySet();
            // The order of the pairs follows the map's entry-set iteration order, so the reader
            // gets the entries in whatever order that set yields. The reader puts them into a
            // HashMap, so order is not kept across the round trip anyway.
            for (Map.Entry<Integer, T> e : entries) {
                // The key must be written before the value, because every reader takes the key
                // first. Reversing the two calls would make each pair read back as the wrong
                // types.
                ParcelIoUtilities.writeInteger(out, flags, e.getKey());
                ParcelIoUtilities.writeParcelable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads the layout written by writeMapOfIntegerToJsonElement. A count of -1, or any other
     * negative count, gives back null. A count of 0 gives back an empty map.
     */
    public static Map<Integer, JsonElement> readMapOfIntegerToJsonElement(Parcel in) {
        int length = in.readInt();
        Map<Integer, JsonElement> result;

        // Any negative count is treated as null, not only -1. Because of this, a negative count
        // never reaches the HashMap constructor, which would throw IllegalArgumentException for a
        // negative capacity.
        if (length > -1) {
            // The count is used as the initial capacity. For example, a count of 4 creates new
            // HashMap<>(4); the map can still grow past that as entries are added.
            result = new HashMap<>(length);

            // Exactly length pairs are consumed, so the Parcel position ends up just after this
            // map and the next field can be read from there.
            for (int i = 0; i < length; i++) {
                Integer key = ParcelIoUtilities.readInteger(in);
                JsonElement value = ParcelIoUtilities.readJsonElement(in);
                // If the stream holds the same key twice, the later value replaces the earlier
                // one, and the map ends up with fewer entries than length.
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Integer keys and JsonElement values using the count-then-pairs layout that
     * readMapOfIntegerToJsonElement expects. A null map is written as -1.
     */
    public static void writeMapOfIntegerToJsonElement(Parcel out, int flags, Map<Integer, JsonElement> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Integer, JsonElement>> entries = value.entrySet();
            for (Map.Entry<Integer, JsonElement> e : entries) {
                ParcelIoUtilities.writeInteger(out, flags, e.getKey());
                ParcelIoUtilities.writeJsonElement(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and Byte values. This method and writeMapOfLongToByte must agree on the
     * order: the key with readLong first, then the value with readByte.
     */
    public static Map<Long, Byte> readMapOfLongToByte(Parcel in) {
        int length = in.readInt();
        Map<Long, Byte> result;

        // The same null rule applies here: a negative count gives null, and 0 gives an empty map.
        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                Byte value = ParcelIoUtilities.readByte(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes the Long-to-Byte layout. A null map is written as -1 with no pairs after it.
     */
    public static void writeMapOfLongToByte(Parcel out, int flags, Map<Long, Byte> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, Byte>> entries = value.entrySet();
            for (Map.Entry<Long, Byte> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeByte(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and Short values written by writeMapOfLongToShort. A negative count gives
     * null.
     */
    public static Map<Long, Short> readMapOfLongToShort(Parcel in) {
        int length = in.readInt();
        Map<Long, Short> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                Short value = ParcelIoUtilities.readShort(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys followed by Short values. The read side must use the same pair order.
     */
    public static void writeMapOfLongToShort(Parcel out, int flags, Map<Long, Short> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, Short>> entries = value.entrySet();
            for (Map.Entry<Long, Short> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeShort(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and Integer values. A negative count gives null.
     */
    public static Map<Long, Integer> readMapOfLongToInteger(Parcel in) {
        int length = in.readInt();
        Map<Long, Integer> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                Integer value = ParcelIoUtilities.readInteger(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys with Integer values, as a count followed by pairs.
     */
    public static void writeMapOfLongToInteger(Parcel out, int flags, Map<Long, Integer> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, Integer>> entries = value.entrySet();
            for (Map.Entry<Long, Integer> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeInteger(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads pairs where both the key and the value are Longs. Each pair takes two readLong calls
     * in a row, so the first one is the key and the second one is the value.
     */
    public static Map<Long, Long> readMapOfLongToLong(Parcel in) {
        int length = in.readInt();
        Map<Long, Long> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                Long value = ParcelIoUtilities.readLong(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys and Long values. The key is always written first, and readMapOfLongToLong
     * relies on that position to tell the two apart.
     */
    public static void writeMapOfLongToLong(Parcel out, int flags, Map<Long, Long> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, Long>> entries = value.entrySet();
            for (Map.Entry<Long, Long> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeLong(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and Float values. A negative count gives null.
     */
    public static Map<Long, Float> readMapOfLongToFloat(Parcel in) {
        int length = in.readInt();
        Map<Long, Float> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                Float value = ParcelIoUtilities.readFloat(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys with Float values, as a count followed by pairs.
     */
    public static void writeMapOfLongToFloat(Parcel out, int flags, Map<Long, Float> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, Float>> entries = value.entrySet();
            for (Map.Entry<Long, Float> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeFloat(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and Double values. A negative count gives null.
     */
    public static Map<Long, Double> readMapOfLongToDouble(Parcel in) {
        int length = in.readInt();
        Map<Long, Double> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                Double value = ParcelIoUtilities.readDouble(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys with Double values, as a count followed by pairs.
     */
    public static void writeMapOfLongToDouble(Parcel out, int flags, Map<Long, Double> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, Double>> entries = value.entrySet();
            for (Map.Entry<Long, Double> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeDouble(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and Boolean values. A negative count gives null.
     */
    public static Map<Long, Boolean> readMapOfLongToBoolean(Parcel in) {
        int length = in.readInt();
        Map<Long, Boolean> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                Boolean value = ParcelIoUtilities.readBoolean(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys with Boolean values, as a count followed by pairs.
     */
    public static void writeMapOfLongToBoolean(Parcel out, int flags, Map<Long, Boolean> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, Boolean>> entries = value.entrySet();
            for (Map.Entry<Long, Boolean> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeBoolean(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and Character values. A negative count gives null.
     */
    public static Map<Long, Character> readMapOfLongToCharacter(Parcel in) {
        int length = in.readInt();
        Map<Long, Character> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                Character value = ParcelIoUtilities.readCharacter(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys with Character values, as a count followed by pairs.
     */
    public static void writeMapOfLongToCharacter(Parcel out, int flags, Map<Long, Character> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, Character>> entries = value.entrySet();
            for (Map.Entry<Long, Character> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeCharacter(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and String values. A negative count gives null.
     */
    public static Map<Long, String> readMapOfLongToString(Parcel in) {
        int length = in.readInt();
        Map<Long, String> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                String value = ParcelIoUtilities.readString(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys with String values, as a count followed by pairs.
     */
    public static void writeMapOfLongToString(Parcel out, int flags, Map<Long, String> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, String>> entries = value.entrySet();
            for (Map.Entry<Long, String> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeString(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and Date values. A negative count gives null.
     */
    public static Map<Long, Date> readMapOfLongToDate(Parcel in) {
        int length = in.readInt();
        Map<Long, Date> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                Date value = ParcelIoUtilities.readDate(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys with Date values, as a count followed by pairs.
     */
    public static void writeMapOfLongToDate(Parcel out, int flags, Map<Long, Date> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, Date>> entries = value.entrySet();
            for (Map.Entry<Long, Date> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeDate(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and BigDecimal values. A negative count gives null.
     */
    public static Map<Long, BigDecimal> readMapOfLongToBigDecimal(Parcel in) {
        int length = in.readInt();
        Map<Long, BigDecimal> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                BigDecimal value = ParcelIoUtilities.readBigDecimal(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys with BigDecimal values, as a count followed by pairs.
     */
    public static void writeMapOfLongToBigDecimal(Parcel out, int flags, Map<Long, BigDecimal> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, BigDecimal>> entries = value.entrySet();
            for (Map.Entry<Long, BigDecimal> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeBigDecimal(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and Serializable values. A negative count gives null.
     */
    public static Map<Long, Serializable> readMapOfLongToSerializable(Parcel in) {
        int length = in.readInt();
        Map<Long, Serializable> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                Serializable value = ParcelIoUtilities.readSerializable(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys with Serializable values, as a count followed by pairs.
     */
    public static void writeMapOfLongToSerializable(Parcel out, int flags, Map<Long, Serializable> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, Serializable>> entries = value.entrySet();
            for (Map.Entry<Long, Serializable> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeSerializable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and Bundle values. A negative count gives null.
     */
    public static Map<Long, Bundle> readMapOfLongToBundle(Parcel in) {
        int length = in.readInt();
        Map<Long, Bundle> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                Bundle value = ParcelIoUtilities.readBundle(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys with Bundle values, as a count followed by pairs.
     */
    public static void writeMapOfLongToBundle(Parcel out, int flags, Map<Long, Bundle> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, Bundle>> entries = value.entrySet();
            for (Map.Entry<Long, Bundle> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeBundle(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and Parcelable values. T is taken from the caller's target type; nothing in
     * this method checks it against what was written.
     */
    public static <T extends Parcelable> Map<Long, T> readMapOfLongToParcelable(Parcel in) {
        int length = in.readInt();
        Map<Long, T> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                // Each value is assigned to T without any type check here. A caller that asks for
                // a different T than the writer used gets a map whose values are not of the type
                // it expects.
                T value = ParcelIoUtilities.readParcelable(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys with Parcelable values, as a count followed by pairs.
     */
    public static <T extends Parcelable> void writeMapOfLongToParcelable(Parcel out, int flags, Map<Long, T> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, T>> entries = value.entrySet();
            for (Map.Entry<Long, T> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeParcelable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys and JsonElement values. A negative count gives null.
     */
    public static Map<Long, JsonElement> readMapOfLongToJsonElement(Parcel in) {
        int length = in.readInt();
        Map<Long, JsonElement> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Long key = ParcelIoUtilities.readLong(in);
                JsonElement value = ParcelIoUtilities.readJsonElement(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Long keys with JsonElement values, as a count followed by pairs.
     */
    public static void writeMapOfLongToJsonElement(Parcel out, int flags, Map<Long, JsonElement> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Long, JsonElement>> entries = value.entrySet();
            for (Map.Entry<Long, JsonElement> e : entries) {
                ParcelIoUtilities.writeLong(out, flags, e.getKey());
                ParcelIoUtilities.writeJsonElement(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Float keys and Byte values. The keys are Float objects used as HashMap keys, so they
     * are matched by Float.equals, which compares bit patterns.
     */
    public static Map<Float, Byte> readMapOfFloatToByte(Parcel in) {
        int length = in.readInt();
        Map<Float, Byte> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Float key = ParcelIoUtilities.readFloat(in);
                Byte value = ParcelIoUtilities.readByte(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Float keys with Byte values, as a count followed by pairs.
     */
    public static void writeMapOfFloatToByte(Parcel out, int flags, Map<Float, Byte> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Float, Byte>> entries = value.entrySet();
            for (Map.Entry<Float, Byte> e : entries) {
                ParcelIoUtilities.writeFloat(out, flags, e.getKey());
                ParcelIoUtilities.writeByte(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Float keys and Short values. A negative count gives null.
     */
    public static Map<Float, Short> readMapOfFloatToShort(Parcel in) {
        int length = in.readInt();
        Map<Float, Short> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Float key = ParcelIoUtilities.readFloat(in);
                Short value = ParcelIoUtilities.readShort(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Float keys with Short values, as a count followed by pairs.
     */
    public static void writeMapOfFloatToShort(Parcel out, int flags, Map<Float, Short> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Float, Short>> entries = value.entrySet();
            for (Map.Entry<Float, Short> e : entries) {
                ParcelIoUtilities.writeFloat(out, flags, e.getKey());
                ParcelIoUtilities.writeShort(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Float keys and Integer values. A negative count gives null.
     */
    public static Map<Float, Integer> readMapOfFloatToInteger(Parcel in) {
        int length = in.readInt();
        Map<Float, Integer> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Float key = ParcelIoUtilities.readFloat(in);
                Integer value = ParcelIoUtilities.readInteger(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Float keys with Integer values, as a count followed by pairs.
     */
    public static void writeMapOfFloatToInteger(Parcel out, int flags, Map<Float, Integer> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Float, Integer>> entries = value.entrySet();
            for (Map.Entry<Float, Integer> e : entries) {
                ParcelIoUtilities.writeFloat(out, flags, e.getKey());
                ParcelIoUtilities.writeInteger(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Float keys and Long values. A negative count gives null.
     */
    public static Map<Float, Long> readMapOfFloatToLong(Parcel in) {
        int length = in.readInt();
        Map<Float, Long> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Float key = ParcelIoUtilities.readFloat(in);
                Long value = ParcelIoUtilities.readLong(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Float keys with Long values, as a count followed by pairs.
     */
    public static void writeMapOfFloatToLong(Parcel out, int flags, Map<Float, Long> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Float, Long>> entries = value.entrySet();
            for (Map.Entry<Float, Long> e : entries) {
                ParcelIoUtilities.writeFloat(out, flags, e.getKey());
                ParcelIoUtilities.writeLong(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads pairs where both the key and the value are Floats. The first readFloat of each pair is
     * the key and the second is the value.
     */
    public static Map<Float, Float> readMapOfFloatToFloat(Parcel in) {
        int length = in.readInt();
        Map<Float, Float> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Float key = ParcelIoUtilities.readFloat(in);
                Float value = ParcelIoUtilities.readFloat(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Float keys and Float values, always with the key first.
     */
    public static void writeMapOfFloatToFloat(Parcel out, int flags, Map<Float, Float> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Float, Float>> entries = value.entrySet();
            for (Map.Entry<Float, Float> e : entries) {
                ParcelIoUtilities.writeFloat(out, flags, e.getKey());
                ParcelIoUtilities.writeFloat(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Float keys and Double values. A negative count gives null.
     */
    public static Map<Float, Double> readMapOfFloatToDouble(Parcel in) {
        int length = in.readInt();
        Map<Float, Double> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Float key = ParcelIoUtilities.readFloat(in);
                Double value = ParcelIoUtilities.readDouble(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Float keys with Double values, as a count followed by pairs.
     */
    public static void writeMapOfFloatToDouble(Parcel out, int flags, Map<Float, Double> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Float, Double>> entries = value.entrySet();
            for (Map.Entry<Float, Double> e : entries) {
                ParcelIoUtilities.writeFloat(out, flags, e.getKey());
                ParcelIoUtilities.writeDouble(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Float keys and Boolean values. A negative count gives null.
     */
    public static Map<Float, Boolean> readMapOfFloatToBoolean(Parcel in) {
        int length = in.readInt();
        Map<Float, Boolean> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Float key = ParcelIoUtilities.readFloat(in);
                Boolean value = ParcelIoUtilities.readBoolean(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Float keys with Boolean values, as a count followed by pairs.
     */
    public static void writeMapOfFloatToBoolean(Parcel out, int flags, Map<Float, Boolean> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Float, Boolean>> entries = value.entrySet();
            for (Map.Entry<Float, Boolean> e : entries) {
                ParcelIoUtilities.writeFloat(out, flags, e.getKey());
                ParcelIoUtilities.writeBoolean(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Float keys and Character values. A negative count gives null.
     */
    public static Map<Float, Character> readMapOfFloatToCharacter(Parcel in) {
        int length = in.readInt();
        Map<Float, Character> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Float key = ParcelIoUtilities.readFloat(in);
                Character value = ParcelIoUtilities.readCharacter(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Float keys with Character values, as a count followed by pairs.
     */
    public static void writeMapOfFloatToCharacter(Parcel out, int flags, Map<Float, Character> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Float, Character>> entries = value.entrySet();
            for (Map.Entry<Float, Character> e : entries) {
                ParcelIoUtilities.writeFloat(out, flags, e.getKey());
                ParcelIoUtilities.writeCharacter(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Float keys and String values. A negative count gives null.
     */
    public static Map<Float, String> readMapOfFloatToString(Parcel in) {
        int length = in.readInt();
        Map<Float, String> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Float key = ParcelIoUtilities.readFloat(in);
                String value = ParcelIoUtilities.readString(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }

    /**
     * Writes Float keys with String values, as a count followed by pairs.
     */
    public static void writeMapOfFloatToString(Parcel out, int flags, Map<Float, String> value) {
        int length;

        if (value != null) {
            length = value.size();
        }
        else {
            length = -1;
        }

        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Float, String>> entries = value.entrySet();
            for (Map.Entry<Float, String> e : entries) {
                ParcelIoUtilities.writeFloat(out, flags, e.getKey());
                ParcelIoUtilities.writeString(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Float keys and Date values. A negative count gives null.
     */
    public static Map<Float, Date> readMapOfFloatToDate(Parcel in) {
        int length = in.readInt();
        Map<Float, Date> result;

        if (length > -1) {
            result = new HashMap<>(length);

            for (int i = 0; i < length; i++) {
                Float key = ParcelIoUtilities.readFloat(in);
                Date value = ParcelIoUtilities.readDate(in);
                result.put(key, value);
            }
        }
        else {
            result = null;
        }

        return result;
    }


    //region <<------------------------------Utils primitive maps----------------------------------------->>

    // A map is written as its size followed by its entries; a size of -1 stands for a null map.
    public static void writeMapOfFloatToDate(Parcel out, int flags, Map<Float, Date> value)
    {
        // A null map is written as size -1 and an empty map as size 0, so the reader can return
        // null or an empty map and keep the two cases apart.
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        // Entries are only written for a non-null map. For a null map the -1 is the only thing
        // written, and the reader writes nothing after it either.
        if (size > -1)
        {
            final Set<Map.Entry<Float, Date>> entrySet = value.entrySet();
            // Entries go out in the map's own iteration order. The reader only puts them into a
            // HashMap, so this order does not need to be stable between runs.
            for (Map.Entry<Float, Date> e : entrySet)
            {
                // The key is always written before its value, and every reader here reads key then
                // value. Swapping the two calls in only one side breaks every map of this pair of
                // types.
                writeFloat(out, flags, e.getKey());
                writeDate(out, flags, e.getValue());
            }
        }
    }

    /**
     * Returns null when the size read is negative, and an empty map when it is 0. Otherwise it
     * returns a HashMap with exactly size reads of key and value.
     */
    public static Map<Float, BigDecimal> readMapOfFloatToBigDecimal(Parcel in)
    {
        Map<Float, BigDecimal> result = null;
        int size = in.readInt();
        // Any negative size, not only -1, gives null here, and nothing more is read from the
        // Parcel for this map.
        if (size > -1)
        {
            // The size read is also used as the initial capacity. A large value from a malformed
            // Parcel therefore sets the capacity before any entry has been read.
            result = new HashMap<>(size);
            // Exactly size pairs are consumed, so the Parcel position afterwards matches what
            // writeMapOfFloatToBigDecimal produced for the same map.
            for (int i = 0; i < size; i++)
            {
                Float key = readFloat(in);
                BigDecimal value = readBigDecimal(in);
                // If two keys read back equal, put keeps only the later value, so the map can end
                // up smaller than size.
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Same layout as the other writers: size (or -1 for null), then each key followed by its
     * value. It pairs with readMapOfFloatToBigDecimal.
     */
    public static void writeMapOfFloatToBigDecimal(Parcel out, int flags, Map<Float, BigDecimal> value)
    {
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        if (size > -1)
        {
            final Set<Map.Entry<Float, BigDecimal>> entrySet = value.entrySet();
            for (Map.Entry<Float, BigDecimal> e : entrySet)
            {
                writeFloat(out, flags, e.getKey());
                writeBigDecimal(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads what writeMapOfFloatToSerializable wrote. It returns null for a negative size and
     * never reads past the size pairs.
     */
    public static Map<Float, Serializable> readMapOfFloatToSerializable(Parcel in)
    {
        Map<Float, Serializable> result = null;
        int size = in.readInt();
        if (size > -1)
        {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++)
            {
                Float key = readFloat(in);
                Serializable value = readSerializable(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Pairs with readMapOfFloatToSerializable. The size is written first so the reader knows how
     * many key and value pairs follow.
     */
    public static void writeMapOfFloatToSerializable(Parcel out, int flags, Map<Float, Serializable> value)
    {
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        if (size > -1)
        {
            final Set<Map.Entry<Float, Serializable>> entrySet = value.entrySet();
            for (Map.Entry<Float, Serializable> e : entrySet)
            {
                writeFloat(out, flags, e.getKey());
                writeSerializable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads what writeMapOfFloatToBundle wrote. It returns null for a negative size and otherwise
     * a HashMap of size entries.
     */
    public static Map<Float, Bundle> readMapOfFloatToBundle(Parcel in)
    {
        Map<Float, Bundle> result = null;
        int size = in.readInt();
        if (size > -1)
        {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++)
            {
                Float key = readFloat(in);
                Bundle value = readBundle(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Pairs with readMapOfFloatToBundle. A null map is written as -1 with no entries after it.
     */
    public static void writeMapOfFloatToBundle(Parcel out, int flags, Map<Float, Bundle> value)
    {
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        if (size > -1)
        {
            final Set<Map.Entry<Float, Bundle>> entrySet = value.entrySet();
            for (Map.Entry<Float, Bundle> e : entrySet)
            {
                writeFloat(out, flags, e.getKey());
                writeBundle(out, flags, e.getValue());
            }
        }
    }

    /**
     * The value type T is only inferred from the caller's target type. The map that comes back
     * holds whatever readParcelable returns, cast without a check to T.
     */
    public static <T extends Parcelable> Map<Float, T> readMapOfFloatToParcelable(Parcel in)
    {
        Map<Float, T> result = null;
        int size = in.readInt();
        if (size > -1)
        {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++)
            {
                Float key = readFloat(in);
                T value = readParcelable(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Pairs with readMapOfFloatToParcelable. The size is written first, then each Float key
     * followed by its Parcelable value.
     */
    public static <T extends Parcelable> void writeMapOfFloatToParcelable(Parcel out, int flags, Map<Float, T> value)
    {
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        if (size > -1)
        {
            final Set<Map.Entry<Float, T>> entrySet = value.entrySet();
            for (Map.Entry<Float, T> e : entrySet)
            {
                writeFloat(out, flags, e.getKey());
                writeParcelable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads what writeMapOfFloatToJsonElement wrote. It returns null for a negative size.
     */
    public static Map<Float, JsonElement> readMapOfFloatToJsonElement(Parcel in)
    {
        Map<Float, JsonElement> result = null;
        int size = in.readInt();
        if (size > -1)
        {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++)
            {
                Float key = readFloat(in);
                JsonElement value = readJsonElement(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Pairs with readMapOfFloatToJsonElement, using the same size prefix and key then value order.
     */
    public static void writeMapOfFloatToJsonElement(Parcel out, int flags, Map<Float, JsonElement> value)
    {
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        if (size > -1)
        {
            final Set<Map.Entry<Float, JsonElement>> entrySet = value.entrySet();
            for (Map.Entry<Float, JsonElement> e : entrySet)
            {
                writeFloat(out, flags, e.getKey());
                writeJsonElement(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads what writeMapOfDoubleToByte wrote. A negative size gives null and a size of 0 gives an
     * empty map.
     */
    public static Map<Double, Byte> readMapOfDoubleToByte(Parcel in)
    {
        Map<Double, Byte> result = null;
        int size = in.readInt();
        if (size > -1)
        {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++)
            {
                Double key = readDouble(in);
                Byte value = readByte(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Pairs with readMapOfDoubleToByte. The Double key is written before its Byte value.
     */
    public static void writeMapOfDoubleToByte(Parcel out, int flags, Map<Double, Byte> value)
    {
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        if (size > -1)
        {
            final Set<Map.Entry<Double, Byte>> entrySet = value.entrySet();
            for (Map.Entry<Double, Byte> e : entrySet)
            {
                writeDouble(out, flags, e.getKey());
                writeByte(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads what writeMapOfDoubleToShort wrote. It returns null for a negative size.
     */
    public static Map<Double, Short> readMapOfDoubleToShort(Parcel in)
    {
        Map<Double, Short> result = null;
        int size = in.readInt();
        if (size > -1)
        {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++)
            {
                Double key = readDouble(in);
                Short value = readShort(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Pairs with readMapOfDoubleToShort, using a size prefix of -1 for null.
     */
    public static void writeMapOfDoubleToShort(Parcel out, int flags, Map<Double, Short> value)
    {
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        if (size > -1)
        {
            final Set<Map.Entry<Double, Short>> entrySet = value.entrySet();
            for (Map.Entry<Double, Short> e : entrySet)
            {
                writeDouble(out, flags, e.getKey());
                writeShort(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads what writeMapOfDoubleToInteger wrote. It returns null for a negative size.
     */
    public static Map<Double, Integer> readMapOfDoubleToInteger(Parcel in)
    {
        Map<Double, Integer> result = null;
        int size = in.readInt();
        if (size > -1)
        {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++)
            {
                Double key = readDouble(in);
                Integer value = readInteger(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Pairs with readMapOfDoubleToInteger, using a size prefix of -1 for null.
     */
    public static void writeMapOfDoubleToInteger(Parcel out, int flags, Map<Double, Integer> value)
    {
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        if (size > -1)
        {
            final Set<Map.Entry<Double, Integer>> entrySet = value.entrySet();
            for (Map.Entry<Double, Integer> e : entrySet)
            {
                writeDouble(out, flags, e.getKey());
                writeInteger(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads what writeMapOfDoubleToLong wrote. It returns null for a negative size.
     */
    public static Map<Double, Long> readMapOfDoubleToLong(Parcel in)
    {
        Map<Double, Long> result = null;
        int size = in.readInt();
        if (size > -1)
        {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++)
            {
                Double key = readDouble(in);
                Long value = readLong(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Pairs with readMapOfDoubleToLong, using a size prefix of -1 for null.
     */
    public static void writeMapOfDoubleToLong(Parcel out, int flags, Map<Double, Long> value)
    {
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        if (size > -1)
        {
            final Set<Map.Entry<Double, Long>> entrySet = value.entrySet();
            for (Map.Entry<Double, Long> e : entrySet)
            {
                writeDouble(out, flags, e.getKey());
                writeLong(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads what writeMapOfDoubleToFloat wrote. It returns null for a negative size.
     */
    public static Map<Double, Float> readMapOfDoubleToFloat(Parcel in)
    {
        Map<Double, Float> result = null;
        int size = in.readInt();
        if (size > -1)
        {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++)
            {
                Double key = readDouble(in);
                Float value = readFloat(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Pairs with readMapOfDoubleToFloat, using a size prefix of -1 for null.
     */
    public static void writeMapOfDoubleToFloat(Parcel out, int flags, Map<Double, Float> value)
    {
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        if (size > -1)
        {
            final Set<Map.Entry<Double, Float>> entrySet = value.entrySet();
            for (Map.Entry<Double, Float> e : entrySet)
            {
                writeDouble(out, flags, e.getKey());
                writeFloat(out, flags, e.getValue());
            }
        }
    }

    /**
     * Keys and values both use readDouble, so order alone tells them apart. It pairs with
     * writeMapOfDoubleToDouble.
     */
    public static Map<Double, Double> readMapOfDoubleToDouble(Parcel in)
    {
        Map<Double, Double> result = null;
        int size = in.readInt();
        if (size > -1)
        {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++)
            {
                Double key = readDouble(in);
                Double value = readDouble(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes key then value with the same writeDouble call. Swapping them would go unnoticed by
     * types and still turn the map inside out.
     */
    public static void writeMapOfDoubleToDouble(Parcel out, int flags, Map<Double, Double> value)
    {
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        if (size > -1)
        {
            final Set<Map.Entry<Double, Double>> entrySet = value.entrySet();
            for (Map.Entry<Double, Double> e : entrySet)
            {
                writeDouble(out, flags, e.getKey());
                writeDouble(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads what writeMapOfDoubleToBoolean wrote. It returns null for a negative size.
     */
    public static Map<Double, Boolean> readMapOfDoubleToBoolean(Parcel in)
    {
        Map<Double, Boolean> result = null;
        int size = in.readInt();
        if (size > -1)
        {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++)
            {
                Double key = readDouble(in);
                Boolean value = readBoolean(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Pairs with readMapOfDoubleToBoolean, using a size prefix of -1 for null.
     */
    public static void writeMapOfDoubleToBoolean(Parcel out, int flags, Map<Double, Boolean> value)
    {
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        if (size > -1)
        {
            final Set<Map.Entry<Double, Boolean>> entrySet = value.entrySet();
            for (Map.Entry<Double, Boolean> e : entrySet)
            {
                writeDouble(out, flags, e.getKey());
                writeBoolean(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads what writeMapOfDoubleToCharacter wrote. It returns null for a negative size.
     */
    public static Map<Double, Character> readMapOfDoubleToCharacter(Parcel in)
    {
        Map<Double, Character> result = null;
        int size = in.readInt();
        if (size > -1)
        {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++)
            {
                Double key = readDouble(in);
                Character value = readCharacter(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Pairs with readMapOfDoubleToCharacter, using a size prefix of -1 for null.
     */
    public static void writeMapOfDoubleToCharacter(Parcel out, int flags, Map<Double, Character> value)
    {
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        if (size > -1)
        {
            final Set<Map.Entry<Double, Character>> entrySet = value.entrySet();
            for (Map.Entry<Double, Character> e : entrySet)
            {
                writeDouble(out, flags, e.getKey());
                writeCharacter(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads what writeMapOfDoubleToString wrote. It returns null for a negative size.
     */
    public static Map<Double, String> readMapOfDoubleToString(Parcel in)
    {
        Map<Double, String> result = null;
        int size = in.readInt();
        if (size > -1)
        {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++)
            {
                Double key = readDouble(in);
                String value = readString(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Pairs with readMapOfDoubleToString, using a size prefix of -1 for null.
     */
    public static void writeMapOfDoubleToString(Parcel out, int flags, Map<Double, String> value)
    {
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        if (size > -1)
        {
            final Set<Map.Entry<Double, String>> entrySet = value.entrySet();
            for (Map.Entry<Double, String> e : entrySet)
            {
                writeDouble(out, flags, e.getKey());
                writeString(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads what writeMapOfDoubleToDate wrote. It returns null for a negative size.
     */
    public static Map<Double, Date> readMapOfDoubleToDate(Parcel in)
    {
        Map<Double, Date> result = null;
        int size = in.readInt();
        if (size > -1)
        {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++)
            {
                Double key = readDouble(in);
                Date value = readDate(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Pairs with readMapOfDoubleToDate, using a size prefix of -1 for null.
     */
    public static void writeMapOfDoubleToDate(Parcel out, int flags, Map<Double, Date> value)
    {
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        if (size > -1)
        {
            final Set<Map.Entry<Double, Date>> entrySet = value.entrySet();
            for (Map.Entry<Double, Date> e : entrySet)
            {
                writeDouble(out, flags, e.getKey());
                writeDate(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads what writeMapOfDoubleToBigDecimal wrote. It returns null for a negative size.
     */
    public static Map<Double, BigDecimal> readMapOfDoubleToBigDecimal(Parcel in)
    {
        Map<Double, BigDecimal> result = null;
        int size = in.readInt();
        if (size > -1)
        {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++)
            {
                Double key = readDouble(in);
                BigDecimal value = readBigDecimal(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Pairs with readMapOfDoubleToBigDecimal, using a size prefix of -1 for null.
     */
    public static void writeMapOfDoubleToBigDecimal(Parcel out, int flags, Map<Double, BigDecimal> value)
    {
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        if (size > -1)
        {
            final Set<Map.Entry<Double, BigDecimal>> entrySet = value.entrySet();
            for (Map.Entry<Double, BigDecimal> e : entrySet)
            {
                writeDouble(out, flags, e.getKey());
                writeBigDecimal(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads what writeMapOfDoubleToSerializable wrote. It returns null for a negative size.
     */
    public static Map<Double, Serializable> readMapOfDoubleToSerializable(Parcel in)
    {
        Map<Double, Serializable> result = null;
        int size = in.readInt();
        if (size > -1)
        {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++)
            {
                Double key = readDouble(in);
                Serializable value = readSerializable(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Pairs with readMapOfDoubleToSerializable, using a size prefix of -1 for null.
     */
    public static void writeMapOfDoubleToSerializable(Parcel out, int flags, Map<Double, Serializable> value)
    {
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        if (size > -1)
        {
            final Set<Map.Entry<Double, Serializable>> entrySet = value.entrySet();
            for (Map.Entry<Double, Serializable> e : entrySet)
            {
                writeDouble(out, flags, e.getKey());
                writeSerializable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads what writeMapOfDoubleToBundle wrote. It returns null for a negative size.
     */
    public static Map<Double, Bundle> readMapOfDoubleToBundle(Parcel in)
    {
        Map<Double, Bundle> result = null;
        int size = in.readInt();
        if (size > -1)
        {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++)
            {
                Double key = readDouble(in);
                Bundle value = readBundle(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Pairs with readMapOfDoubleToBundle, using a size prefix of -1 for null.
     */
    public static void writeMapOfDoubleToBundle(Parcel out, int flags, Map<Double, Bundle> value)
    {
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        if (size > -1)
        {
            final Set<Map.Entry<Double, Bundle>> entrySet = value.entrySet();
            for (Map.Entry<Double, Bundle> e : entrySet)
            {
                writeDouble(out, flags, e.getKey());
                writeBundle(out, flags, e.getValue());
            }
        }
    }

    /**
     * As with the Float version, T is not checked against what readParcelable returns.
     */
    public static <T extends Parcelable> Map<Double, T> readMapOfDoubleToParcelable(Parcel in)
    {
        Map<Double, T> result = null;
        int size = in.readInt();
        if (size > -1)
        {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++)
            {
                Double key = readDouble(in);
                T value = readParcelable(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Pairs with readMapOfDoubleToParcelable, using a size prefix of -1 for null.
     */
    public static <T extends Parcelable> void writeMapOfDoubleToParcelable(Parcel out, int flags, Map<Double, T> value)
    {
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        if (size > -1)
        {
            final Set<Map.Entry<Double, T>> entrySet = value.entrySet();
            for (Map.Entry<Double, T> e : entrySet)
            {
                writeDouble(out, flags, e.getKey());
                writeParcelable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads what writeMapOfDoubleToJsonElement wrote. It returns null for a negative size.
     */
    public static Map<Double, JsonElement> readMapOfDoubleToJsonElement(Parcel in)
    {
        Map<Double, JsonElement> result = null;
        int size = in.readInt();
        if (size > -1)
        {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++)
            {
                Double key = readDouble(in);
                JsonElement value = readJsonElement(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Pairs with readMapOfDoubleToJsonElement, using a size prefix of -1 for null.
     */
    public static void writeMapOfDoubleToJsonElement(Parcel out, int flags, Map<Double, JsonElement> value)
    {
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        if (size > -1)
        {
            final Set<Map.Entry<Double, JsonElement>> entrySet = value.entrySet();
            for (Map.Entry<Double, JsonElement> e : entrySet)
            {
                writeDouble(out, flags, e.getKey());
                writeJsonElement(out, flags, e.getValue());
            }
        }
    }

    /**
     * A Boolean key can only hold two distinct values, so a larger size read here still yields at
     * most two entries, plus possibly a null key.
     */
    public static Map<Boolean, Byte> readMapOfBooleanToByte(Parcel in)
    {
        Map<Boolean, Byte> result = null;
        int size = in.readInt();
        if (size > -1)
        {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++)
            {
                Boolean key = readBoolean(in);
                Byte value = readByte(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Pairs with readMapOfBooleanToByte. The size written is the map's own size, so it is at most
     * three.
     */
    public static void writeMapOfBooleanToByte(Parcel out, int flags, Map<Boolean, Byte> value)
    {
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        if (size > -1)
        {
            final Set<Map.Entry<Boolean, Byte>> entrySet = value.entrySet();
            for (Map.Entry<Boolean, Byte> e : entrySet)
            {
                writeBoolean(out, flags, e.getKey());
                writeByte(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads what writeMapOfBooleanToShort wrote. It returns null for a negative size.
     */
    public static Map<Boolean, Short> readMapOfBooleanToShort(Parcel in)
    {
        Map<Boolean, Short> result = null;
        int size = in.readInt();
        if (size > -1)
        {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++)
            {
                Boolean key = readBoolean(in);
                Short value = readShort(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Pairs with readMapOfBooleanToShort, using a size prefix of -1 for null.
     */
    public static void writeMapOfBooleanToShort(Parcel out, int flags, Map<Boolean, Short> value)
    {
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        if (size > -1)
        {
            final Set<Map.Entry<Boolean, Short>> entrySet = value.entrySet();
            for (Map.Entry<Boolean, Short> e : entrySet)
            {
                writeBoolean(out, flags, e.getKey());
                writeShort(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads what writeMapOfBooleanToInteger wrote. It returns null for a negative size.
     */
    public static Map<Boolean, Integer> readMapOfBooleanToInteger(Parcel in)
    {
        Map<Boolean, Integer> result = null;
        int size = in.readInt();
        if (size > -1)
        {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++)
            {
                Boolean key = readBoolean(in);
                Integer value = readInteger(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Pairs with readMapOfBooleanToInteger, using a size prefix of -1 for null.
     */
    public static void writeMapOfBooleanToInteger(Parcel out, int flags, Map<Boolean, Integer> value)
    {
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        if (size > -1)
        {
            final Set<Map.Entry<Boolean, Integer>> entrySet = value.entrySet();
            for (Map.Entry<Boolean, Integer> e : entrySet)
            {
                writeBoolean(out, flags, e.getKey());
                writeInteger(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads what writeMapOfBooleanToLong wrote. It returns null for a negative size.
     */
    public static Map<Boolean, Long> readMapOfBooleanToLong(Parcel in)
    {
        Map<Boolean, Long> result = null;
        int size = in.readInt();
        if (size > -1)
        {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++)
            {
                Boolean key = readBoolean(in);
                Long value = readLong(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Pairs with readMapOfBooleanToLong, using a size prefix of -1 for null.
     */
    public static void writeMapOfBooleanToLong(Parcel out, int flags, Map<Boolean, Long> value)
    {
        final int size = value == null ? -1 : value.size();
        out.writeInt(size);
        if (size > -1)
        {
            final Set<Map.Entry<Boolean, Long>> entrySet = value.entrySet();
            for (Map.Entry<Boolean, Long> e : entrySet)
            {
                writeBoolean(out, flags, e.getKey());
                writeLong(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads a map in the same size then key and value layout, with Boolean keys and Float values.
     * It returns null for a negative size.
     */
    public static Map<Boolean, Float> readMapOfBooleanToFloat(Parcel in)
    {
        Map<Boolean, Float> result = null;
        int size = in.readInt();
        if (size > -1)
        {
            result = new HashMap<>(size);
            for (int i = 0; i < size; i++)
            {
                Boolean key = readBoolean(in);
                Float value = readFloat(in);
                result.put(key, value);
            }
        }
        return result;
    }



    /**
     * Writes {@link Map<Boolean, Float>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfBooleanToFloat(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Boolean}, {@linkplain Float}> object.
     */
    public static void writeMapOfBooleanToFloat(Parcel out, int flags,
                                               Map<Boolean, Float> value) {
        // A null map is written as -1 so the reader can tell it apart from an empty map, which is
        // written as 0. For example, a map holding only true→1.5f writes 1, then the key, then the
        // value.
        final int length = value == null ? -1 : value.size();
        // The count must come before the entries, because the reader sizes its loop from this one
        // int.
        out.writeInt(length);
        // An empty map writes only its count, so the reader rebuilds it as an empty map, not as
        // null.
        if (length > -1) {
            // Iteration order does not matter here, since the reader rebuilds a HashMap. Keys are
            // already unique in the source map, so no entry is lost on the way back.
            final Set<Map.Entry<Boolean, Float>> entries = value.entrySet();
            for (Map.Entry<Boolean, Float> e : entries) {
                // The key is written before the value. The reader relies on this order for every
                // entry.
                writeBoolean(out, flags, e.getKey());
                writeFloat(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Boolean} to {@link Double} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfBooleanToDouble(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Boolean}, {@linkplain Double}> object. May be null or may have null values.
     */
    public static Map<Boolean, Double> readMapOfBooleanToDouble(Parcel in) {
        // Stays null when the count is -1 or any other negative number.
        Map<Boolean, Double> result = null;
        // This count was written by the matching write method and tells how many key/value pairs
        // follow.
        final int length = in.readInt();
        // Any negative count returns null. Zero returns an empty map.
        if (length > -1) {
            // The count is used as the initial capacity. It only reserves space and does not limit
            // the size.
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key is read before the value, in the same order the writer used. Swapping
                // these two reads would misalign the parcel.
                Boolean key = readBoolean(in);
                Double value = readDouble(in);
                // A Boolean key has at most three distinct values (true, false and null). If the
                // same key were read twice, the later put would replace the earlier one.
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes {@link Map<Boolean, Double>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfBooleanToDouble(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Boolean}, {@linkplain Double}> object.
     */
    public static void writeMapOfBooleanToDouble(Parcel out, int flags,
                                               Map<Boolean, Double> value) {
        // As with the other writers, null is written as -1 and an empty map as 0.
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            final Set<Map.Entry<Boolean, Double>> entries = value.entrySet();
            for (Map.Entry<Boolean, Double> e : entries) {
                // Key first, then value, so that readMapOfBooleanToDouble reads them back in the
                // same order.
                writeBoolean(out, flags, e.getKey());
                writeDouble(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Boolean} to {@link Boolean} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfBooleanToBoolean(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Boolean}, {@linkplain Boolean}> object. May be null or may have null values.
     */
    public static Map<Boolean, Boolean> readMapOfBooleanToBoolean(Parcel in) {
        Map<Boolean, Boolean> result = null;
        // A negative count means the map was null when it was written.
        final int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key and the value are both read with readBoolean. The first read is always
                // the key.
                Boolean key = readBoolean(in);
                Boolean value = readBoolean(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes {@link Map<Boolean, Boolean>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfBooleanToBoolean(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Boolean}, {@linkplain Boolean}> object.
     */
    public static void writeMapOfBooleanToBoolean(Parcel out, int flags,
                                               Map<Boolean, Boolean> value) {
        // -1 marks a null map. The entry count follows otherwise.
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            final Set<Map.Entry<Boolean, Boolean>> entries = value.entrySet();
            for (Map.Entry<Boolean, Boolean> e : entries) {
                // The writer uses the same key-then-value order as readMapOfBooleanToBoolean.
                writeBoolean(out, flags, e.getKey());
                writeBoolean(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Boolean} to {@link Character} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfBooleanToCharacter(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Boolean}, {@linkplain Character}> object. May be null or may have null values.
     */
    public static Map<Boolean, Character> readMapOfBooleanToCharacter(Parcel in) {
        Map<Boolean, Character> result = null;
        // A count below zero yields null. Zero yields an empty map.
        final int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The read order must mirror writeMapOfBooleanToCharacter exactly.
                Boolean key = readBoolean(in);
                Character value = readCharacter(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes {@link Map<Boolean, Character>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfBooleanToCharacter(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Boolean}, {@linkplain Character}> object.
     */
    public static void writeMapOfBooleanToCharacter(Parcel out, int flags,
                                               Map<Boolean, Character> value) {
        // -1 marks a null map. The entry count follows otherwise.
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            final Set<Map.Entry<Boolean, Character>> entries = value.entrySet();
            for (Map.Entry<Boolean, Character> e : entries) {
                // Each entry is written as the key followed by the value.
                writeBoolean(out, flags, e.getKey());
                writeCharacter(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Boolean} to {@link String} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfBooleanToString(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Boolean}, {@linkplain String}> object. May be null or may have null values.
     */
    public static Map<Boolean, String> readMapOfBooleanToString(Parcel in) {
        Map<Boolean, String> result = null;
        // A count below zero yields null. Zero yields an empty map.
        final int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key is read first, then the String value, matching
                // writeMapOfBooleanToString.
                Boolean key = readBoolean(in);
                String value = readString(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes {@link Map<Boolean, String>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfBooleanToString(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Boolean}, {@linkplain String}> object.
     */
    public static void writeMapOfBooleanToString(Parcel out, int flags,
                                               Map<Boolean, String> value) {
        // -1 marks a null map. The entry count follows otherwise.
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            final Set<Map.Entry<Boolean, String>> entries = value.entrySet();
            for (Map.Entry<Boolean, String> e : entries) {
                // The key is written first, then the String value.
                writeBoolean(out, flags, e.getKey());
                writeString(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Boolean} to {@link Date} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfBooleanToDate(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Boolean}, {@linkplain Date}> object. May be null or may have null values.
     */
    public static Map<Boolean, Date> readMapOfBooleanToDate(Parcel in) {
        Map<Boolean, Date> result = null;
        // A count below zero yields null. Zero yields an empty map.
        final int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key is read first, then the Date value, matching writeMapOfBooleanToDate.
                Boolean key = readBoolean(in);
                Date value = readDate(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes {@link Map<Boolean, Date>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfBooleanToDate(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Boolean}, {@linkplain Date}> object.
     */
    public static void writeMapOfBooleanToDate(Parcel out, int flags,
                                               Map<Boolean, Date> value) {
        // -1 marks a null map. The entry count follows otherwise.
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            final Set<Map.Entry<Boolean, Date>> entries = value.entrySet();
            for (Map.Entry<Boolean, Date> e : entries) {
                // The key is written first, then the Date value.
                writeBoolean(out, flags, e.getKey());
                writeDate(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Boolean} to {@link BigDecimal} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfBooleanToBigDecimal(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Boolean}, {@linkplain BigDecimal}> object. May be null or may have null values.
     */
    public static Map<Boolean, BigDecimal> readMapOfBooleanToBigDecimal(Parcel in) {
        Map<Boolean, BigDecimal> result = null;
        // A count below zero yields null. Zero yields an empty map.
        final int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key is read first, then the BigDecimal value, matching
                // writeMapOfBooleanToBigDecimal.
                Boolean key = readBoolean(in);
                BigDecimal value = readBigDecimal(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes {@link Map<Boolean, BigDecimal>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfBooleanToBigDecimal(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Boolean}, {@linkplain BigDecimal}> object.
     */
    public static void writeMapOfBooleanToBigDecimal(Parcel out, int flags,
                                               Map<Boolean, BigDecimal> value) {
        // -1 marks a null map. The entry count follows otherwise.
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            final Set<Map.Entry<Boolean, BigDecimal>> entries = value.entrySet();
            for (Map.Entry<Boolean, BigDecimal> e : entries) {
                // The key is written first, then the BigDecimal value.
                writeBoolean(out, flags, e.getKey());
                writeBigDecimal(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Boolean} to {@link Serializable} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfBooleanToSerializable(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Boolean}, {@linkplain Serializable}> object. May be null or may have null values.
     */
    public static Map<Boolean, Serializable> readMapOfBooleanToSerializable(Parcel in) {
        Map<Boolean, Serializable> result = null;
        // A count below zero yields null. Zero yields an empty map.
        final int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key is read first, then the Serializable value, matching
                // writeMapOfBooleanToSerializable.
                Boolean key = readBoolean(in);
                Serializable value = readSerializable(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes {@link Map<Boolean, Serializable>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfBooleanToSerializable(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Boolean}, {@linkplain Serializable}> object.
     */
    public static void writeMapOfBooleanToSerializable(Parcel out, int flags,
                                               Map<Boolean, Serializable> value) {
        // -1 marks a null map. The entry count follows otherwise.
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            final Set<Map.Entry<Boolean, Serializable>> entries = value.entrySet();
            for (Map.Entry<Boolean, Serializable> e : entries) {
                // The key is written first, then the Serializable value.
                writeBoolean(out, flags, e.getKey());
                writeSerializable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Boolean} to {@link Bundle} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfBooleanToBundle(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Boolean}, {@linkplain Bundle}> object. May be null or may have null values.
     */
    public static Map<Boolean, Bundle> readMapOfBooleanToBundle(Parcel in) {
        Map<Boolean, Bundle> result = null;
        // A count below zero yields null. Zero yields an empty map.
        final int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key is read first, then the Bundle value, matching
                // writeMapOfBooleanToBundle.
                Boolean key = readBoolean(in);
                Bundle value = readBundle(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes {@link Map<Boolean, Bundle>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfBooleanToBundle(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Boolean}, {@linkplain Bundle}> object.
     */
    public static void writeMapOfBooleanToBundle(Parcel out, int flags,
                                               Map<Boolean, Bundle> value) {
        // -1 marks a null map. The entry count follows otherwise.
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            final Set<Map.Entry<Boolean, Bundle>> entries = value.entrySet();
            for (Map.Entry<Boolean, Bundle> e : entries) {
                // The key is written first, then the Bundle value.
                writeBoolean(out, flags, e.getKey());
                writeBundle(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Boolean} to {@link Parcelable} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfBooleanToParcelable(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Boolean}, {@linkplain Parcelable}> object. May be null or may have null values.
     */
    public static <T extends Parcelable> Map<Boolean, T> readMapOfBooleanToParcelable(Parcel in) {
        Map<Boolean, T> result = null;
        // A count below zero yields null. Zero yields an empty map.
        final int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key is read first, then the Parcelable value. The type T is chosen by the
                // caller and is not checked when the map is rebuilt.
                Boolean key = readBoolean(in);
                T value = readParcelable(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes {@link Map<Boolean, Parcelable>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfBooleanToParcelable(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Boolean}, {@linkplain Parcelable}> object.
     */
    public static <T extends Parcelable> void writeMapOfBooleanToParcelable(Parcel out, int flags,
                                               Map<Boolean, T> value) {
        // -1 marks a null map. The entry count follows otherwise.
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            final Set<Map.Entry<Boolean, T>> entries = value.entrySet();
            for (Map.Entry<Boolean, T> e : entries) {
                // The key is written first, then the Parcelable value.
                writeBoolean(out, flags, e.getKey());
                writeParcelable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Boolean} to {@link JsonElement} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfBooleanToJsonElement(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Boolean}, {@linkplain JsonElement}> object. May be null or may have null values.
     */
    public static Map<Boolean, JsonElement> readMapOfBooleanToJsonElement(Parcel in) {
        Map<Boolean, JsonElement> result = null;
        // A count below zero yields null. Zero yields an empty map.
        final int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key is read first, then the JsonElement value, matching
                // writeMapOfBooleanToJsonElement.
                Boolean key = readBoolean(in);
                JsonElement value = readJsonElement(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes {@link Map<Boolean, JsonElement>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfBooleanToJsonElement(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Boolean}, {@linkplain JsonElement}> object.
     */
    public static void writeMapOfBooleanToJsonElement(Parcel out, int flags,
                                               Map<Boolean, JsonElement> value) {
        // -1 marks a null map. The entry count follows otherwise.
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            final Set<Map.Entry<Boolean, JsonElement>> entries = value.entrySet();
            for (Map.Entry<Boolean, JsonElement> e : entries) {
                // The key is written first, then the JsonElement value.
                writeBoolean(out, flags, e.getKey());
                writeJsonElement(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Character} to {@link Byte} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfCharacterToByte(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Character}, {@linkplain Byte}> object. May be null or may have null values.
     */
    public static Map<Character, Byte> readMapOfCharacterToByte(Parcel in) {
        Map<Character, Byte> result = null;
        // A count below zero yields null. Zero yields an empty map.
        final int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The Character key is read first, then the Byte value, matching
                // writeMapOfCharacterToByte.
                Character key = readCharacter(in);
                Byte value = readByte(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes {@link Map<Character, Byte>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfCharacterToByte(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Character}, {@linkplain Byte}> object.
     */
    public static void writeMapOfCharacterToByte(Parcel out, int flags,
                                               Map<Character, Byte> value) {
        // -1 marks a null map. The entry count follows otherwise.
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            final Set<Map.Entry<Character, Byte>> entries = value.entrySet();
            for (Map.Entry<Character, Byte> e : entries) {
                // The Character key is written first, then the Byte value.
                writeCharacter(out, flags, e.getKey());
                writeByte(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Character} to {@link Short} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfCharacterToShort(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Character}, {@linkplain Short}> object. May be null or may have null values.
     */
    public static Map<Character, Short> readMapOfCharacterToShort(Parcel in) {
        Map<Character, Short> result = null;
        // A count below zero yields null. Zero yields an empty map.
        final int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key is read first, then the Short value, matching
                // writeMapOfCharacterToShort.
                Character key = readCharacter(in);
                Short value = readShort(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes {@link Map<Character, Short>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfCharacterToShort(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Character}, {@linkplain Short}> object.
     */
    public static void writeMapOfCharacterToShort(Parcel out, int flags,
                                               Map<Character, Short> value) {
        // -1 marks a null map. The entry count follows otherwise.
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            final Set<Map.Entry<Character, Short>> entries = value.entrySet();
            for (Map.Entry<Character, Short> e : entries) {
                // The key is written first, then the Short value.
                writeCharacter(out, flags, e.getKey());
                writeShort(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Character} to {@link Integer} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfCharacterToInteger(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Character}, {@linkplain Integer}> object. May be null or may have null values.
     */
    public static Map<Character, Integer> readMapOfCharacterToInteger(Parcel in) {
        Map<Character, Integer> result = null;
        // A count below zero yields null. Zero yields an empty map.
        final int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key is read first, then the Integer value, matching
                // writeMapOfCharacterToInteger.
                Character key = readCharacter(in);
                Integer value = readInteger(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes {@link Map<Character, Integer>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfCharacterToInteger(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Character}, {@linkplain Integer}> object.
     */
    public static void writeMapOfCharacterToInteger(Parcel out, int flags,
                                               Map<Character, Integer> value) {
        // -1 marks a null map. The entry count follows otherwise.
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            final Set<Map.Entry<Character, Integer>> entries = value.entrySet();
            for (Map.Entry<Character, Integer> e : entries) {
                // The key is written first, then the Integer value.
                writeCharacter(out, flags, e.getKey());
                writeInteger(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Character} to {@link Long} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfCharacterToLong(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Character}, {@linkplain Long}> object. May be null or may have null values.
     */
    public static Map<Character, Long> readMapOfCharacterToLong(Parcel in) {
        Map<Character, Long> result = null;
        // A count below zero yields null. Zero yields an empty map.
        final int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key is read first, then the Long value, matching writeMapOfCharacterToLong.
                Character key = readCharacter(in);
                Long value = readLong(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes {@link Map<Character, Long>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfCharacterToLong(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Character}, {@linkplain Long}> object.
     */
    public static void writeMapOfCharacterToLong(Parcel out, int flags,
                                               Map<Character, Long> value) {
        // -1 marks a null map. The entry count follows otherwise.
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            final Set<Map.Entry<Character, Long>> entries = value.entrySet();
            for (Map.Entry<Character, Long> e : entries) {
                // The key is written first, then the Long value.
                writeCharacter(out, flags, e.getKey());
                writeLong(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Character} to {@link Float} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfCharacterToFloat(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Character}, {@linkplain Float}> object. May be null or may have null values.
     */
    public static Map<Character, Float> readMapOfCharacterToFloat(Parcel in) {
        Map<Character, Float> result = null;
        // A count below zero yields null. Zero yields an empty map.
        final int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key is read first, then the Float value, matching
                // writeMapOfCharacterToFloat.
                Character key = readCharacter(in);
                Float value = readFloat(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes {@link Map<Character, Float>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfCharacterToFloat(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Character}, {@linkplain Float}> object.
     */
    public static void writeMapOfCharacterToFloat(Parcel out, int flags,
                                               Map<Character, Float> value) {
        // -1 marks a null map. The entry count follows otherwise.
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            final Set<Map.Entry<Character, Float>> entries = value.entrySet();
            for (Map.Entry<Character, Float> e : entries) {
                // The key is written first, then the Float value.
                writeCharacter(out, flags, e.getKey());
                writeFloat(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Character} to {@link Double} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfCharacterToDouble(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Character}, {@linkplain Double}> object. May be null or may have null values.
     */
    public static Map<Character, Double> readMapOfCharacterToDouble(Parcel in) {
        Map<Character, Double> result = null;
        // A count below zero yields null. Zero yields an empty map.
        final int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key is read first, then the Double value, matching
                // writeMapOfCharacterToDouble.
                Character key = readCharacter(in);
                Double value = readDouble(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes {@link Map<Character, Double>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfCharacterToDouble(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Character}, {@linkplain Double}> object.
     */
    public static void writeMapOfCharacterToDouble(Parcel out, int flags,
                                               Map<Character, Double> value) {
        // -1 marks a null map. The entry count follows otherwise.
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            final Set<Map.Entry<Character, Double>> entries = value.entrySet();
            for (Map.Entry<Character, Double> e : entries) {
                // The key is written first, then the Double value.
                writeCharacter(out, flags, e.getKey());
                writeDouble(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Character} to {@link Boolean} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfCharacterToBoolean(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Character}, {@linkplain Boolean}> object. May be null or may have null values.
     */
    public static Map<Character, Boolean> readMapOfCharacterToBoolean(Parcel in) {
        Map<Character, Boolean> result = null;
        // A count below zero yields null. Zero yields an empty map.
        final int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key is read first, then the Boolean value, matching
                // writeMapOfCharacterToBoolean.
                Character key = readCharacter(in);
                Boolean value = readBoolean(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes {@link Map<Character, Boolean>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfCharacterToBoolean(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Character}, {@linkplain Boolean}> object.
     */
    public static void writeMapOfCharacterToBoolean(Parcel out, int flags,
                                               Map<Character, Boolean> value) {
        // -1 marks a null map. The entry count follows otherwise.
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            final Set<Map.Entry<Character, Boolean>> entries = value.entrySet();
            for (Map.Entry<Character, Boolean> e : entries) {
                // The key is written first, then the Boolean value.
                writeCharacter(out, flags, e.getKey());
                writeBoolean(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Character} to {@link Character} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfCharacterToCharacter(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Character}, {@linkplain Character}> object. May be null or may have null values.
     */
    public static Map<Character, Character> readMapOfCharacterToCharacter(Parcel in) {
        Map<Character, Character> result = null;
        // A count below zero yields null. Zero yields an empty map.
        final int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // Both reads use readCharacter, so only their order tells the key from the value.
                // The key comes first.
                Character key = readCharacter(in);
                Character value = readCharacter(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes {@link Map<Character, Character>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfCharacterToCharacter(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Character}, {@linkplain Character}> object.
     */
    public static void writeMapOfCharacterToCharacter(Parcel out, int flags,
                                               Map<Character, Character> value) {
        // -1 marks a null map. The entry count follows otherwise.
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            final Set<Map.Entry<Character, Character>> entries = value.entrySet();
            for (Map.Entry<Character, Character> e : entries) {
                // The key is written first, then the value, both as Character.
                writeCharacter(out, flags, e.getKey());
                writeCharacter(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Character} to {@link String} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfCharacterToString(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Character}, {@linkplain String}> object. May be null or may have null values.
     */
    public static Map<Character, String> readMapOfCharacterToString(Parcel in) {
        Map<Character, String> result = null;
        // A count below zero yields null. Zero yields an empty map.
        final int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key is read first, then the String value, matching
                // writeMapOfCharacterToString.
                Character key = readCharacter(in);
                String value = readString(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes {@link Map<Character, String>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfCharacterToString(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Character}, {@linkplain String}> object.
     */
    public static void writeMapOfCharacterToString(Parcel out, int flags,
                                               Map<Character, String> value) {
        // -1 marks a null map. The entry count follows otherwise.
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            final Set<Map.Entry<Character, String>> entries = value.entrySet();
            for (Map.Entry<Character, String> e : entries) {
                // The key is written first, then the String value.
                writeCharacter(out, flags, e.getKey());
                writeString(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Character} to {@link Date} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfCharacterToDate(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Character}, {@linkplain Date}> object. May be null or may have null values.
     */
    public static Map<Character, Date> readMapOfCharacterToDate(Parcel in) {
        Map<Character, Date> result = null;
        // A count below zero yields null. Zero yields an empty map.
        final int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key is read first, then the Date value, matching writeMapOfCharacterToDate.
                Character key = readCharacter(in);
                Date value = readDate(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes {@link Map<Character, Date>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfCharacterToDate(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Character}, {@linkplain Date}> object.
     */
    public static void writeMapOfCharacterToDate(Parcel out, int flags,
                                               Map<Character, Date> value) {
        // -1 marks a null map. The entry count follows otherwise.
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            final Set<Map.Entry<Character, Date>> entries = value.entrySet();
            for (Map.Entry<Character, Date> e : entries) {
                // The key is written first, then the Date value.
                writeCharacter(out, flags, e.getKey());
                writeDate(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Character} to {@link BigDecimal} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfCharacterToBigDecimal(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Character}, {@linkplain BigDecimal}> object. May be null or may have null values.
     */
    public static Map<Character, BigDecimal> readMapOfCharacterToBigDecimal(Parcel in) {
        Map<Character, BigDecimal> result = null;
        // A count below zero yields null. Zero yields an empty map.
        final int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key is read first, then the BigDecimal value, matching
                // writeMapOfCharacterToBigDecimal.
                Character key = readCharacter(in);
                BigDecimal value = readBigDecimal(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes {@link Map<Character, BigDecimal>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfCharacterToBigDecimal(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Character}, {@linkplain BigDecimal}> object.
     */
    public static void writeMapOfCharacterToBigDecimal(Parcel out, int flags,
                                               Map<Character, BigDecimal> value) {
        // -1 marks a null map. The entry count follows otherwise.
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            final Set<Map.Entry<Character, BigDecimal>> entries = value.entrySet();
            for (Map.Entry<Character, BigDecimal> e : entries) {
                // The key is written first, then the BigDecimal value.
                writeCharacter(out, flags, e.getKey());
                writeBigDecimal(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Character} to {@link Serializable} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfCharacterToSerializable(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Character}, {@linkplain Serializable}> object. May be null or may have null values.
     */
    public static Map<Character, Serializable> readMapOfCharacterToSerializable(Parcel in) {
        Map<Character, Serializable> result = null;
        // A count below zero yields null. Zero yields an empty map.
        final int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key is read first, then the Serializable value, matching
                // writeMapOfCharacterToSerializable.
                Character key = readCharacter(in);
                Serializable value = readSerializable(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes {@link Map<Character, Serializable>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfCharacterToSerializable(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Character}, {@linkplain Serializable}> object.
     */
    public static void writeMapOfCharacterToSerializable(Parcel out, int flags,
                                               Map<Character, Serializable> value) {
        // -1 marks a null map. The entry count follows otherwise.
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            final Set<Map.Entry<Character, Serializable>> entries = value.entrySet();
            for (Map.Entry<Character, Serializable> e : entries) {
                // The key is written first, then the Serializable value.
                writeCharacter(out, flags, e.getKey());
                writeSerializable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Character} to {@link Bundle} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfCharacterToBundle(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Character}, {@linkplain Bundle}> object. May be null or may have null values.
     */
    public static Map<Character, Bundle> readMapOfCharacterToBundle(Parcel in) {
        Map<Character, Bundle> result = null;
        // A count below zero yields null. Zero yields an empty map.
        final int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key is read first, then the Bundle value, matching
                // writeMapOfCharacterToBundle.
                Character key = readCharacter(in);
                Bundle value = readBundle(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes {@link Map<Character, Bundle>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfCharacterToBundle(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Character}, {@linkplain Bundle}> object.
     */
    public static void writeMapOfCharacterToBundle(Parcel out, int flags,
                                               Map<Character, Bundle> value) {
        // -1 marks a null map. The entry count follows otherwise.
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            final Set<Map.Entry<Character, Bundle>> entries = value.entrySet();
            for (Map.Entry<Character, Bundle> e : entries) {
                // The key is written first, then the Bundle value.
                writeCharacter(out, flags, e.getKey());
                writeBundle(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Character} to {@link Parcelable} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfCharacterToParcelable(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Character}, {@linkplain Parcelable}> object. May be null or may have null values.
     */
    public static <T extends Parcelable> Map<Character, T> readMapOfCharacterToParcelable(Parcel in) {
        Map<Character, T> result = null;
        // A count below zero yields null. Zero yields an empty map.
        final int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The key is read first, then the Parcelable value. The type T is chosen by the
                // caller and is not checked here.
                Character key = readCharacter(in);
                T value = readParcelable(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes {@link Map<Character, Parcelable>} to a parcel in such a way
     * it can easily be read by {@link #readMapOfCharacterToParcelable(Parcel)} method. This method is null safe, so
     * you don't need to do any null checks before calling it. It will handle the write and the read
     * of null values.
     *
     * @param out   Parcel into which given objects will be written to.
     * @param flags Additional flags about how the object should be written. May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}
     * @param value Object to be written to the parcel. If not null, will be converted to {@link HashMap}<{@linkplain Character}, {@linkplain Parcelable}> object.
     */
    public static <T extends Parcelable> void writeMapOfCharacterToParcelable(Parcel out, int flags,
                                               Map<Character, T> value) {
        // -1 marks a null map. The entry count follows otherwise.
        final int length = value == null ? -1 : value.size();
        out.writeInt(length);
        if (length > -1) {
            final Set<Map.Entry<Character, T>> entries = value.entrySet();
            for (Map.Entry<Character, T> e : entries) {
                // The key is written first, then the Parcelable value.
                writeCharacter(out, flags, e.getKey());
                writeParcelable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Extracts and returns map of {@link Character} to {@link JsonElement} values from the parcel. This method is
     * the inverse operation of {@link #writeMapOfCharacterToJsonElement(Parcel, int, Map)}. This method is null safe, so you
     * don't need to make null checks after calling it. Return value may be/may contain null.
     *
     * @param in Parcel from which the map object will be extracted.
     * @return New instance of {@link HashMap}<{@linkplain Character}, {@linkplain JsonElement}> object. May be null or may have null values.
     */
    public static Map<Character, JsonElement> readMapOfCharacterToJsonElement(Parcel in) {
        Map<Character, JsonElement> result = null;
        // A count below zero yields null. Zero yields an empty map.
        final int length = in.readInt();
        if (length > -1) {
            result = new HashMap<>(length);
            for (int i = 0; i < length; i++) {
                // The Character key is read first, then the JsonElement value. Whatever wrote this
                // map must have used that same order.
                Character key = readCharacter(in);
                JsonElement value = readJsonElement(in);
                result.put(key, value);
            }
        }
        return result;
    }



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


    /*Maps of Serializable to */
    /*Serializable=>Double*/
    public static Map<Serializable,Double> readMapOfSerializableToDouble(Parcel in){
        int _mapSize;
        Map<Serializable,Double> _return=null;
        _mapSize=in.readInt();
        // Any count below zero, not only -1, yields null rather than a map, and the loop reads
        // nothing further. A count of 0 yields an empty map, so null and empty stay distinct after
        // the round trip.
        if(_mapSize>-1){
            // The stored count sizes the HashMap up front. A count of 3 allocates room for three
            // entries before any entry is read.
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                // The key is read before the value because the writer emits the key first.
                // Swapping these two calls would shift every following field.
                Serializable _k=readSerializable(in);
                Double _v=readDouble(in);
                // If two read keys are equal, the later value replaces the earlier one, so the
                // returned map can hold fewer entries than the stored count. The parcel is still
                // fully consumed, because the loop runs the stored count of times regardless.
                _return.put(_k,_v);
            }
        }
        return _return;
    }
    public static void writeMapOfSerializableToDouble(Parcel out,int flags,Map<Serializable,Double> val){
        // A null map writes only -1 and no entries. An empty map writes 0, which the reader turns
        // back into an empty map instead of null.
        int _valueSize=val==null?-1:val.size();
        out.writeInt(_valueSize);
        if(_valueSize>-1){
            // Entries are written in the map's own iteration order. The reader does not depend on
            // that order, since it rebuilds a HashMap.
            Set<Map.Entry<Serializable, Double>> _toWrite = val.entrySet();
            for(Map.Entry <Serializable, Double> _e:_toWrite){
                // Keys and values go through the same single-value helpers that the read side
                // uses. This keeps each element's own encoding, including any null marker it
                // carries, symmetric between writing and reading.
                writeSerializable(out,flags,_e.getKey());
                writeDouble(out,flags,_e.getValue());
            }
        }
    }

    /*Serializable=>Boolean*/
    public static Map<Serializable,Boolean> readMapOfSerializableToBoolean(Parcel in){
        int _mapSize;
        Map<Serializable,Boolean> _return=null;
        _mapSize=in.readInt();
        // Same rule as the other readers: only a non-negative count produces a map, and 0 gives an
        // empty one.
        if(_mapSize>-1){
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                Serializable _k=readSerializable(in);
                Boolean _v=readBoolean(in);
                _return.put(_k,_v);
            }
        }
        return _return;
    }
    public static void writeMapOfSerializableToBoolean(Parcel out,int flags,Map<Serializable,Boolean> val){
        int _valueSize=val==null?-1:val.size();
        out.writeInt(_valueSize);
        if(_valueSize>-1){
            Set<Map.Entry<Serializable, Boolean>> _toWrite = val.entrySet();
            for(Map.Entry <Serializable, Boolean> _e:_toWrite){
                writeSerializable(out,flags,_e.getKey());
                writeBoolean(out,flags,_e.getValue());
            }
        }
    }

    /*Serializable=>Character*/
    public static Map<Serializable,Character> readMapOfSerializableToCharacter(Parcel in){
        int _mapSize;
        Map<Serializable,Character> _return=null;
        _mapSize=in.readInt();
        // Same rule as the other readers: only a non-negative count produces a map, and 0 gives an
        // empty one.
        if(_mapSize>-1){
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                Serializable _k=readSerializable(in);
                Character _v=readCharacter(in);
                _return.put(_k,_v);
            }
        }
        return _return;
    }
    public static void writeMapOfSerializableToCharacter(Parcel out,int flags,Map<Serializable,Character> val){
        int _valueSize=val==null?-1:val.size();
        out.writeInt(_valueSize);
        if(_valueSize>-1){
            Set<Map.Entry<Serializable, Character>> _toWrite = val.entrySet();
            for(Map.Entry <Serializable, Character> _e:_toWrite){
                writeSerializable(out,flags,_e.getKey());
                writeCharacter(out,flags,_e.getValue());
            }
        }
    }

    /*Serializable=>String*/
    public static Map<Serializable,String> readMapOfSerializableToString(Parcel in){
        int _mapSize;
        Map<Serializable,String> _return=null;
        _mapSize=in.readInt();
        // Same rule as the other readers: only a non-negative count produces a map, and 0 gives an
        // empty one.
        if(_mapSize>-1){
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                Serializable _k=readSerializable(in);
                String _v=readString(in);
                _return.put(_k,_v);
            }
        }
        return _return;
    }
    public static void writeMapOfSerializableToString(Parcel out,int flags,Map<Serializable,String> val){
        int _valueSize=val==null?-1:val.size();
        out.writeInt(_valueSize);
        if(_valueSize>-1){
            Set<Map.Entry<Serializable, String>> _toWrite = val.entrySet();
            for(Map.Entry <Serializable, String> _e:_toWrite){
                writeSerializable(out,flags,_e.getKey());
                writeString(out,flags,_e.getValue());
            }
        }
    }

    /*Serializable=>Date*/
    public static Map<Serializable,Date> readMapOfSerializableToDate(Parcel in){
        int _mapSize;
        Map<Serializable,Date> _return=null;
        _mapSize=in.readInt();
        // Same rule as the other readers: only a non-negative count produces a map, and 0 gives an
        // empty one.
        if(_mapSize>-1){
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                Serializable _k=readSerializable(in);
                Date _v=readDate(in);
                _return.put(_k,_v);
            }
        }
        return _return;
    }
    public static void writeMapOfSerializableToDate(Parcel out,int flags,Map<Serializable,Date> val){
        int _valueSize=val==null?-1:val.size();
        out.writeInt(_valueSize);
        if(_valueSize>-1){
            Set<Map.Entry<Serializable, Date>> _toWrite = val.entrySet();
            for(Map.Entry <Serializable, Date> _e:_toWrite){
                writeSerializable(out,flags,_e.getKey());
                writeDate(out,flags,_e.getValue());
            }
        }
    }

    /*Serializable=>BigDecimal*/
    public static Map<Serializable,BigDecimal> readMapOfSerializableToBigDecimal(Parcel in){
        int _mapSize;
        Map<Serializable,BigDecimal> _return=null;
        _mapSize=in.readInt();
        // Same rule as the other readers: only a non-negative count produces a map, and 0 gives an
        // empty one.
        if(_mapSize>-1){
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                Serializable _k=readSerializable(in);
                BigDecimal _v=readBigDecimal(in);
                _return.put(_k,_v);
            }
        }
        return _return;
    }
    public static void writeMapOfSerializableToBigDecimal(Parcel out,int flags,Map<Serializable,BigDecimal> val){
        int _valueSize=val==null?-1:val.size();
        out.writeInt(_valueSize);
        if(_valueSize>-1){
            Set<Map.Entry<Serializable, BigDecimal>> _toWrite = val.entrySet();
            for(Map.Entry <Serializable, BigDecimal> _e:_toWrite){
                writeSerializable(out,flags,_e.getKey());
                writeBigDecimal(out,flags,_e.getValue());
            }
        }
    }

    /*Serializable=>Serializable*/
    public static Map<Serializable,Serializable> readMapOfSerializableToSerializable(Parcel in){
        int _mapSize;
        Map<Serializable,Serializable> _return=null;
        _mapSize=in.readInt();
        // Both the key and the value are read with the same helper, in key-then-value order,
        // matching the writer's two consecutive calls.
        if(_mapSize>-1){
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                Serializable _k=readSerializable(in);
                Serializable _v=readSerializable(in);
                _return.put(_k,_v);
            }
        }
        return _return;
    }
    public static void writeMapOfSerializableToSerializable(Parcel out,int flags,Map<Serializable,Serializable> val){
        int _valueSize=val==null?-1:val.size();
        out.writeInt(_valueSize);
        if(_valueSize>-1){
            Set<Map.Entry<Serializable, Serializable>> _toWrite = val.entrySet();
            for(Map.Entry <Serializable, Serializable> _e:_toWrite){
                writeSerializable(out,flags,_e.getKey());
                // The value uses the same Serializable encoding as the key, so the reader calls
                // readSerializable twice per entry.
                writeSerializable(out,flags,_e.getValue());
            }
        }
    }

    /*Serializable=>Bundle*/
    public static Map<Serializable,Bundle> readMapOfSerializableToBundle(Parcel in){
        int _mapSize;
        Map<Serializable,Bundle> _return=null;
        _mapSize=in.readInt();
        // Same rule as the other readers: only a non-negative count produces a map, and 0 gives an
        // empty one.
        if(_mapSize>-1){
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                Serializable _k=readSerializable(in);
                Bundle _v=readBundle(in);
                _return.put(_k,_v);
            }
        }
        return _return;
    }
    public static void writeMapOfSerializableToBundle(Parcel out,int flags,Map<Serializable,Bundle> val){
        int _valueSize=val==null?-1:val.size();
        out.writeInt(_valueSize);
        if(_valueSize>-1){
            Set<Map.Entry<Serializable, Bundle>> _toWrite = val.entrySet();
            for(Map.Entry <Serializable, Bundle> _e:_toWrite){
                writeSerializable(out,flags,_e.getKey());
                writeBundle(out,flags,_e.getValue());
            }
        }
    }

    /*Serializable=>Parcelable*/
    public static <T extends Parcelable>Map<Serializable,T> readMapOfSerializableToParcelable(Parcel in){
        int _mapSize;
        Map<Serializable,T> _return=null;
        _mapSize=in.readInt();
        if(_mapSize>-1){
            // The element type T is chosen by the caller. The parcel itself does not constrain it,
            // so the value read must actually be an instance of the T the caller expects.
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                Serializable _k=readSerializable(in);
                // The value is returned as the caller's T. A mismatch surfaces only when the
                // caller uses the value, not here.
                T _v=readParcelable(in);
                _return.put(_k,_v);
            }
        }
        return _return;
    }
    public static <T extends Parcelable>void writeMapOfSerializableToParcelable(Parcel out,int flags,Map<Serializable,T> val){
        int _valueSize=val==null?-1:val.size();
        out.writeInt(_valueSize);
        if(_valueSize>-1){
            Set<Map.Entry<Serializable, T>> _toWrite = val.entrySet();
            for(Map.Entry <Serializable, T> _e:_toWrite){
                writeSerializable(out,flags,_e.getKey());
                // Values are written through the Parcelable helper with the caller's flags, so the
                // read side must use readParcelable for the value slot.
                writeParcelable(out,flags,_e.getValue());
            }
        }
    }

    /*Serializable=>JsonElement*/
    public static Map<Serializable,JsonElement> readMapOfSerializableToJsonElement(Parcel in){
        int _mapSize;
        Map<Serializable,JsonElement> _return=null;
        _mapSize=in.readInt();
        // Same rule as the other readers: only a non-negative count produces a map, and 0 gives an
        // empty one.
        if(_mapSize>-1){
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                Serializable _k=readSerializable(in);
                JsonElement _v=readJsonElement(in);
                _return.put(_k,_v);
            }
        }
        return _return;
    }
    public static void writeMapOfSerializableToJsonElement(Parcel out,int flags,Map<Serializable,JsonElement> val){
        int _valueSize=val==null?-1:val.size();
        out.writeInt(_valueSize);
        if(_valueSize>-1){
            Set<Map.Entry<Serializable, JsonElement>> _toWrite = val.entrySet();
            for(Map.Entry <Serializable, JsonElement> _e:_toWrite){
                writeSerializable(out,flags,_e.getKey());
                writeJsonElement(out,flags,_e.getValue());
            }
        }
    }

    /*Maps of Bundle to */
    /*Bundle=>Byte*/
    public static Map<Bundle,Byte> readMapOfBundleToByte(Parcel in){
        int _mapSize;
        Map<Bundle,Byte> _return=null;
        _mapSize=in.readInt();
        // Same rule as the other readers: only a non-negative count produces a map, and 0 gives an
        // empty one.
        if(_mapSize>-1){
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                // Every key is a newly read Bundle. Bundle does not override equals, so the
                // rebuilt map's keys match only these new instances, not the Bundles that were
                // written.
                Bundle _k=readBundle(in);
                Byte _v=readByte(in);
                _return.put(_k,_v);
            }
        }
        return _return;
    }
    public static void writeMapOfBundleToByte(Parcel out,int flags,Map<Bundle,Byte> val){
        int _valueSize=val==null?-1:val.size();
        out.writeInt(_valueSize);
        if(_valueSize>-1){
            Set<Map.Entry<Bundle, Byte>> _toWrite = val.entrySet();
            for(Map.Entry <Bundle, Byte> _e:_toWrite){
                // The key Bundle is written before the value, matching the read order.
                writeBundle(out,flags,_e.getKey());
                writeByte(out,flags,_e.getValue());
            }
        }
    }

    /*Bundle=>Short*/
    public static Map<Bundle,Short> readMapOfBundleToShort(Parcel in){
        int _mapSize;
        Map<Bundle,Short> _return=null;
        _mapSize=in.readInt();
        // Same rule as the other readers: only a non-negative count produces a map, and 0 gives an
        // empty one.
        if(_mapSize>-1){
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                Bundle _k=readBundle(in);
                Short _v=readShort(in);
                _return.put(_k,_v);
            }
        }
        return _return;
    }
    public static void writeMapOfBundleToShort(Parcel out,int flags,Map<Bundle,Short> val){
        int _valueSize=val==null?-1:val.size();
        out.writeInt(_valueSize);
        if(_valueSize>-1){
            Set<Map.Entry<Bundle, Short>> _toWrite = val.entrySet();
            for(Map.Entry <Bundle, Short> _e:_toWrite){
                writeBundle(out,flags,_e.getKey());
                writeShort(out,flags,_e.getValue());
            }
        }
    }

    /*Bundle=>Integer*/
    public static Map<Bundle,Integer> readMapOfBundleToInteger(Parcel in){
        int _mapSize;
        Map<Bundle,Integer> _return=null;
        _mapSize=in.readInt();
        // Same rule as the other readers: only a non-negative count produces a map, and 0 gives an
        // empty one.
        if(_mapSize>-1){
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                Bundle _k=readBundle(in);
                Integer _v=readInteger(in);
                _return.put(_k,_v);
            }
        }
        return _return;
    }
    public static void writeMapOfBundleToInteger(Parcel out,int flags,Map<Bundle,Integer> val){
        int _valueSize=val==null?-1:val.size();
        out.writeInt(_valueSize);
        if(_valueSize>-1){
            Set<Map.Entry<Bundle, Integer>> _toWrite = val.entrySet();
            for(Map.Entry <Bundle, Integer> _e:_toWrite){
                writeBundle(out,flags,_e.getKey());
                writeInteger(out,flags,_e.getValue());
            }
        }
    }

    /*Bundle=>Long*/
    public static Map<Bundle,Long> readMapOfBundleToLong(Parcel in){
        int _mapSize;
        Map<Bundle,Long> _return=null;
        _mapSize=in.readInt();
        // Same rule as the other readers: only a non-negative count produces a map, and 0 gives an
        // empty one.
        if(_mapSize>-1){
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                Bundle _k=readBundle(in);
                Long _v=readLong(in);
                _return.put(_k,_v);
            }
        }
        return _return;
    }
    public static void writeMapOfBundleToLong(Parcel out,int flags,Map<Bundle,Long> val){
        int _valueSize=val==null?-1:val.size();
        out.writeInt(_valueSize);
        if(_valueSize>-1){
            Set<Map.Entry<Bundle, Long>> _toWrite = val.entrySet();
            for(Map.Entry <Bundle, Long> _e:_toWrite){
                writeBundle(out,flags,_e.getKey());
                writeLong(out,flags,_e.getValue());
            }
        }
    }

    /*Bundle=>Float*/
    public static Map<Bundle,Float> readMapOfBundleToFloat(Parcel in){
        int _mapSize;
        Map<Bundle,Float> _return=null;
        _mapSize=in.readInt();
        // Same rule as the other readers: only a non-negative count produces a map, and 0 gives an
        // empty one.
        if(_mapSize>-1){
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                Bundle _k=readBundle(in);
                Float _v=readFloat(in);
                _return.put(_k,_v);
            }
        }
        return _return;
    }
    public static void writeMapOfBundleToFloat(Parcel out,int flags,Map<Bundle,Float> val){
        int _valueSize=val==null?-1:val.size();
        out.writeInt(_valueSize);
        if(_valueSize>-1){
            Set<Map.Entry<Bundle, Float>> _toWrite = val.entrySet();
            for(Map.Entry <Bundle, Float> _e:_toWrite){
                writeBundle(out,flags,_e.getKey());
                writeFloat(out,flags,_e.getValue());
            }
        }
    }

    /*Bundle=>Double*/
    public static Map<Bundle,Double> readMapOfBundleToDouble(Parcel in){
        int _mapSize;
        Map<Bundle,Double> _return=null;
        _mapSize=in.readInt();
        // Same rule as the other readers: only a non-negative count produces a map, and 0 gives an
        // empty one.
        if(_mapSize>-1){
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                Bundle _k=readBundle(in);
                Double _v=readDouble(in);
                _return.put(_k,_v);
            }
        }
        return _return;
    }
    public static void writeMapOfBundleToDouble(Parcel out,int flags,Map<Bundle,Double> val){
        int _valueSize=val==null?-1:val.size();
        out.writeInt(_valueSize);
        if(_valueSize>-1){
            Set<Map.Entry<Bundle, Double>> _toWrite = val.entrySet();
            for(Map.Entry <Bundle, Double> _e:_toWrite){
                writeBundle(out,flags,_e.getKey());
                writeDouble(out,flags,_e.getValue());
            }
        }
    }

    /*Bundle=>Boolean*/
    public static Map<Bundle,Boolean> readMapOfBundleToBoolean(Parcel in){
        int _mapSize;
        Map<Bundle,Boolean> _return=null;
        _mapSize=in.readInt();
        // Same rule as the other readers: only a non-negative count produces a map, and 0 gives an
        // empty one.
        if(_mapSize>-1){
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                Bundle _k=readBundle(in);
                Boolean _v=readBoolean(in);
                _return.put(_k,_v);
            }
        }
        return _return;
    }
    public static void writeMapOfBundleToBoolean(Parcel out,int flags,Map<Bundle,Boolean> val){
        int _valueSize=val==null?-1:val.size();
        out.writeInt(_valueSize);
        if(_valueSize>-1){
            Set<Map.Entry<Bundle, Boolean>> _toWrite = val.entrySet();
            for(Map.Entry <Bundle, Boolean> _e:_toWrite){
                writeBundle(out,flags,_e.getKey());
                writeBoolean(out,flags,_e.getValue());
            }
        }
    }

    /*Bundle=>Character*/
    public static Map<Bundle,Character> readMapOfBundleToCharacter(Parcel in){
        int _mapSize;
        Map<Bundle,Character> _return=null;
        _mapSize=in.readInt();
        // Same rule as the other readers: only a non-negative count produces a map, and 0 gives an
        // empty one.
        if(_mapSize>-1){
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                Bundle _k=readBundle(in);
                Character _v=readCharacter(in);
                _return.put(_k,_v);
            }
        }
        return _return;
    }
    public static void writeMapOfBundleToCharacter(Parcel out,int flags,Map<Bundle,Character> val){
        int _valueSize=val==null?-1:val.size();
        out.writeInt(_valueSize);
        if(_valueSize>-1){
            Set<Map.Entry<Bundle, Character>> _toWrite = val.entrySet();
            for(Map.Entry <Bundle, Character> _e:_toWrite){
                writeBundle(out,flags,_e.getKey());
                writeCharacter(out,flags,_e.getValue());
            }
        }
    }

    /*Bundle=>String*/
    public static Map<Bundle,String> readMapOfBundleToString(Parcel in){
        int _mapSize;
        Map<Bundle,String> _return=null;
        _mapSize=in.readInt();
        // Same rule as the other readers: only a non-negative count produces a map, and 0 gives an
        // empty one.
        if(_mapSize>-1){
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                Bundle _k=readBundle(in);
                String _v=readString(in);
                _return.put(_k,_v);
            }
        }
        return _return;
    }
    public static void writeMapOfBundleToString(Parcel out,int flags,Map<Bundle,String> val){
        int _valueSize=val==null?-1:val.size();
        out.writeInt(_valueSize);
        if(_valueSize>-1){
            Set<Map.Entry<Bundle, String>> _toWrite = val.entrySet();
            for(Map.Entry <Bundle, String> _e:_toWrite){
                writeBundle(out,flags,_e.getKey());
                writeString(out,flags,_e.getValue());
            }
        }
    }

    /*Bundle=>Date*/
    public static Map<Bundle,Date> readMapOfBundleToDate(Parcel in){
        int _mapSize;
        Map<Bundle,Date> _return=null;
        _mapSize=in.readInt();
        // Same rule as the other readers: only a non-negative count produces a map, and 0 gives an
        // empty one.
        if(_mapSize>-1){
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                Bundle _k=readBundle(in);
                Date _v=readDate(in);
                _return.put(_k,_v);
            }
        }
        return _return;
    }
    public static void writeMapOfBundleToDate(Parcel out,int flags,Map<Bundle,Date> val){
        int _valueSize=val==null?-1:val.size();
        out.writeInt(_valueSize);
        if(_valueSize>-1){
            Set<Map.Entry<Bundle, Date>> _toWrite = val.entrySet();
            for(Map.Entry <Bundle, Date> _e:_toWrite){
                writeBundle(out,flags,_e.getKey());
                writeDate(out,flags,_e.getValue());
            }
        }
    }

    /*Bundle=>BigDecimal*/
    public static Map<Bundle,BigDecimal> readMapOfBundleToBigDecimal(Parcel in){
        int _mapSize;
        Map<Bundle,BigDecimal> _return=null;
        _mapSize=in.readInt();
        // Same rule as the other readers: only a non-negative count produces a map, and 0 gives an
        // empty one.
        if(_mapSize>-1){
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                Bundle _k=readBundle(in);
                BigDecimal _v=readBigDecimal(in);
                _return.put(_k,_v);
            }
        }
        return _return;
    }
    public static void writeMapOfBundleToBigDecimal(Parcel out,int flags,Map<Bundle,BigDecimal> val){
        int _valueSize=val==null?-1:val.size();
        out.writeInt(_valueSize);
        if(_valueSize>-1){
            Set<Map.Entry<Bundle, BigDecimal>> _toWrite = val.entrySet();
            for(Map.Entry <Bundle, BigDecimal> _e:_toWrite){
                writeBundle(out,flags,_e.getKey());
                writeBigDecimal(out,flags,_e.getValue());
            }
        }
    }

    /*Bundle=>Serializable*/
    public static Map<Bundle,Serializable> readMapOfBundleToSerializable(Parcel in){
        int _mapSize;
        Map<Bundle,Serializable> _return=null;
        _mapSize=in.readInt();
        // Same rule as the other readers: only a non-negative count produces a map, and 0 gives an
        // empty one.
        if(_mapSize>-1){
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                Bundle _k=readBundle(in);
                Serializable _v=readSerializable(in);
                _return.put(_k,_v);
            }
        }
        return _return;
    }
    public static void writeMapOfBundleToSerializable(Parcel out,int flags,Map<Bundle,Serializable> val){
        int _valueSize=val==null?-1:val.size();
        out.writeInt(_valueSize);
        if(_valueSize>-1){
            Set<Map.Entry<Bundle, Serializable>> _toWrite = val.entrySet();
            for(Map.Entry <Bundle, Serializable> _e:_toWrite){
                writeBundle(out,flags,_e.getKey());
                writeSerializable(out,flags,_e.getValue());
            }
        }
    }

    /*Bundle=>Bundle*/
    public static Map<Bundle,Bundle> readMapOfBundleToBundle(Parcel in){
        int _mapSize;
        Map<Bundle,Bundle> _return=null;
        _mapSize=in.readInt();
        if(_mapSize>-1){
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                // Both the key and the value are read with readBundle, in key-then-value order.
                Bundle _k=readBundle(in);
                Bundle _v=readBundle(in);
                _return.put(_k,_v);
            }
        }
        return _return;
    }
    public static void writeMapOfBundleToBundle(Parcel out,int flags,Map<Bundle,Bundle> val){
        int _valueSize=val==null?-1:val.size();
        out.writeInt(_valueSize);
        if(_valueSize>-1){
            Set<Map.Entry<Bundle, Bundle>> _toWrite = val.entrySet();
            for(Map.Entry <Bundle, Bundle> _e:_toWrite){
                writeBundle(out,flags,_e.getKey());
                writeBundle(out,flags,_e.getValue());
            }
        }
    }

    /*Bundle=>Parcelable*/
    public static <T extends Parcelable>Map<Bundle,T> readMapOfBundleToParcelable(Parcel in){
        int _mapSize;
        Map<Bundle,T> _return=null;
        _mapSize=in.readInt();
        if(_mapSize>-1){
            // The value type T is chosen by the caller, as in the Serializable-keyed variant.
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                Bundle _k=readBundle(in);
                T _v=readParcelable(in);
                _return.put(_k,_v);
            }
        }
        return _return;
    }
    public static <T extends Parcelable>void writeMapOfBundleToParcelable(Parcel out,int flags,Map<Bundle,T> val){
        int _valueSize=val==null?-1:val.size();
        out.writeInt(_valueSize);
        if(_valueSize>-1){
            Set<Map.Entry<Bundle, T>> _toWrite = val.entrySet();
            for(Map.Entry <Bundle, T> _e:_toWrite){
                writeBundle(out,flags,_e.getKey());
                writeParcelable(out,flags,_e.getValue());
            }
        }
    }

    /*Bundle=>JsonElement*/
    public static Map<Bundle,JsonElement> readMapOfBundleToJsonElement(Parcel in){
        int _mapSize;
        Map<Bundle,JsonElement> _return=null;
        _mapSize=in.readInt();
        // Same layout as the other readers: a count, where a negative value gives null, followed
        // by Bundle keys and JsonElement values.
        if(_mapSize>-1){
            _return=new HashMap<>(_mapSize);
            for(int i=0;i<_mapSize;i++){
                Bundle _k=readBundle(in);
                JsonElement _v=readJsonElement(in);
                _return.put(_k,_v);
            }
        }
        return _return;
    }



    /**
     * Writes the Bundle-keyed map as count then key, value pairs. The count is -1 for a null map
     * and 0 for an empty one, and no pairs follow either. The matching reader must consume keys
     * with readBundle and values with readJsonElement in that same order.
     */
    public static void writeMapOfBundleToJsonElement(Parcel out, int flags, Map<Bundle, JsonElement> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        // The count is written first so the reader knows how many pairs to pull before it reaches
        // any later field in the same Parcel.
        out.writeInt(count);

        // Only a null map yields -1, since size() is never negative; for -1 nothing else is
        // written and the reader returns null.
        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<Bundle, JsonElement>> entrySet = in.entrySet();
            for (Map.Entry<Bundle, JsonElement> entry : entrySet) {
                // The key is written before the value; the readers read in this order, so swapping
                // these two calls misaligns every later field.
                writeBundle(out, flags, entry.getKey());
                writeJsonElement(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Reads a map written by writeMapOfParcelableToByte. A count of -1, or any negative count,
     * gives null; 0 gives an empty HashMap. If the count does not match what was written, the
     * reads run into the fields that follow.
     */
    public static <T extends Parcelable> Map<T, Byte> readMapOfParcelableToByte(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, Byte> out = null;

        // A negative count leaves the result null, so a null map written on one side comes back as
        // null rather than empty.
        if (count > -1) {
            // The count only sizes the HashMap up front. For example a count of 12 allocates for
            // 12 slots at the default load factor, so resizing may still happen once the entries
            // are put.
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final Byte value = readByte(in);
                // Duplicate keys, by equals and hashCode, overwrite earlier entries, so the result
                // can hold fewer entries than count while every pair is still consumed from the
                // Parcel.
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Writer side for readMapOfParcelableToByte. It writes -1 for null, then one Parcelable key
     * and one Byte per entry.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToByte(Parcel out, int flags, Map<T, Byte> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        // Written before any entries; readers depend on it to size the loop.
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, Byte>> entrySet = in.entrySet();
            for (Map.Entry<T, Byte> entry : entrySet) {
                // Keys go through writeParcelable and values through writeByte, and
                // readMapOfParcelableToByte reads them back in the same order.
                writeParcelable(out, flags, entry.getKey());
                writeByte(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout as readMapOfParcelableToByte, with Short values read by readShort.
     */
    public static <T extends Parcelable> Map<T, Short> readMapOfParcelableToShort(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, Short> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final Short value = readShort(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout as writeMapOfParcelableToByte, with Short values.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToShort(Parcel out, int flags, Map<T, Short> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, Short>> entrySet = in.entrySet();
            for (Map.Entry<T, Short> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeShort(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout, with Integer values read by readInteger.
     */
    public static <T extends Parcelable> Map<T, Integer> readMapOfParcelableToInteger(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, Integer> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final Integer value = readInteger(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout, with Integer values written by writeInteger.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToInteger(Parcel out, int flags, Map<T, Integer> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, Integer>> entrySet = in.entrySet();
            for (Map.Entry<T, Integer> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeInteger(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout, with Long values.
     */
    public static <T extends Parcelable> Map<T, Long> readMapOfParcelableToLong(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, Long> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final Long value = readLong(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout, with Long values.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToLong(Parcel out, int flags, Map<T, Long> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, Long>> entrySet = in.entrySet();
            for (Map.Entry<T, Long> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeLong(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout, with Float values.
     */
    public static <T extends Parcelable> Map<T, Float> readMapOfParcelableToFloat(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, Float> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final Float value = readFloat(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout, with Float values.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToFloat(Parcel out, int flags, Map<T, Float> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, Float>> entrySet = in.entrySet();
            for (Map.Entry<T, Float> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeFloat(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout, with Double values.
     */
    public static <T extends Parcelable> Map<T, Double> readMapOfParcelableToDouble(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, Double> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final Double value = readDouble(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout, with Double values.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToDouble(Parcel out, int flags, Map<T, Double> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, Double>> entrySet = in.entrySet();
            for (Map.Entry<T, Double> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeDouble(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout, with Boolean values.
     */
    public static <T extends Parcelable> Map<T, Boolean> readMapOfParcelableToBoolean(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, Boolean> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final Boolean value = readBoolean(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout, with Boolean values.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToBoolean(Parcel out, int flags, Map<T, Boolean> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, Boolean>> entrySet = in.entrySet();
            for (Map.Entry<T, Boolean> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeBoolean(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout, with Character values.
     */
    public static <T extends Parcelable> Map<T, Character> readMapOfParcelableToCharacter(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, Character> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final Character value = readCharacter(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout, with Character values.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToCharacter(Parcel out, int flags, Map<T, Character> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, Character>> entrySet = in.entrySet();
            for (Map.Entry<T, Character> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeCharacter(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout, with String values.
     */
    public static <T extends Parcelable> Map<T, String> readMapOfParcelableToString(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, String> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final String value = readString(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout, with String values.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToString(Parcel out, int flags, Map<T, String> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, String>> entrySet = in.entrySet();
            for (Map.Entry<T, String> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeString(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout, with Date values read by readDate.
     */
    public static <T extends Parcelable> Map<T, Date> readMapOfParcelableToDate(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, Date> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final Date value = readDate(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout, with Date values written by writeDate.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToDate(Parcel out, int flags, Map<T, Date> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, Date>> entrySet = in.entrySet();
            for (Map.Entry<T, Date> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeDate(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout, with BigDecimal values.
     */
    public static <T extends Parcelable> Map<T, BigDecimal> readMapOfParcelableToBigDecimal(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, BigDecimal> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final BigDecimal value = readBigDecimal(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout, with BigDecimal values.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToBigDecimal(Parcel out, int flags, Map<T, BigDecimal> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, BigDecimal>> entrySet = in.entrySet();
            for (Map.Entry<T, BigDecimal> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeBigDecimal(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout, with Serializable values.
     */
    public static <T extends Parcelable> Map<T, Serializable> readMapOfParcelableToSerializable(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, Serializable> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final Serializable value = readSerializable(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout, with Serializable values.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToSerializable(Parcel out, int flags, Map<T, Serializable> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, Serializable>> entrySet = in.entrySet();
            for (Map.Entry<T, Serializable> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeSerializable(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout, with Bundle values.
     */
    public static <T extends Parcelable> Map<T, Bundle> readMapOfParcelableToBundle(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, Bundle> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final Bundle value = readBundle(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout, with Bundle values.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToBundle(Parcel out, int flags, Map<T, Bundle> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, Bundle>> entrySet = in.entrySet();
            for (Map.Entry<T, Bundle> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeBundle(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Both keys and values are read as Parcelables of the same type T, so a map written with mixed
     * key and value types cannot be typed correctly here.
     */
    public static <T extends Parcelable> Map<T, T> readMapOfParcelableToParcelable(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, T> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                // The value is read with the same readParcelable as the key, which matches the two
                // writeParcelable calls on the writer side.
                final T value = readParcelable(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Keys and values share the type T and are both written with writeParcelable, key first.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToParcelable(Parcel out, int flags, Map<T, T> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, T>> entrySet = in.entrySet();
            for (Map.Entry<T, T> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeParcelable(out, flags, entry.getValue());
            }
        }
    }

    /**
     * Same layout, with JsonElement values read by readJsonElement.
     */
    public static <T extends Parcelable> Map<T, JsonElement> readMapOfParcelableToJsonElement(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<T, JsonElement> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final T key = readParcelable(in);
                final JsonElement value = readJsonElement(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * Same layout, with JsonElement values written by writeJsonElement.
     */
    public static <T extends Parcelable> void writeMapOfParcelableToJsonElement(Parcel out, int flags, Map<T, JsonElement> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<T, JsonElement>> entrySet = in.entrySet();
            for (Map.Entry<T, JsonElement> entry : entrySet) {
                writeParcelable(out, flags, entry.getKey());
                writeJsonElement(out, flags, entry.getValue());
            }
        }
    }

    /**
     * JsonElement-keyed variant. Keys are read with readJsonElement and are hashed as the read
     * objects, so lookups depend on JsonElement equality rather than identity.
     */
    public static Map<JsonElement, Byte> readMapOfJsonElementToByte(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<JsonElement, Byte> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final JsonElement key = readJsonElement(in);
                final Byte value = readByte(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * JsonElement-keyed writer; pairs are written as a JsonElement key and then a Byte value,
     * after the count.
     */
    public static void writeMapOfJsonElementToByte(Parcel out, int flags, Map<JsonElement, Byte> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<JsonElement, Byte>> entrySet = in.entrySet();
            for (Map.Entry<JsonElement, Byte> entry : entrySet) {
                writeJsonElement(out, flags, entry.getKey());
                writeByte(out, flags, entry.getValue());
            }
        }
    }

    /**
     * JsonElement-keyed variant with Short values.
     */
    public static Map<JsonElement, Short> readMapOfJsonElementToShort(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<JsonElement, Short> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final JsonElement key = readJsonElement(in);
                final Short value = readShort(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * JsonElement-keyed writer with Short values.
     */
    public static void writeMapOfJsonElementToShort(Parcel out, int flags, Map<JsonElement, Short> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<JsonElement, Short>> entrySet = in.entrySet();
            for (Map.Entry<JsonElement, Short> entry : entrySet) {
                writeJsonElement(out, flags, entry.getKey());
                writeShort(out, flags, entry.getValue());
            }
        }
    }

    /**
     * JsonElement-keyed variant with Integer values.
     */
    public static Map<JsonElement, Integer> readMapOfJsonElementToInteger(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<JsonElement, Integer> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final JsonElement key = readJsonElement(in);
                final Integer value = readInteger(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * JsonElement-keyed writer with Integer values.
     */
    public static void writeMapOfJsonElementToInteger(Parcel out, int flags, Map<JsonElement, Integer> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<JsonElement, Integer>> entrySet = in.entrySet();
            for (Map.Entry<JsonElement, Integer> entry : entrySet) {
                writeJsonElement(out, flags, entry.getKey());
                writeInteger(out, flags, entry.getValue());
            }
        }
    }

    /**
     * JsonElement-keyed variant with Long values.
     */
    public static Map<JsonElement, Long> readMapOfJsonElementToLong(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<JsonElement, Long> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final JsonElement key = readJsonElement(in);
                final Long value = readLong(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * JsonElement-keyed writer with Long values.
     */
    public static void writeMapOfJsonElementToLong(Parcel out, int flags, Map<JsonElement, Long> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<JsonElement, Long>> entrySet = in.entrySet();
            for (Map.Entry<JsonElement, Long> entry : entrySet) {
                writeJsonElement(out, flags, entry.getKey());
                writeLong(out, flags, entry.getValue());
            }
        }
    }

    /**
     * JsonElement-keyed variant with Float values.
     */
    public static Map<JsonElement, Float> readMapOfJsonElementToFloat(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<JsonElement, Float> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final JsonElement key = readJsonElement(in);
                final Float value = readFloat(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * JsonElement-keyed writer with Float values.
     */
    public static void writeMapOfJsonElementToFloat(Parcel out, int flags, Map<JsonElement, Float> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<JsonElement, Float>> entrySet = in.entrySet();
            for (Map.Entry<JsonElement, Float> entry : entrySet) {
                writeJsonElement(out, flags, entry.getKey());
                writeFloat(out, flags, entry.getValue());
            }
        }
    }

    /**
     * JsonElement-keyed variant with Double values.
     */
    public static Map<JsonElement, Double> readMapOfJsonElementToDouble(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<JsonElement, Double> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final JsonElement key = readJsonElement(in);
                final Double value = readDouble(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * JsonElement-keyed writer with Double values.
     */
    public static void writeMapOfJsonElementToDouble(Parcel out, int flags, Map<JsonElement, Double> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<JsonElement, Double>> entrySet = in.entrySet();
            for (Map.Entry<JsonElement, Double> entry : entrySet) {
                writeJsonElement(out, flags, entry.getKey());
                writeDouble(out, flags, entry.getValue());
            }
        }
    }

    /**
     * JsonElement-keyed variant with Boolean values.
     */
    public static Map<JsonElement, Boolean> readMapOfJsonElementToBoolean(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<JsonElement, Boolean> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final JsonElement key = readJsonElement(in);
                final Boolean value = readBoolean(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * JsonElement-keyed writer with Boolean values.
     */
    public static void writeMapOfJsonElementToBoolean(Parcel out, int flags, Map<JsonElement, Boolean> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<JsonElement, Boolean>> entrySet = in.entrySet();
            for (Map.Entry<JsonElement, Boolean> entry : entrySet) {
                writeJsonElement(out, flags, entry.getKey());
                writeBoolean(out, flags, entry.getValue());
            }
        }
    }

    /**
     * JsonElement-keyed variant with Character values.
     */
    public static Map<JsonElement, Character> readMapOfJsonElementToCharacter(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<JsonElement, Character> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final JsonElement key = readJsonElement(in);
                final Character value = readCharacter(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * JsonElement-keyed writer with Character values.
     */
    public static void writeMapOfJsonElementToCharacter(Parcel out, int flags, Map<JsonElement, Character> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<JsonElement, Character>> entrySet = in.entrySet();
            for (Map.Entry<JsonElement, Character> entry : entrySet) {
                writeJsonElement(out, flags, entry.getKey());
                writeCharacter(out, flags, entry.getValue());
            }
        }
    }

    /**
     * JsonElement-keyed variant with String values.
     */
    public static Map<JsonElement, String> readMapOfJsonElementToString(Parcel in) {
        //1. Read count
        final int count = in.readInt();
        Map<JsonElement, String> out = null;

        if (count > -1) {
            out = new HashMap<>(count);
            for (int i = 0; i < count; i++) {
                //2. Read key / value
                final JsonElement key = readJsonElement(in);
                final String value = readString(in);
                out.put(key, value);
            }
        }

        //3. Return
        return out;
    }

    /**
     * JsonElement-keyed writer with String values; a reader must call readMapOfJsonElementToString
     * at the same position in the Parcel.
     */
    public static void writeMapOfJsonElementToString(Parcel out, int flags, Map<JsonElement, String> in) {
        //1. Write count
        final int count = in == null ? -1 : in.size();
        out.writeInt(count);

        if (count > -1) {
            //2. Write values by iterating entry set
            Set<Map.Entry<JsonElement, String>> entrySet = in.entrySet();
            for (Map.Entry<JsonElement, String> entry : entrySet) {
                writeJsonElement(out, flags, entry.getKey());
                writeString(out, flags, entry.getValue());
            }
        }
    }



    /**
     * Reverse of writeMapOfJsonElementToDate. Returns null when the stored count is -1, or any
     * negative count, and an empty map when it is 0.
     */
    public static Map<JsonElement,Date> readMapOfJsonElementToDate(Parcel in){
        Map<JsonElement,Date> result = null;

        // The count must be read before any entry, because the writer puts it first.
        int length = in.readInt();
        // Only a non-negative count builds a map. Any negative value, not just -1, leaves the
        // result null.
        if (length > -1){
            // The initial capacity is the stored count. This sizes the table for the number of
            // entries about to be read, though the default load factor may still cause one resize.
            result = new HashMap<JsonElement, Date>(length);
            for (int i=0; i<length; ++i){
                // The key is read before the value for each pair because the writer emits them in
                // that order. Swapping these two calls would misalign the stream.
                JsonElement key = ParcelIoUtilities.readJsonElement(in);
                Date value = ParcelIoUtilities.readDate(in);
                // If two stored keys are equal, the later put replaces the earlier value, so the
                // map can end up with fewer entries than the count read.
                result.put(key, value);
            }
        }

        return result;
    }

    /**
     * Writes the map as a count followed by key and value pairs. The flags are handed unchanged to
     * the per-element writers.
     */
    public static void writeMapOfJsonElementToDate(Parcel out, int flags, Map<JsonElement,Date> value){
        // A null map becomes -1 rather than 0, which keeps null and empty distinct after a round
        // trip. For example, an empty map writes only the int 0, while a null map writes only the
        // int -1.
        int length = (value == null) ? -1 : value.size();
        out.writeInt(length);

        // Nothing follows the -1 marker, so the reader must not try to read any entries after it.
        if (length > -1){
            Set<Map.Entry<JsonElement,Date>> entrySet = value.entrySet();
            // HashMap iteration order is not fixed, so two writes of equal maps may produce
            // different byte sequences. The reader does not depend on entry order.
            for (Map.Entry<JsonElement,Date> e : entrySet){
                // The key must be written before the value, matching the read order in
                // readMapOfJsonElementToDate.
                ParcelIoUtilities.writeJsonElement(out, flags, e.getKey());
                ParcelIoUtilities.writeDate(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same layout as readMapOfJsonElementToDate, with BigDecimal values. A negative count yields
     * null.
     */
    public static Map<JsonElement,BigDecimal> readMapOfJsonElementToBigDecimal(Parcel in){
        Map<JsonElement,BigDecimal> result = null;

        int length = in.readInt();
        if (length > -1){
            result = new HashMap<JsonElement, BigDecimal>(length);
            for (int i=0; i<length; ++i){
                JsonElement key = ParcelIoUtilities.readJsonElement(in);
                BigDecimal value = ParcelIoUtilities.readBigDecimal(in);
                result.put(key, value);
            }
        }

        return result;
    }

    /**
     * Same layout as writeMapOfJsonElementToDate. Null writes -1 and nothing else.
     */
    public static void writeMapOfJsonElementToBigDecimal(Parcel out, int flags, Map<JsonElement,BigDecimal> value){
        int length = (value == null) ? -1 : value.size();
        out.writeInt(length);

        if (length > -1){
            Set<Map.Entry<JsonElement,BigDecimal>> entrySet = value.entrySet();
            for (Map.Entry<JsonElement,BigDecimal> e : entrySet){
                ParcelIoUtilities.writeJsonElement(out, flags, e.getKey());
                ParcelIoUtilities.writeBigDecimal(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same count, key, value layout. Values are read back with readSerializable, which pairs with
     * the writeSerializable call in the writer.
     */
    public static Map<JsonElement,Serializable> readMapOfJsonElementToSerializable(Parcel in){
        Map<JsonElement,Serializable> result = null;

        int length = in.readInt();
        if (length > -1){
            result = new HashMap<JsonElement, Serializable>(length);
            for (int i=0; i<length; ++i){
                JsonElement key = ParcelIoUtilities.readJsonElement(in);
                Serializable value = ParcelIoUtilities.readSerializable(in);
                result.put(key, value);
            }
        }

        return result;
    }

    /**
     * The writer must stay in step with readMapOfJsonElementToSerializable. Changing either
     * element writer requires the same change in the reader.
     */
    public static void writeMapOfJsonElementToSerializable(Parcel out, int flags, Map<JsonElement,Serializable> value){
        int length = (value == null) ? -1 : value.size();
        out.writeInt(length);

        if (length > -1){
            Set<Map.Entry<JsonElement,Serializable>> entrySet = value.entrySet();
            for (Map.Entry<JsonElement,Serializable> e : entrySet){
                ParcelIoUtilities.writeJsonElement(out, flags, e.getKey());
                ParcelIoUtilities.writeSerializable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same layout with Bundle values. A negative count returns null rather than an empty map.
     */
    public static Map<JsonElement,Bundle> readMapOfJsonElementToBundle(Parcel in){
        Map<JsonElement,Bundle> result = null;

        int length = in.readInt();
        if (length > -1){
            result = new HashMap<JsonElement, Bundle>(length);
            for (int i=0; i<length; ++i){
                JsonElement key = ParcelIoUtilities.readJsonElement(in);
                Bundle value = ParcelIoUtilities.readBundle(in);
                result.put(key, value);
            }
        }

        return result;
    }

    /**
     * Writes -1 for a null map. Otherwise it writes the size, then each JsonElement key followed
     * by its Bundle value.
     */
    public static void writeMapOfJsonElementToBundle(Parcel out, int flags, Map<JsonElement,Bundle> value){
        int length = (value == null) ? -1 : value.size();
        out.writeInt(length);

        if (length > -1){
            Set<Map.Entry<JsonElement,Bundle>> entrySet = value.entrySet();
            for (Map.Entry<JsonElement,Bundle> e : entrySet){
                ParcelIoUtilities.writeJsonElement(out, flags, e.getKey());
                ParcelIoUtilities.writeBundle(out, flags, e.getValue());
            }
        }
    }

    /**
     * The element type T is chosen by the caller's generic context, not checked against the stored
     * data. The map returned is whatever readParcelable yields for each value.
     */
    public static <T extends Parcelable> Map<JsonElement,T> readMapOfJsonElementToParcelable(Parcel in){
        Map<JsonElement,T> result = null;

        int length = in.readInt();
        if (length > -1){
            result = new HashMap<JsonElement, T>(length);
            for (int i=0; i<length; ++i){
                JsonElement key = ParcelIoUtilities.readJsonElement(in);
                T value = ParcelIoUtilities.readParcelable(in);
                result.put(key, value);
            }
        }

        return result;
    }

    /**
     * The flags are passed to writeParcelable for every value, so they apply to each element
     * written.
     */
    public static <T extends Parcelable> void writeMapOfJsonElementToParcelable(Parcel out, int flags, Map<JsonElement,T> value){
        int length = (value == null) ? -1 : value.size();
        out.writeInt(length);

        if (length > -1){
            Set<Map.Entry<JsonElement,T>> entrySet = value.entrySet();
            for (Map.Entry<JsonElement,T> e : entrySet){
                ParcelIoUtilities.writeJsonElement(out, flags, e.getKey());
                ParcelIoUtilities.writeParcelable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Both keys and values are JsonElements, each read with readJsonElement, key first.
     */
    public static Map<JsonElement,JsonElement> readMapOfJsonElementToJsonElement(Parcel in){
        Map<JsonElement,JsonElement> result = null;

        int length = in.readInt();
        if (length > -1){
            result = new HashMap<JsonElement, JsonElement>(length);
            for (int i=0; i<length; ++i){
                JsonElement key = ParcelIoUtilities.readJsonElement(in);
                // This is the second readJsonElement call for the pair. Its position after the key
                // read is what separates value from key in the stream.
                JsonElement value = ParcelIoUtilities.readJsonElement(in);
                result.put(key, value);
            }
        }

        return result;
    }

    /**
     * Writes two JsonElements per entry, key then value, after the size or the -1 null marker.
     */
    public static void writeMapOfJsonElementToJsonElement(Parcel out, int flags, Map<JsonElement,JsonElement> value){
        int length = (value == null) ? -1 : value.size();
        out.writeInt(length);

        if (length > -1){
            Set<Map.Entry<JsonElement,JsonElement>> entrySet = value.entrySet();
            for (Map.Entry<JsonElement,JsonElement> e : entrySet){
                ParcelIoUtilities.writeJsonElement(out, flags, e.getKey());
                ParcelIoUtilities.writeJsonElement(out, flags, e.getValue());
            }
        }
    }

    /**
     * Byte keys mapped to byte lists. Each value list carries its own encoding through
     * readListOfByte, read right after its key.
     */
    public static Map<Byte,List<Byte>> readMapOfByteToListOfByte(Parcel in){
        Map<Byte,List<Byte>> result = null;

        int length = in.readInt();
        if (length > -1){
            result = new HashMap<Byte, List<Byte>>(length);
            for (int i=0; i<length; ++i){
                // Because the key is boxed as Byte, the map key type matches what
                // writeMapOfByteToListOfByte iterates over.
                Byte key = ParcelIoUtilities.readByte(in);
                List<Byte> value = ParcelIoUtilities.readListOfByte(in);
                result.put(key, value);
            }
        }

        return result;
    }

    /**
     * For each entry, writes the Byte key and then the whole list. The per-list writer decides how
     * a null or empty list is encoded.
     */
    public static void writeMapOfByteToListOfByte(Parcel out, int flags, Map<Byte,List<Byte>> value){
        int length = (value == null) ? -1 : value.size();
        out.writeInt(length);

        if (length > -1){
            Set<Map.Entry<Byte,List<Byte>>> entrySet = value.entrySet();
            for (Map.Entry<Byte,List<Byte>> e : entrySet){
                ParcelIoUtilities.writeByte(out, flags, e.getKey());
                ParcelIoUtilities.writeListOfByte(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same layout as readMapOfByteToListOfByte, with List<Short> values.
     */
    public static Map<Byte,List<Short>> readMapOfByteToListOfShort(Parcel in){
        Map<Byte,List<Short>> result = null;

        int length = in.readInt();
        if (length > -1){
            result = new HashMap<Byte, List<Short>>(length);
            for (int i=0; i<length; ++i){
                Byte key = ParcelIoUtilities.readByte(in);
                List<Short> value = ParcelIoUtilities.readListOfShort(in);
                result.put(key, value);
            }
        }

        return result;
    }

    /**
     * Writes the count, or -1 for null, then each Byte key followed by its short list.
     */
    public static void writeMapOfByteToListOfShort(Parcel out, int flags, Map<Byte,List<Short>> value){
        int length = (value == null) ? -1 : value.size();
        out.writeInt(length);

        if (length > -1){
            Set<Map.Entry<Byte,List<Short>>> entrySet = value.entrySet();
            for (Map.Entry<Byte,List<Short>> e : entrySet){
                ParcelIoUtilities.writeByte(out, flags, e.getKey());
                ParcelIoUtilities.writeListOfShort(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Byte-key layout with List<Integer> values. A negative count returns null.
     */
    public static Map<Byte,List<Integer>> readMapOfByteToListOfInteger(Parcel in){
        Map<Byte,List<Integer>> result = null;

        int length = in.readInt();
        if (length > -1){
            result = new HashMap<Byte, List<Integer>>(length);
            for (int i=0; i<length; ++i){
                Byte key = ParcelIoUtilities.readByte(in);
                List<Integer> value = ParcelIoUtilities.readListOfInteger(in);
                result.put(key, value);
            }
        }

        return result;
    }

    /**
     * Mirrors readMapOfByteToListOfInteger. The key writer and list writer must run in that order
     * for every entry.
     */
    public static void writeMapOfByteToListOfInteger(Parcel out, int flags, Map<Byte,List<Integer>> value){
        int length = (value == null) ? -1 : value.size();
        out.writeInt(length);

        if (length > -1){
            Set<Map.Entry<Byte,List<Integer>>> entrySet = value.entrySet();
            for (Map.Entry<Byte,List<Integer>> e : entrySet){
                ParcelIoUtilities.writeByte(out, flags, e.getKey());
                ParcelIoUtilities.writeListOfInteger(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Byte-key layout with List<Long> values.
     */
    public static Map<Byte,List<Long>> readMapOfByteToListOfLong(Parcel in){
        Map<Byte,List<Long>> result = null;

        int length = in.readInt();
        if (length > -1){
            result = new HashMap<Byte, List<Long>>(length);
            for (int i=0; i<length; ++i){
                Byte key = ParcelIoUtilities.readByte(in);
                List<Long> value = ParcelIoUtilities.readListOfLong(in);
                result.put(key, value);
            }
        }

        return result;
    }

    /**
     * Writes the size or -1, then each key and its long list.
     */
    public static void writeMapOfByteToListOfLong(Parcel out, int flags, Map<Byte,List<Long>> value){
        int length = (value == null) ? -1 : value.size();
        out.writeInt(length);

        if (length > -1){
            Set<Map.Entry<Byte,List<Long>>> entrySet = value.entrySet();
            for (Map.Entry<Byte,List<Long>> e : entrySet){
                ParcelIoUtilities.writeByte(out, flags, e.getKey());
                ParcelIoUtilities.writeListOfLong(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Byte-key layout with List<Float> values.
     */
    public static Map<Byte,List<Float>> readMapOfByteToListOfFloat(Parcel in){
        Map<Byte,List<Float>> result = null;

        int length = in.readInt();
        if (length > -1){
            result = new HashMap<Byte, List<Float>>(length);
            for (int i=0; i<length; ++i){
                Byte key = ParcelIoUtilities.readByte(in);
                List<Float> value = ParcelIoUtilities.readListOfFloat(in);
                result.put(key, value);
            }
        }

        return result;
    }

    /**
     * Mirrors readMapOfByteToListOfFloat entry for entry.
     */
    public static void writeMapOfByteToListOfFloat(Parcel out, int flags, Map<Byte,List<Float>> value){
        int length = (value == null) ? -1 : value.size();
        out.writeInt(length);

        if (length > -1){
            Set<Map.Entry<Byte,List<Float>>> entrySet = value.entrySet();
            for (Map.Entry<Byte,List<Float>> e : entrySet){
                ParcelIoUtilities.writeByte(out, flags, e.getKey());
                ParcelIoUtilities.writeListOfFloat(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Byte-key layout with List<Double> values.
     */
    public static Map<Byte,List<Double>> readMapOfByteToListOfDouble(Parcel in){
        Map<Byte,List<Double>> result = null;

        int length = in.readInt();
        if (length > -1){
            result = new HashMap<Byte, List<Double>>(length);
            for (int i=0; i<length; ++i){
                Byte key = ParcelIoUtilities.readByte(in);
                List<Double> value = ParcelIoUtilities.readListOfDouble(in);
                result.put(key, value);
            }
        }

        return result;
    }

    /**
     * Mirrors readMapOfByteToListOfDouble. Null writes only -1.
     */
    public static void writeMapOfByteToListOfDouble(Parcel out, int flags, Map<Byte,List<Double>> value){
        int length = (value == null) ? -1 : value.size();
        out.writeInt(length);

        if (length > -1){
            Set<Map.Entry<Byte,List<Double>>> entrySet = value.entrySet();
            for (Map.Entry<Byte,List<Double>> e : entrySet){
                ParcelIoUtilities.writeByte(out, flags, e.getKey());
                ParcelIoUtilities.writeListOfDouble(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Byte-key layout with List<Boolean> values.
     */
    public static Map<Byte,List<Boolean>> readMapOfByteToListOfBoolean(Parcel in){
        Map<Byte,List<Boolean>> result = null;

        int length = in.readInt();
        if (length > -1){
            result = new HashMap<Byte, List<Boolean>>(length);
            for (int i=0; i<length; ++i){
                Byte key = ParcelIoUtilities.readByte(in);
                List<Boolean> value = ParcelIoUtilities.readListOfBoolean(in);
                result.put(key, value);
            }
        }

        return result;
    }

    /**
     * Mirrors readMapOfByteToListOfBoolean.
     */
    public static void writeMapOfByteToListOfBoolean(Parcel out, int flags, Map<Byte,List<Boolean>> value){
        int length = (value == null) ? -1 : value.size();
        out.writeInt(length);

        if (length > -1){
            Set<Map.Entry<Byte,List<Boolean>>> entrySet = value.entrySet();
            for (Map.Entry<Byte,List<Boolean>> e : entrySet){
                ParcelIoUtilities.writeByte(out, flags, e.getKey());
                ParcelIoUtilities.writeListOfBoolean(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Byte-key layout with List<Character> values.
     */
    public static Map<Byte,List<Character>> readMapOfByteToListOfCharacter(Parcel in){
        Map<Byte,List<Character>> result = null;

        int length = in.readInt();
        if (length > -1){
            result = new HashMap<Byte, List<Character>>(length);
            for (int i=0; i<length; ++i){
                Byte key = ParcelIoUtilities.readByte(in);
                List<Character> value = ParcelIoUtilities.readListOfCharacter(in);
                result.put(key, value);
            }
        }

        return result;
    }

    /**
     * Mirrors readMapOfByteToListOfCharacter.
     */
    public static void writeMapOfByteToListOfCharacter(Parcel out, int flags, Map<Byte,List<Character>> value){
        int length = (value == null) ? -1 : value.size();
        out.writeInt(length);

        if (length > -1){
            Set<Map.Entry<Byte,List<Character>>> entrySet = value.entrySet();
            for (Map.Entry<Byte,List<Character>> e : entrySet){
                ParcelIoUtilities.writeByte(out, flags, e.getKey());
                ParcelIoUtilities.writeListOfCharacter(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Byte-key layout with List<String> values.
     */
    public static Map<Byte,List<String>> readMapOfByteToListOfString(Parcel in){
        Map<Byte,List<String>> result = null;

        int length = in.readInt();
        if (length > -1){
            result = new HashMap<Byte, List<String>>(length);
            for (int i=0; i<length; ++i){
                Byte key = ParcelIoUtilities.readByte(in);
                List<String> value = ParcelIoUtilities.readListOfString(in);
                result.put(key, value);
            }
        }

        return result;
    }

    /**
     * Mirrors readMapOfByteToListOfString.
     */
    public static void writeMapOfByteToListOfString(Parcel out, int flags, Map<Byte,List<String>> value){
        int length = (value == null) ? -1 : value.size();
        out.writeInt(length);

        if (length > -1){
            Set<Map.Entry<Byte,List<String>>> entrySet = value.entrySet();
            for (Map.Entry<Byte,List<String>> e : entrySet){
                ParcelIoUtilities.writeByte(out, flags, e.getKey());
                ParcelIoUtilities.writeListOfString(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Byte-key layout with List<Date> values.
     */
    public static Map<Byte,List<Date>> readMapOfByteToListOfDate(Parcel in){
        Map<Byte,List<Date>> result = null;

        int length = in.readInt();
        if (length > -1){
            result = new HashMap<Byte, List<Date>>(length);
            for (int i=0; i<length; ++i){
                Byte key = ParcelIoUtilities.readByte(in);
                List<Date> value = ParcelIoUtilities.readListOfDate(in);
                result.put(key, value);
            }
        }

        return result;
    }

    /**
     * Mirrors readMapOfByteToListOfDate.
     */
    public static void writeMapOfByteToListOfDate(Parcel out, int flags, Map<Byte,List<Date>> value){
        int length = (value == null) ? -1 : value.size();
        out.writeInt(length);

        if (length > -1){
            Set<Map.Entry<Byte,List<Date>>> entrySet = value.entrySet();
            for (Map.Entry<Byte,List<Date>> e : entrySet){
                ParcelIoUtilities.writeByte(out, flags, e.getKey());
                ParcelIoUtilities.writeListOfDate(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Byte-key layout with List<BigDecimal> values.
     */
    public static Map<Byte,List<BigDecimal>> readMapOfByteToListOfBigDecimal(Parcel in){
        Map<Byte,List<BigDecimal>> result = null;

        int length = in.readInt();
        if (length > -1){
            result = new HashMap<Byte, List<BigDecimal>>(length);
            for (int i=0; i<length; ++i){
                Byte key = ParcelIoUtilities.readByte(in);
                List<BigDecimal> value = ParcelIoUtilities.readListOfBigDecimal(in);
                result.put(key, value);
            }
        }

        return result;
    }

    /**
     * Mirrors readMapOfByteToListOfBigDecimal.
     */
    public static void writeMapOfByteToListOfBigDecimal(Parcel out, int flags, Map<Byte,List<BigDecimal>> value){
        int length = (value == null) ? -1 : value.size();
        out.writeInt(length);

        if (length > -1){
            Set<Map.Entry<Byte,List<BigDecimal>>> entrySet = value.entrySet();
            for (Map.Entry<Byte,List<BigDecimal>> e : entrySet){
                ParcelIoUtilities.writeByte(out, flags, e.getKey());
                ParcelIoUtilities.writeListOfBigDecimal(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Byte-key layout with List<Serializable> values.
     */
    public static Map<Byte,List<Serializable>> readMapOfByteToListOfSerializable(Parcel in){
        Map<Byte,List<Serializable>> result = null;

        int length = in.readInt();
        if (length > -1){
            result = new HashMap<Byte, List<Serializable>>(length);
            for (int i=0; i<length; ++i){
                Byte key = ParcelIoUtilities.readByte(in);
                List<Serializable> value = ParcelIoUtilities.readListOfSerializable(in);
                result.put(key, value);
            }
        }

        return result;
    }

    /**
     * Mirrors readMapOfByteToListOfSerializable.
     */
    public static void writeMapOfByteToListOfSerializable(Parcel out, int flags, Map<Byte,List<Serializable>> value){
        int length = (value == null) ? -1 : value.size();
        out.writeInt(length);

        if (length > -1){
            Set<Map.Entry<Byte,List<Serializable>>> entrySet = value.entrySet();
            for (Map.Entry<Byte,List<Serializable>> e : entrySet){
                ParcelIoUtilities.writeByte(out, flags, e.getKey());
                ParcelIoUtilities.writeListOfSerializable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Byte-key layout with List<Bundle> values.
     */
    public static Map<Byte,List<Bundle>> readMapOfByteToListOfBundle(Parcel in){
        Map<Byte,List<Bundle>> result = null;

        int length = in.readInt();
        if (length > -1){
            result = new HashMap<Byte, List<Bundle>>(length);
            for (int i=0; i<length; ++i){
                Byte key = ParcelIoUtilities.readByte(in);
                List<Bundle> value = ParcelIoUtilities.readListOfBundle(in);
                result.put(key, value);
            }
        }

        return result;
    }

    /**
     * Mirrors readMapOfByteToListOfBundle.
     */
    public static void writeMapOfByteToListOfBundle(Parcel out, int flags, Map<Byte,List<Bundle>> value){
        int length = (value == null) ? -1 : value.size();
        out.writeInt(length);

        if (length > -1){
            Set<Map.Entry<Byte,List<Bundle>>> entrySet = value.entrySet();
            for (Map.Entry<Byte,List<Bundle>> e : entrySet){
                ParcelIoUtilities.writeByte(out, flags, e.getKey());
                ParcelIoUtilities.writeListOfBundle(out, flags, e.getValue());
            }
        }
    }

    /**
     * The list element type T comes from the caller's generic context. Nothing here checks it
     * against what was stored.
     */
    public static <T extends Parcelable> Map<Byte,List<T>> readMapOfByteToListOfParcelable(Parcel in){
        Map<Byte,List<T>> result = null;

        int length = in.readInt();
        if (length > -1){
            result = new HashMap<Byte, List<T>>(length);
            for (int i=0; i<length; ++i){
                Byte key = ParcelIoUtilities.readByte(in);
                List<T> value = ParcelIoUtilities.readListOfParcelable(in);
                result.put(key, value);
            }
        }

        return result;
    }

    /**
     * Passes the flags through to writeListOfParcelable for every value list.
     */
    public static <T extends Parcelable> void writeMapOfByteToListOfParcelable(Parcel out, int flags, Map<Byte,List<T>> value){
        int length = (value == null) ? -1 : value.size();
        out.writeInt(length);

        if (length > -1){
            Set<Map.Entry<Byte,List<T>>> entrySet = value.entrySet();
            for (Map.Entry<Byte,List<T>> e : entrySet){
                ParcelIoUtilities.writeByte(out, flags, e.getKey());
                ParcelIoUtilities.writeListOfParcelable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Byte-key layout with List<JsonElement> values.
     */
    public static Map<Byte,List<JsonElement>> readMapOfByteToListOfJsonElement(Parcel in){
        Map<Byte,List<JsonElement>> result = null;

        int length = in.readInt();
        if (length > -1){
            result = new HashMap<Byte, List<JsonElement>>(length);
            for (int i=0; i<length; ++i){
                Byte key = ParcelIoUtilities.readByte(in);
                List<JsonElement> value = ParcelIoUtilities.readListOfJsonElement(in);
                result.put(key, value);
            }
        }

        return result;
    }

    /**
     * Mirrors readMapOfByteToListOfJsonElement.
     */
    public static void writeMapOfByteToListOfJsonElement(Parcel out, int flags, Map<Byte,List<JsonElement>> value){
        int length = (value == null) ? -1 : value.size();
        out.writeInt(length);

        if (length > -1){
            Set<Map.Entry<Byte,List<JsonElement>>> entrySet = value.entrySet();
            for (Map.Entry<Byte,List<JsonElement>> e : entrySet){
                ParcelIoUtilities.writeByte(out, flags, e.getKey());
                ParcelIoUtilities.writeListOfJsonElement(out, flags, e.getValue());
            }
        }
    }

    /**
     * Short keys use readShort. This pairs with the writeShort call in
     * writeMapOfShortToListOfByte.
     */
    public static Map<Short,List<Byte>> readMapOfShortToListOfByte(Parcel in){
        Map<Short,List<Byte>> result = null;

        int length = in.readInt();
        if (length > -1){
            result = new HashMap<Short, List<Byte>>(length);
            for (int i=0; i<length; ++i){
                Short key = ParcelIoUtilities.readShort(in);
                List<Byte> value = ParcelIoUtilities.readListOfByte(in);
                result.put(key, value);
            }
        }

        return result;
    }

    /**
     * Writes the count or -1, then each Short key followed by its byte list.
     */
    public static void writeMapOfShortToListOfByte(Parcel out, int flags, Map<Short,List<Byte>> value){
        int length = (value == null) ? -1 : value.size();
        out.writeInt(length);

        if (length > -1){
            Set<Map.Entry<Short,List<Byte>>> entrySet = value.entrySet();
            for (Map.Entry<Short,List<Byte>> e : entrySet){
                ParcelIoUtilities.writeShort(out, flags, e.getKey());
                ParcelIoUtilities.writeListOfByte(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Short-key layout with List<Short> values.
     */
    public static Map<Short,List<Short>> readMapOfShortToListOfShort(Parcel in){
        Map<Short,List<Short>> result = null;

        int length = in.readInt();
        if (length > -1){
            result = new HashMap<Short, List<Short>>(length);
            for (int i=0; i<length; ++i){
                Short key = ParcelIoUtilities.readShort(in);
                List<Short> value = ParcelIoUtilities.readListOfShort(in);
                result.put(key, value);
            }
        }

        return result;
    }

    /**
     * Mirrors readMapOfShortToListOfShort.
     */
    public static void writeMapOfShortToListOfShort(Parcel out, int flags, Map<Short,List<Short>> value){
        int length = (value == null) ? -1 : value.size();
        out.writeInt(length);

        if (length > -1){
            Set<Map.Entry<Short,List<Short>>> entrySet = value.entrySet();
            for (Map.Entry<Short,List<Short>> e : entrySet){
                ParcelIoUtilities.writeShort(out, flags, e.getKey());
                ParcelIoUtilities.writeListOfShort(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same Short-key layout with List<Integer> values. A negative count returns null.
     */
    public static Map<Short,List<Integer>> readMapOfShortToListOfInteger(Parcel in){
        Map<Short,List<Integer>> result = null;

        int length = in.readInt();
        if (length > -1){
            result = new HashMap<Short, List<Integer>>(length);
            for (int i=0; i<length; ++i){
                Short key = ParcelIoUtilities.readShort(in);
                List<Integer> value = ParcelIoUtilities.readListOfInteger(in);
                result.put(key, value);
            }
        }

        return result;
    }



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


    /**
     * Reads what writeMapOfIntegerToListOfSerializable wrote. It returns null when the stored
     * count is -1 and an empty map when it is 0.
     */
    public static Map<Integer, List<Serializable>> readMapOfIntegerToListOfSerializable(Parcel in) {
        // This count comes first because the writer puts it before any entry. Any negative count,
        // not just -1, leaves the map null.
        int nSize = in.readInt();
        Map<Integer, List<Serializable>> map = null;
        if (nSize > -1) {
            // The capacity is the entry count. This is only a sizing hint: the map still grows if
            // needed, and the count never limits how many entries are read.
            map = new HashMap<>(nSize);
            for (int i = 0; i < nSize; ++i) {
                // The key must be read before its list because the writer emits key then value for
                // each entry. Swapping these two calls would shift every later read.
                Integer key = readInteger(in);
                List<Serializable> value = readListOfSerializable(in);
                // If two stored keys are equal, the later entry replaces the earlier one, so the
                // result can hold fewer entries than nSize.
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes a count followed by key and value pairs in the map's iteration order. The reader does
     * not depend on that order, since it rebuilds a HashMap. A null map is written as the single
     * int -1 with no entries after it.
     */
    public static void writeMapOfIntegerToListOfSerializable(Parcel out, int flags,
                                                             Map<Integer, List<Serializable>> value) {
        // -1 is the null marker and cannot clash with a real size, because Map.size() is never
        // negative. For example, a map with 3 entries is written as 3 followed by 3 key and list
        // pairs.
        int nSize = value == null ? -1 : value.size();
        out.writeInt(nSize);
        // Skipped for a null map, so nothing follows the -1 and the reader stops after the count.
        if (nSize > -1) {
            Set<Map.Entry<Integer, List<Serializable>>> entrySet = value.entrySet();
            for (Map.Entry<Integer, List<Serializable>> e : entrySet) {
                // The key is written before the value to match the read order in
                // readMapOfIntegerToListOfSerializable.
                writeInteger(out, flags, e.getKey());
                writeListOfSerializable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same layout as the Serializable variant, with Bundle lists as values. A count of -1 gives
     * null and a count of 0 gives an empty map.
     */
    public static Map<Integer, List<Bundle>> readMapOfIntegerToListOfBundle(Parcel in) {
        int nSize = in.readInt();
        Map<Integer, List<Bundle>> map = null;
        if (nSize > -1) {
            map = new HashMap<>(nSize);
            for (int i = 0; i < nSize; ++i) {
                Integer key = readInteger(in);
                // This must consume exactly what writeListOfBundle wrote for this entry, or the
                // next key is read from the wrong offset.
                List<Bundle> value = readListOfBundle(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * The Bundle counterpart of the writer above. A null map is written as -1 alone.
     */
    public static void writeMapOfIntegerToListOfBundle(Parcel out, int flags,
                                                       Map<Integer, List<Bundle>> value) {
        int nSize = value == null ? -1 : value.size();
        out.writeInt(nSize);
        if (nSize > -1) {
            Set<Map.Entry<Integer, List<Bundle>>> entrySet = value.entrySet();
            for (Map.Entry<Integer, List<Bundle>> e : entrySet) {
                writeInteger(out, flags, e.getKey());
                writeListOfBundle(out, flags, e.getValue());
            }
        }
    }

    /**
     * T is fixed by the call site and is not checked against the stored data. The caller must ask
     * for the same element type that writeMapOfIntegerToListOfParcelable was given.
     */
    public static <T extends Parcelable> Map<Integer, List<T>> readMapOfIntegerToListOfParcelable(
            Parcel in) {
        int nSize = in.readInt();
        Map<Integer, List<T>> map = null;
        if (nSize > -1) {
            map = new HashMap<>(nSize);
            for (int i = 0; i < nSize; ++i) {
                Integer key = readInteger(in);
                // T is inferred from the declared return type and passed through to the list
                // reader unchanged.
                List<T> value = readListOfParcelable(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Each entry's list is written with writeListOfParcelable, so reading it back needs
     * readMapOfIntegerToListOfParcelable with the matching T.
     */
    public static <T extends Parcelable> void writeMapOfIntegerToListOfParcelable(
            Parcel out, int flags, Map<Integer, List<T>> value) {
        int nSize = value == null ? -1 : value.size();
        out.writeInt(nSize);
        if (nSize > -1) {
            Set<Map.Entry<Integer, List<T>>> entrySet = value.entrySet();
            for (Map.Entry<Integer, List<T>> e : entrySet) {
                writeInteger(out, flags, e.getKey());
                writeListOfParcelable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Integer keys and JsonElement lists in the layout written by
     * writeMapOfIntegerToListOfJsonElement.
     */
    public static Map<Integer, List<JsonElement>> readMapOfIntegerToListOfJsonElement(Parcel in) {
        int nSize = in.readInt();
        Map<Integer, List<JsonElement>> map = null;
        if (nSize > -1) {
            map = new HashMap<>(nSize);
            for (int i = 0; i < nSize; ++i) {
                Integer key = readInteger(in);
                List<JsonElement> value = readListOfJsonElement(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes the count, then each Integer key and its JsonElement list. A null map is written as
     * -1 alone.
     */
    public static void writeMapOfIntegerToListOfJsonElement(Parcel out, int flags, Map<Integer,
            List<JsonElement>> value) {
        int nSize = value == null ? -1 : value.size();
        out.writeInt(nSize);
        if (nSize > -1) {
            Set<Map.Entry<Integer, List<JsonElement>>> entrySet = value.entrySet();
            for (Map.Entry<Integer, List<JsonElement>> e : entrySet) {
                writeInteger(out, flags, e.getKey());
                writeListOfJsonElement(out, flags, e.getValue());
            }
        }
    }

    /**
     * This is the first of the Long-keyed variants. Each one reads the key with readLong instead
     * of readInteger, so a map written with Integer keys cannot be read back with a Long reader,
     * or the reverse.
     */
    public static Map<Long, List<Byte>> readMapOfLongToListOfByte(Parcel in) {
        int nSize = in.readInt();
        Map<Long, List<Byte>> map = null;
        if (nSize > -1) {
            map = new HashMap<>(nSize);
            for (int i = 0; i < nSize; ++i) {
                // The Long key comes before its list, matching writeMapOfLongToListOfByte.
                Long key = readLong(in);
                List<Byte> value = readListOfByte(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes each Long key with writeLong. The reader must use readLong at the same position.
     */
    public static void writeMapOfLongToListOfByte(Parcel out, int flags,
                                                  Map<Long, List<Byte>> value) {
        int nSize = value == null ? -1 : value.size();
        out.writeInt(nSize);
        if (nSize > -1) {
            Set<Map.Entry<Long, List<Byte>>> entrySet = value.entrySet();
            for (Map.Entry<Long, List<Byte>> e : entrySet) {
                writeLong(out, flags, e.getKey());
                writeListOfByte(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same count, key, list layout with Short lists. A count of -1 gives null.
     */
    public static Map<Long, List<Short>> readMapOfLongToListOfShort(Parcel in) {
        int nSize = in.readInt();
        Map<Long, List<Short>> map = null;
        if (nSize > -1) {
            map = new HashMap<>(nSize);
            for (int i = 0; i < nSize; ++i) {
                Long key = readLong(in);
                List<Short> value = readListOfShort(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * A null map is written as -1 alone. An empty map is written as 0 and reads back as an empty
     * map, not null.
     */
    public static void writeMapOfLongToListOfShort(Parcel out, int flags,
                                                   Map<Long, List<Short>> value) {
        int nSize = value == null ? -1 : value.size();
        out.writeInt(nSize);
        if (nSize > -1) {
            Set<Map.Entry<Long, List<Short>>> entrySet = value.entrySet();
            for (Map.Entry<Long, List<Short>> e : entrySet) {
                writeLong(out, flags, e.getKey());
                writeListOfShort(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys mapped to Integer lists. Equal keys in the stream collapse into one entry,
     * and the last one wins.
     */
    public static Map<Long, List<Integer>> readMapOfLongToListOfInteger(Parcel in) {
        int nSize = in.readInt();
        Map<Long, List<Integer>> map = null;
        if (nSize > -1) {
            map = new HashMap<>(nSize);
            for (int i = 0; i < nSize; ++i) {
                Long key = readLong(in);
                List<Integer> value = readListOfInteger(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes the count, then each Long key with its Integer list, in iteration order.
     */
    public static void writeMapOfLongToListOfInteger(Parcel out, int flags,
                                                     Map<Long, List<Integer>> value) {
        int nSize = value == null ? -1 : value.size();
        out.writeInt(nSize);
        if (nSize > -1) {
            Set<Map.Entry<Long, List<Integer>>> entrySet = value.entrySet();
            for (Map.Entry<Long, List<Integer>> e : entrySet) {
                writeLong(out, flags, e.getKey());
                writeListOfInteger(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys mapped to Long lists, in the layout written by writeMapOfLongToListOfLong.
     */
    public static Map<Long, List<Long>> readMapOfLongToListOfLong(Parcel in) {
        int nSize = in.readInt();
        Map<Long, List<Long>> map = null;
        if (nSize > -1) {
            map = new HashMap<>(nSize);
            for (int i = 0; i < nSize; ++i) {
                Long key = readLong(in);
                List<Long> value = readListOfLong(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * The count is written up front so the reader knows how many pairs follow. There is no other
     * terminator in the stream.
     */
    public static void writeMapOfLongToListOfLong(Parcel out, int flags,
                                                  Map<Long, List<Long>> value) {
        int nSize = value == null ? -1 : value.size();
        out.writeInt(nSize);
        if (nSize > -1) {
            Set<Map.Entry<Long, List<Long>>> entrySet = value.entrySet();
            for (Map.Entry<Long, List<Long>> e : entrySet) {
                writeLong(out, flags, e.getKey());
                writeListOfLong(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys mapped to Float lists. A count of -1 gives null.
     */
    public static Map<Long, List<Float>> readMapOfLongToListOfFloat(Parcel in) {
        int nSize = in.readInt();
        Map<Long, List<Float>> map = null;
        if (nSize > -1) {
            map = new HashMap<>(nSize);
            for (int i = 0; i < nSize; ++i) {
                Long key = readLong(in);
                List<Float> value = readListOfFloat(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes Long keys with Float lists. It must stay in step with readMapOfLongToListOfFloat.
     */
    public static void writeMapOfLongToListOfFloat(Parcel out, int flags,
                                                   Map<Long, List<Float>> value) {
        int nSize = value == null ? -1 : value.size();
        out.writeInt(nSize);
        if (nSize > -1) {
            Set<Map.Entry<Long, List<Float>>> entrySet = value.entrySet();
            for (Map.Entry<Long, List<Float>> e : entrySet) {
                writeLong(out, flags, e.getKey());
                writeListOfFloat(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys mapped to Double lists. A count of -1 gives null.
     */
    public static Map<Long, List<Double>> readMapOfLongToListOfDouble(Parcel in) {
        int nSize = in.readInt();
        Map<Long, List<Double>> map = null;
        if (nSize > -1) {
            map = new HashMap<>(nSize);
            for (int i = 0; i < nSize; ++i) {
                Long key = readLong(in);
                List<Double> value = readListOfDouble(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes Long keys with Double lists. A null map is written as -1 alone.
     */
    public static void writeMapOfLongToListOfDouble(Parcel out, int flags,
                                                    Map<Long, List<Double>> value) {
        int nSize = value == null ? -1 : value.size();
        out.writeInt(nSize);
        if (nSize > -1) {
            Set<Map.Entry<Long, List<Double>>> entrySet = value.entrySet();
            for (Map.Entry<Long, List<Double>> e : entrySet) {
                writeLong(out, flags, e.getKey());
                writeListOfDouble(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys mapped to Boolean lists. A count of -1 gives null.
     */
    public static Map<Long, List<Boolean>> readMapOfLongToListOfBoolean(Parcel in) {
        int nSize = in.readInt();
        Map<Long, List<Boolean>> map = null;
        if (nSize > -1) {
            map = new HashMap<>(nSize);
            for (int i = 0; i < nSize; ++i) {
                Long key = readLong(in);
                List<Boolean> value = readListOfBoolean(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes Long keys with Boolean lists, each key before its list.
     */
    public static void writeMapOfLongToListOfBoolean(Parcel out, int flags,
                                                     Map<Long, List<Boolean>> value) {
        int nSize = value == null ? -1 : value.size();
        out.writeInt(nSize);
        if (nSize > -1) {
            Set<Map.Entry<Long, List<Boolean>>> entrySet = value.entrySet();
            for (Map.Entry<Long, List<Boolean>> e : entrySet) {
                writeLong(out, flags, e.getKey());
                writeListOfBoolean(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys mapped to Character lists. A count of -1 gives null.
     */
    public static Map<Long, List<Character>> readMapOfLongToListOfCharacter(Parcel in) {
        int nSize = in.readInt();
        Map<Long, List<Character>> map = null;
        if (nSize > -1) {
            map = new HashMap<>(nSize);
            for (int i = 0; i < nSize; ++i) {
                Long key = readLong(in);
                List<Character> value = readListOfCharacter(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes Long keys with Character lists, each key before its list.
     */
    public static void writeMapOfLongToListOfCharacter(Parcel out, int flags,
                                                       Map<Long, List<Character>> value) {
        int nSize = value == null ? -1 : value.size();
        out.writeInt(nSize);
        if (nSize > -1) {
            Set<Map.Entry<Long, List<Character>>> entrySet = value.entrySet();
            for (Map.Entry<Long, List<Character>> e : entrySet) {
                writeLong(out, flags, e.getKey());
                writeListOfCharacter(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys mapped to String lists. A count of -1 gives null.
     */
    public static Map<Long, List<String>> readMapOfLongToListOfString(Parcel in) {
        int nSize = in.readInt();
        Map<Long, List<String>> map = null;
        if (nSize > -1) {
            map = new HashMap<>(nSize);
            for (int i = 0; i < nSize; ++i) {
                Long key = readLong(in);
                List<String> value = readListOfString(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes Long keys with String lists. A null map is written as -1 alone.
     */
    public static void writeMapOfLongToListOfString(Parcel out, int flags,
                                                    Map<Long, List<String>> value) {
        int nSize = value == null ? -1 : value.size();
        out.writeInt(nSize);
        if (nSize > -1) {
            Set<Map.Entry<Long, List<String>>> entrySet = value.entrySet();
            for (Map.Entry<Long, List<String>> e : entrySet) {
                writeLong(out, flags, e.getKey());
                writeListOfString(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys mapped to Date lists. A count of -1 gives null.
     */
    public static Map<Long, List<Date>> readMapOfLongToListOfDate(Parcel in) {
        int nSize = in.readInt();
        Map<Long, List<Date>> map = null;
        if (nSize > -1) {
            map = new HashMap<>(nSize);
            for (int i = 0; i < nSize; ++i) {
                Long key = readLong(in);
                List<Date> value = readListOfDate(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes Long keys with Date lists, each key before its list.
     */
    public static void writeMapOfLongToListOfDate(Parcel out, int flags,
                                                  Map<Long, List<Date>> value) {
        int nSize = value == null ? -1 : value.size();
        out.writeInt(nSize);
        if (nSize > -1) {
            Set<Map.Entry<Long, List<Date>>> entrySet = value.entrySet();
            for (Map.Entry<Long, List<Date>> e : entrySet) {
                writeLong(out, flags, e.getKey());
                writeListOfDate(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys mapped to BigDecimal lists. A count of -1 gives null.
     */
    public static Map<Long, List<BigDecimal>> readMapOfLongToListOfBigDecimal(Parcel in) {
        int nSize = in.readInt();
        Map<Long, List<BigDecimal>> map = null;
        if (nSize > -1) {
            map = new HashMap<>(nSize);
            for (int i = 0; i < nSize; ++i) {
                Long key = readLong(in);
                List<BigDecimal> value = readListOfBigDecimal(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes Long keys with BigDecimal lists, each key before its list.
     */
    public static void writeMapOfLongToListOfBigDecimal(Parcel out, int flags,
                                                        Map<Long, List<BigDecimal>> value) {
        int nSize = value == null ? -1 : value.size();
        out.writeInt(nSize);
        if (nSize > -1) {
            Set<Map.Entry<Long, List<BigDecimal>>> entrySet = value.entrySet();
            for (Map.Entry<Long, List<BigDecimal>> e : entrySet) {
                writeLong(out, flags, e.getKey());
                writeListOfBigDecimal(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys mapped to Serializable lists. A count of -1 gives null.
     */
    public static Map<Long, List<Serializable>> readMapOfLongToListOfSerializable(Parcel in) {
        int nSize = in.readInt();
        Map<Long, List<Serializable>> map = null;
        if (nSize > -1) {
            map = new HashMap<>(nSize);
            for (int i = 0; i < nSize; ++i) {
                Long key = readLong(in);
                List<Serializable> value = readListOfSerializable(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes Long keys with Serializable lists, each key before its list.
     */
    public static void writeMapOfLongToListOfSerializable(Parcel out, int flags,
                                                          Map<Long, List<Serializable>> value) {
        int nSize = value == null ? -1 : value.size();
        out.writeInt(nSize);
        if (nSize > -1) {
            Set<Map.Entry<Long, List<Serializable>>> entrySet = value.entrySet();
            for (Map.Entry<Long, List<Serializable>> e : entrySet) {
                writeLong(out, flags, e.getKey());
                writeListOfSerializable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys mapped to Bundle lists. A count of -1 gives null.
     */
    public static Map<Long, List<Bundle>> readMapOfLongToListOfBundle(Parcel in) {
        int nSize = in.readInt();
        Map<Long, List<Bundle>> map = null;
        if (nSize > -1) {
            map = new HashMap<>(nSize);
            for (int i = 0; i < nSize; ++i) {
                Long key = readLong(in);
                List<Bundle> value = readListOfBundle(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes Long keys with Bundle lists, each key before its list.
     */
    public static void writeMapOfLongToListOfBundle(Parcel out, int flags,
                                                    Map<Long, List<Bundle>> value) {
        int nSize = value == null ? -1 : value.size();
        out.writeInt(nSize);
        if (nSize > -1) {
            Set<Map.Entry<Long, List<Bundle>>> entrySet = value.entrySet();
            for (Map.Entry<Long, List<Bundle>> e : entrySet) {
                writeLong(out, flags, e.getKey());
                writeListOfBundle(out, flags, e.getValue());
            }
        }
    }

    /**
     * T is chosen by the caller and must match the element type that was written.
     */
    public static <T extends Parcelable> Map<Long, List<T>> readMapOfLongToListOfParcelable(
            Parcel in) {
        int nSize = in.readInt();
        Map<Long, List<T>> map = null;
        if (nSize > -1) {
            map = new HashMap<>(nSize);
            for (int i = 0; i < nSize; ++i) {
                Long key = readLong(in);
                List<T> value = readListOfParcelable(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Pair this with readMapOfLongToListOfParcelable using the same T.
     */
    public static <T extends Parcelable> void writeMapOfLongToListOfParcelable(
            Parcel out, int flags, Map<Long, List<T>> value) {
        int nSize = value == null ? -1 : value.size();
        out.writeInt(nSize);
        if (nSize > -1) {
            Set<Map.Entry<Long, List<T>>> entrySet = value.entrySet();
            for (Map.Entry<Long, List<T>> e : entrySet) {
                writeLong(out, flags, e.getKey());
                writeListOfParcelable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Long keys mapped to JsonElement lists. A count of -1 gives null.
     */
    public static Map<Long, List<JsonElement>> readMapOfLongToListOfJsonElement(Parcel in) {
        int nSize = in.readInt();
        Map<Long, List<JsonElement>> map = null;
        if (nSize > -1) {
            map = new HashMap<>(nSize);
            for (int i = 0; i < nSize; ++i) {
                Long key = readLong(in);
                List<JsonElement> value = readListOfJsonElement(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes Long keys with JsonElement lists, each key before its list.
     */
    public static void writeMapOfLongToListOfJsonElement(Parcel out, int flags, Map<Long,
            List<JsonElement>> value) {
        int nSize = value == null ? -1 : value.size();
        out.writeInt(nSize);
        if (nSize > -1) {
            Set<Map.Entry<Long, List<JsonElement>>> entrySet = value.entrySet();
            for (Map.Entry<Long, List<JsonElement>> e : entrySet) {
                writeLong(out, flags, e.getKey());
                writeListOfJsonElement(out, flags, e.getValue());
            }
        }
    }

    /**
     * This is the first of the Float-keyed variants. HashMap compares Float keys with
     * Float.equals. Under that rule NaN matches NaN, but 0.0f and -0.0f are different keys, so
     * both can appear as separate entries.
     */
    public static Map<Float, List<Byte>> readMapOfFloatToListOfByte(Parcel in) {
        int nSize = in.readInt();
        Map<Float, List<Byte>> map = null;
        if (nSize > -1) {
            map = new HashMap<>(nSize);
            for (int i = 0; i < nSize; ++i) {
                // The Float key is read before its list, matching writeMapOfFloatToListOfByte.
                Float key = readFloat(in);
                List<Byte> value = readListOfByte(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes each Float key with writeFloat, followed by its Byte list.
     */
    public static void writeMapOfFloatToListOfByte(Parcel out, int flags,
                                                   Map<Float, List<Byte>> value) {
        int nSize = value == null ? -1 : value.size();
        out.writeInt(nSize);
        if (nSize > -1) {
            Set<Map.Entry<Float, List<Byte>>> entrySet = value.entrySet();
            for (Map.Entry<Float, List<Byte>> e : entrySet) {
                writeFloat(out, flags, e.getKey());
                writeListOfByte(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Float keys mapped to Short lists. A count of -1 gives null.
     */
    public static Map<Float, List<Short>> readMapOfFloatToListOfShort(Parcel in) {
        int nSize = in.readInt();
        Map<Float, List<Short>> map = null;
        if (nSize > -1) {
            map = new HashMap<>(nSize);
            for (int i = 0; i < nSize; ++i) {
                Float key = readFloat(in);
                List<Short> value = readListOfShort(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes Float keys with Short lists. A null map is written as -1 alone.
     */
    public static void writeMapOfFloatToListOfShort(Parcel out, int flags,
                                                    Map<Float, List<Short>> value) {
        int nSize = value == null ? -1 : value.size();
        out.writeInt(nSize);
        if (nSize > -1) {
            Set<Map.Entry<Float, List<Short>>> entrySet = value.entrySet();
            for (Map.Entry<Float, List<Short>> e : entrySet) {
                writeFloat(out, flags, e.getKey());
                writeListOfShort(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Float keys mapped to Integer lists. Keys that are equal under Float.equals collapse
     * into one entry.
     */
    public static Map<Float, List<Integer>> readMapOfFloatToListOfInteger(Parcel in) {
        int nSize = in.readInt();
        Map<Float, List<Integer>> map = null;
        if (nSize > -1) {
            map = new HashMap<>(nSize);
            for (int i = 0; i < nSize; ++i) {
                Float key = readFloat(in);
                List<Integer> value = readListOfInteger(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes Float keys with Integer lists, each key before its list.
     */
    public static void writeMapOfFloatToListOfInteger(Parcel out, int flags,
                                                      Map<Float, List<Integer>> value) {
        int nSize = value == null ? -1 : value.size();
        out.writeInt(nSize);
        if (nSize > -1) {
            Set<Map.Entry<Float, List<Integer>>> entrySet = value.entrySet();
            for (Map.Entry<Float, List<Integer>> e : entrySet) {
                writeFloat(out, flags, e.getKey());
                writeListOfInteger(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Float keys mapped to Long lists. A count of -1 gives null.
     */
    public static Map<Float, List<Long>> readMapOfFloatToListOfLong(Parcel in) {
        int nSize = in.readInt();
        Map<Float, List<Long>> map = null;
        if (nSize > -1) {
            map = new HashMap<>(nSize);
            for (int i = 0; i < nSize; ++i) {
                Float key = readFloat(in);
                List<Long> value = readListOfLong(in);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Writes Float keys with Long lists, each key before its list.
     */
    public static void writeMapOfFloatToListOfLong(Parcel out, int flags,
                                                   Map<Float, List<Long>> value) {
        int nSize = value == null ? -1 : value.size();
        out.writeInt(nSize);
        if (nSize > -1) {
            Set<Map.Entry<Float, List<Long>>> entrySet = value.entrySet();
            for (Map.Entry<Float, List<Long>> e : entrySet) {
                writeFloat(out, flags, e.getKey());
                writeListOfLong(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads Float keys mapped to Float lists. A count of -1 gives null.
     */
    public static Map<Float, List<Float>> readMapOfFloatToListOfFloat(Parcel in) {
        int nSize = in.readInt();
        Map<Float, List<Float>> map = null;
        if (nSize > -1) {
            map = new HashMap<>(nSize);
            for (int i = 0; i < nSize; ++i) {
                Float key = readFloat(in);
                List<Float> value = readListOfFloat(in);
                map.put(key, value);
            }
        }
        return map;
    }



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


    /**
     * Reads a map written by writeMapOfDoubleToListOfParcelable. Returns null when the stored
     * count is negative, and an empty map when it is zero.
     */
    public static <T extends Parcelable> Map<Double, List<T>> readMapOfDoubleToListOfParcelable(Parcel in) {
        int length = in.readInt();
        Map<Double, List<T>> result = null;
        // Any negative count, not only -1, yields null. The check also keeps a negative value from
        // reaching the HashMap constructor, which would throw IllegalArgumentException.
        if (length > -1) {
            // The count is only an initial capacity hint. A count of 3 sizes the table for three
            // entries, but the map grows if needed.
            result = new HashMap<Double, List<T>>(length);
            for (int i = 0; i < length; i++) {
                // The key must be read before its list because the writer emits the key first.
                // Swapping these two calls would misread every entry after the first.
                Double key = readDouble(in);
                List<T> value = readListOfParcelable(in);
                // If the parcel holds the same key twice, the later list replaces the earlier one.
                // Both lists are still read, so the parcel position stays correct and the map may
                // end up smaller than the count.
                result.put(key, value);
            }
        }
        // Null here means the writer was given a null map. Callers must handle null separately
        // from an empty map.
        return result;
    }

    /**
     * Writes the count, then each key followed by its list. flags is passed to every element
     * writer unchanged.
     */
    public static <T extends Parcelable> void writeMapOfDoubleToListOfParcelable(Parcel out, int flags, Map<Double, List<T>> value) {
        int length;
        // A null map is encoded as -1 so the reader can return null instead of an empty map.
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        // The count goes first because the reader needs it to size the map and bound its loop.
        out.writeInt(length);

        if (length > -1) {
            // Entries are written in the map's own iteration order. The reader puts them into a
            // new HashMap, so the original order is not preserved.
            Set<Map.Entry<Double, List<T>>> entries = value.entrySet();
            for (Map.Entry<Double, List<T>> e : entries) {
                // The key is written before its list, the order readMapOfDoubleToListOfParcelable
                // expects.
                writeDouble(out, flags, e.getKey());
                // The list writer encodes its own length or null marker, so lists of different
                // sizes need no extra framing here.
                writeListOfParcelable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads a map written by writeMapOfDoubleToListOfJsonElement. A negative count returns null
     * and zero returns an empty map.
     */
    public static Map<Double, List<JsonElement>> readMapOfDoubleToListOfJsonElement(Parcel in) {
        int length = in.readInt();
        Map<Double, List<JsonElement>> result = null;
        // Negative counts return null and never reach the HashMap constructor.
        if (length > -1) {
            result = new HashMap<Double, List<JsonElement>>(length);
            for (int i = 0; i < length; i++) {
                // The key comes before the list, matching the write order.
                Double key = readDouble(in);
                List<JsonElement> value = readListOfJsonElement(in);
                // A repeated key keeps only the last list read, but the parcel is still consumed
                // entry by entry.
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the count, or -1 for null, then each key and its list. This is the counterpart of
     * readMapOfDoubleToListOfJsonElement.
     */
    public static void writeMapOfDoubleToListOfJsonElement(Parcel out, int flags, Map<Double, List<JsonElement>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        // The count must come first so the reader knows how many key and list pairs follow.
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Double, List<JsonElement>>> entries = value.entrySet();
            for (Map.Entry<Double, List<JsonElement>> e : entries) {
                // The key is written first and the list second. Reversing them breaks the reader.
                writeDouble(out, flags, e.getKey());
                writeListOfJsonElement(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<Byte>> readMapOfBooleanToListOfByte(Parcel in) {
        // The entry count written by the matching writer. A value of -1 means null.
        int length = in.readInt();
        Map<Boolean, List<Byte>> result = null;
        // Negative counts return null, so the HashMap constructor never sees a negative capacity.
        if (length > -1) {
            result = new HashMap<Boolean, List<Byte>>(length);
            for (int i = 0; i < length; i++) {
                // Boolean keys allow at most two distinct entries. Any further entry with a
                // repeated key overwrites an earlier one, though its list is still read to keep
                // the position correct.
                Boolean key = readBoolean(in);
                List<Byte> value = readListOfByte(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfByte(Parcel out, int flags, Map<Boolean, List<Byte>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        // The count is written before any entries so the reader can bound its loop.
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<Byte>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<Byte>> e : entries) {
                // The key precedes its list. Every readMapOfBooleanTo method depends on this
                // order.
                writeBoolean(out, flags, e.getKey());
                writeListOfByte(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<Short>> readMapOfBooleanToListOfShort(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<Short>> result = null;
        if (length > -1) {
            result = new HashMap<Boolean, List<Short>>(length);
            for (int i = 0; i < length; i++) {
                Boolean key = readBoolean(in);
                List<Short> value = readListOfShort(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfShort(Parcel out, int flags, Map<Boolean, List<Short>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<Short>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<Short>> e : entries) {
                writeBoolean(out, flags, e.getKey());
                writeListOfShort(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<Integer>> readMapOfBooleanToListOfInteger(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<Integer>> result = null;
        if (length > -1) {
            result = new HashMap<Boolean, List<Integer>>(length);
            for (int i = 0; i < length; i++) {
                Boolean key = readBoolean(in);
                List<Integer> value = readListOfInteger(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfInteger(Parcel out, int flags, Map<Boolean, List<Integer>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<Integer>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<Integer>> e : entries) {
                writeBoolean(out, flags, e.getKey());
                writeListOfInteger(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<Long>> readMapOfBooleanToListOfLong(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<Long>> result = null;
        if (length > -1) {
            result = new HashMap<Boolean, List<Long>>(length);
            for (int i = 0; i < length; i++) {
                Boolean key = readBoolean(in);
                List<Long> value = readListOfLong(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfLong(Parcel out, int flags, Map<Boolean, List<Long>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<Long>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<Long>> e : entries) {
                writeBoolean(out, flags, e.getKey());
                writeListOfLong(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<Float>> readMapOfBooleanToListOfFloat(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<Float>> result = null;
        if (length > -1) {
            result = new HashMap<Boolean, List<Float>>(length);
            for (int i = 0; i < length; i++) {
                Boolean key = readBoolean(in);
                List<Float> value = readListOfFloat(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfFloat(Parcel out, int flags, Map<Boolean, List<Float>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<Float>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<Float>> e : entries) {
                writeBoolean(out, flags, e.getKey());
                writeListOfFloat(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<Double>> readMapOfBooleanToListOfDouble(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<Double>> result = null;
        if (length > -1) {
            result = new HashMap<Boolean, List<Double>>(length);
            for (int i = 0; i < length; i++) {
                Boolean key = readBoolean(in);
                List<Double> value = readListOfDouble(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfDouble(Parcel out, int flags, Map<Boolean, List<Double>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<Double>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<Double>> e : entries) {
                writeBoolean(out, flags, e.getKey());
                writeListOfDouble(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<Boolean>> readMapOfBooleanToListOfBoolean(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<Boolean>> result = null;
        if (length > -1) {
            result = new HashMap<Boolean, List<Boolean>>(length);
            for (int i = 0; i < length; i++) {
                Boolean key = readBoolean(in);
                List<Boolean> value = readListOfBoolean(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfBoolean(Parcel out, int flags, Map<Boolean, List<Boolean>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<Boolean>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<Boolean>> e : entries) {
                writeBoolean(out, flags, e.getKey());
                writeListOfBoolean(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<Character>> readMapOfBooleanToListOfCharacter(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<Character>> result = null;
        if (length > -1) {
            result = new HashMap<Boolean, List<Character>>(length);
            for (int i = 0; i < length; i++) {
                Boolean key = readBoolean(in);
                List<Character> value = readListOfCharacter(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfCharacter(Parcel out, int flags, Map<Boolean, List<Character>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<Character>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<Character>> e : entries) {
                writeBoolean(out, flags, e.getKey());
                writeListOfCharacter(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<String>> readMapOfBooleanToListOfString(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<String>> result = null;
        if (length > -1) {
            result = new HashMap<Boolean, List<String>>(length);
            for (int i = 0; i < length; i++) {
                Boolean key = readBoolean(in);
                List<String> value = readListOfString(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfString(Parcel out, int flags, Map<Boolean, List<String>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<String>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<String>> e : entries) {
                writeBoolean(out, flags, e.getKey());
                writeListOfString(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<Date>> readMapOfBooleanToListOfDate(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<Date>> result = null;
        if (length > -1) {
            result = new HashMap<Boolean, List<Date>>(length);
            for (int i = 0; i < length; i++) {
                Boolean key = readBoolean(in);
                List<Date> value = readListOfDate(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfDate(Parcel out, int flags, Map<Boolean, List<Date>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<Date>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<Date>> e : entries) {
                writeBoolean(out, flags, e.getKey());
                writeListOfDate(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<BigDecimal>> readMapOfBooleanToListOfBigDecimal(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<BigDecimal>> result = null;
        if (length > -1) {
            result = new HashMap<Boolean, List<BigDecimal>>(length);
            for (int i = 0; i < length; i++) {
                Boolean key = readBoolean(in);
                List<BigDecimal> value = readListOfBigDecimal(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfBigDecimal(Parcel out, int flags, Map<Boolean, List<BigDecimal>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<BigDecimal>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<BigDecimal>> e : entries) {
                writeBoolean(out, flags, e.getKey());
                writeListOfBigDecimal(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<Serializable>> readMapOfBooleanToListOfSerializable(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<Serializable>> result = null;
        if (length > -1) {
            result = new HashMap<Boolean, List<Serializable>>(length);
            for (int i = 0; i < length; i++) {
                Boolean key = readBoolean(in);
                List<Serializable> value = readListOfSerializable(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfSerializable(Parcel out, int flags, Map<Boolean, List<Serializable>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<Serializable>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<Serializable>> e : entries) {
                writeBoolean(out, flags, e.getKey());
                writeListOfSerializable(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Boolean, List<Bundle>> readMapOfBooleanToListOfBundle(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<Bundle>> result = null;
        if (length > -1) {
            result = new HashMap<Boolean, List<Bundle>>(length);
            for (int i = 0; i < length; i++) {
                Boolean key = readBoolean(in);
                List<Bundle> value = readListOfBundle(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfBooleanToListOfBundle(Parcel out, int flags, Map<Boolean, List<Bundle>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<Bundle>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<Bundle>> e : entries) {
                writeBoolean(out, flags, e.getKey());
                writeListOfBundle(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads a map written by writeMapOfBooleanToListOfParcelable. A negative count returns null,
     * and zero returns an empty map.
     */
    public static <T extends Parcelable> Map<Boolean, List<T>> readMapOfBooleanToListOfParcelable(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<T>> result = null;
        // Negative counts return null and never reach the HashMap constructor.
        if (length > -1) {
            result = new HashMap<Boolean, List<T>>(length);
            for (int i = 0; i < length; i++) {
                // The key is read first, mirroring the writer's key-then-list order.
                Boolean key = readBoolean(in);
                List<T> value = readListOfParcelable(in);
                // With Boolean keys, a repeated key replaces the earlier list. Every list is still
                // read, so the parcel offset stays correct.
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the count, or -1 for null, then each key and its list. flags is forwarded to each
     * element writer.
     */
    public static <T extends Parcelable> void writeMapOfBooleanToListOfParcelable(Parcel out, int flags, Map<Boolean, List<T>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        // The count leads so the reader can size its map and bound its loop.
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<T>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<T>> e : entries) {
                // The key must be written before its list to match
                // readMapOfBooleanToListOfParcelable.
                writeBoolean(out, flags, e.getKey());
                writeListOfParcelable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Reads a map written by writeMapOfBooleanToListOfJsonElement. A negative count returns null,
     * and zero returns an empty map.
     */
    public static Map<Boolean, List<JsonElement>> readMapOfBooleanToListOfJsonElement(Parcel in) {
        int length = in.readInt();
        Map<Boolean, List<JsonElement>> result = null;
        // Negative counts return null, so no negative capacity reaches HashMap.
        if (length > -1) {
            result = new HashMap<Boolean, List<JsonElement>>(length);
            for (int i = 0; i < length; i++) {
                // The key is read before the list, the same order the writer uses.
                Boolean key = readBoolean(in);
                List<JsonElement> value = readListOfJsonElement(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the count, or -1 for null, then each key followed by its list.
     */
    public static void writeMapOfBooleanToListOfJsonElement(Parcel out, int flags, Map<Boolean, List<JsonElement>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        // The count comes first so the reader can tell a null map from an empty one: -1 versus 0.
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Boolean, List<JsonElement>>> entries = value.entrySet();
            for (Map.Entry<Boolean, List<JsonElement>> e : entries) {
                // The key must precede the list to match the reader.
                writeBoolean(out, flags, e.getKey());
                writeListOfJsonElement(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Character, List<Byte>> readMapOfCharacterToListOfByte(Parcel in) {
        // The count written by writeMapOfCharacterToListOfByte. Any negative value makes this
        // method return null.
        int length = in.readInt();
        Map<Character, List<Byte>> result = null;
        // Negative counts return null, which also keeps HashMap from throwing on a negative
        // capacity.
        if (length > -1) {
            result = new HashMap<Character, List<Byte>>(length);
            for (int i = 0; i < length; i++) {
                // Character keys are read before their lists, mirroring the writer.
                Character key = readCharacter(in);
                List<Byte> value = readListOfByte(in);
                // A repeated character key keeps only the last list. The parcel is still consumed
                // fully, so later reads stay aligned.
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfCharacterToListOfByte(Parcel out, int flags, Map<Character, List<Byte>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        // The count leads so the reader can bound its loop. A count of -1 marks a null map.
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Character, List<Byte>>> entries = value.entrySet();
            for (Map.Entry<Character, List<Byte>> e : entries) {
                // The key is written before its list, matching every readMapOfCharacterTo method.
                writeCharacter(out, flags, e.getKey());
                writeListOfByte(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Character, List<Short>> readMapOfCharacterToListOfShort(Parcel in) {
        int length = in.readInt();
        Map<Character, List<Short>> result = null;
        if (length > -1) {
            result = new HashMap<Character, List<Short>>(length);
            for (int i = 0; i < length; i++) {
                Character key = readCharacter(in);
                List<Short> value = readListOfShort(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfCharacterToListOfShort(Parcel out, int flags, Map<Character, List<Short>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Character, List<Short>>> entries = value.entrySet();
            for (Map.Entry<Character, List<Short>> e : entries) {
                writeCharacter(out, flags, e.getKey());
                writeListOfShort(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Character, List<Integer>> readMapOfCharacterToListOfInteger(Parcel in) {
        int length = in.readInt();
        Map<Character, List<Integer>> result = null;
        if (length > -1) {
            result = new HashMap<Character, List<Integer>>(length);
            for (int i = 0; i < length; i++) {
                Character key = readCharacter(in);
                List<Integer> value = readListOfInteger(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfCharacterToListOfInteger(Parcel out, int flags, Map<Character, List<Integer>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Character, List<Integer>>> entries = value.entrySet();
            for (Map.Entry<Character, List<Integer>> e : entries) {
                writeCharacter(out, flags, e.getKey());
                writeListOfInteger(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Character, List<Long>> readMapOfCharacterToListOfLong(Parcel in) {
        int length = in.readInt();
        Map<Character, List<Long>> result = null;
        if (length > -1) {
            result = new HashMap<Character, List<Long>>(length);
            for (int i = 0; i < length; i++) {
                Character key = readCharacter(in);
                List<Long> value = readListOfLong(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfCharacterToListOfLong(Parcel out, int flags, Map<Character, List<Long>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Character, List<Long>>> entries = value.entrySet();
            for (Map.Entry<Character, List<Long>> e : entries) {
                writeCharacter(out, flags, e.getKey());
                writeListOfLong(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Character, List<Float>> readMapOfCharacterToListOfFloat(Parcel in) {
        int length = in.readInt();
        Map<Character, List<Float>> result = null;
        if (length > -1) {
            result = new HashMap<Character, List<Float>>(length);
            for (int i = 0; i < length; i++) {
                Character key = readCharacter(in);
                List<Float> value = readListOfFloat(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfCharacterToListOfFloat(Parcel out, int flags, Map<Character, List<Float>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Character, List<Float>>> entries = value.entrySet();
            for (Map.Entry<Character, List<Float>> e : entries) {
                writeCharacter(out, flags, e.getKey());
                writeListOfFloat(out, flags, e.getValue());
            }
        }
    }

    /** Reads a map from a parcel.
     *
     * The client should make sure to read 'fromParcel' the same way the contained key type and list value type
     * were written 'toParcel'.
     *
     * @param in The parcel presentation of a <K, List<V>> map. */
    public static Map<Character, List<Double>> readMapOfCharacterToListOfDouble(Parcel in) {
        // The count written by writeMapOfCharacterToListOfDouble. Any negative value returns null.
        int length = in.readInt();
        Map<Character, List<Double>> result = null;
        if (length > -1) {
            result = new HashMap<Character, List<Double>>(length);
            for (int i = 0; i < length; i++) {
                Character key = readCharacter(in);
                // The list is read only after its key, mirroring the writer's order.
                List<Double> value = readListOfDouble(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /** Writes a map to a parcel; a null map is written as length -1.
     *
     * @param value The map to be written to the parcel. */
    public static void writeMapOfCharacterToListOfDouble(Parcel out, int flags, Map<Character, List<Double>> value) {
        int length;
        if  (value == null) {
            length = -1;
        }  else {
            length = value.size();
        }
        // A count of 0 yields an empty map on read, while -1 yields null. The two cases are
        // distinct.
        out.writeInt(length);

        if (length > -1) {
            Set<Map.Entry<Character, List<Double>>> entries = value.entrySet();
            for (Map.Entry<Character, List<Double>> e : entries) {
                // The key is written first, then the list, to match
                // readMapOfCharacterToListOfDouble.
                writeCharacter(out, flags, e.getKey());
                writeListOfDouble(out, flags, e.getValue());
            }
        }
    }



	// Reads a map written by writeMapOfCharacterToListOfBoolean. The size comes first, then each
	// key is read before its value list, so the field order must match the writer exactly or every
	// later read in the parcel is shifted.
	public static Map<Character,List<Boolean>> readMapOfCharacterToListOfBoolean(final Parcel in){
		final int length = in.readInt();
		Map<Character,List<Boolean>> result = null;
		// Any negative size yields a null map, while a size of 0 yields an empty map, so null and
		// empty survive the round trip as different values.
		if(length > -1){
			// The size read from the parcel is used as the initial capacity; a corrupt or hostile
			// parcel with a huge size can make this allocation fail before any entry is read.
			result = new HashMap<>(length);
			for(int i = 0; i < length; i= i + 1){
				final Character key = readCharacter(in);
				final List<Boolean> value = readListOfBoolean(in);
				// Duplicate keys in the stream are not rejected; a later pair overwrites an
				// earlier one, so the map can end up smaller than the size that was read.
				result.put(key,value);
			}
		}
		return result;
	}

	// Writes the size, or -1 for a null map, then each key followed by its value list. The reader
	// relies on exactly this order.
	public static void writeMapOfCharacterToListOfBoolean(final Parcel out, final int flags, final Map<Character,List<Boolean>> value){
		// An empty map writes 0 and no pairs, which the reader turns back into an empty map rather
		// than null.
		final int length = (value == null)?-1:value.size();
		out.writeInt(length);
		if(length > -1){
			// Pairs are written in the map's own iteration order; for a HashMap that order is
			// unspecified, so the bytes of two equal maps can differ, though they read back as
			// equal maps.
			final Set<Map.Entry<Character,List<Boolean>>> entries = value.entrySet();
			for(final Map.Entry<Character,List<Boolean>> e : entries){
				// Key and value are written through the same helpers the reader uses, so a null
				// key or null list is left to those helpers to encode.
				writeCharacter(out,flags,e.getKey());
				writeListOfBoolean(out,flags,e.getValue());

			}
		}
	}

	// Same layout as the other map readers: size (negative means null), then key, then value list,
	// for each entry.
	public static Map<Character,List<Character>> readMapOfCharacterToListOfCharacter(final Parcel in){
		final int length = in.readInt();
		Map<Character,List<Character>> result = null;
		if(length > -1){
			result = new HashMap<>(length);
			for(int i = 0; i < length; i= i + 1){
				final Character key = readCharacter(in);
				final List<Character> value = readListOfCharacter(in);
				result.put(key,value);
			}
		}
		return result;
	}

	// Writes the layout read by readMapOfCharacterToListOfCharacter; changing the order of the key
	// and value writes breaks that reader.
	public static void writeMapOfCharacterToListOfCharacter(final Parcel out, final int flags, final Map<Character,List<Character>> value){
		final int length = (value == null)?-1:value.size();
		out.writeInt(length);
		if(length > -1){
			final Set<Map.Entry<Character,List<Character>>> entries = value.entrySet();
			for(final Map.Entry<Character,List<Character>> e : entries){
				writeCharacter(out,flags,e.getKey());
				writeListOfCharacter(out,flags,e.getValue());

			}
		}
	}

	// Reads a map keyed by Character whose values are string lists; a negative size returns null.
	public static Map<Character,List<String>> readMapOfCharacterToListOfString(final Parcel in){
		final int length = in.readInt();
		Map<Character,List<String>> result = null;
		if(length > -1){
			result = new HashMap<>(length);
			for(int i = 0; i < length; i= i + 1){
				final Character key = readCharacter(in);
				final List<String> value = readListOfString(in);
				result.put(key,value);
			}
		}
		return result;
	}

	// Writer counterpart of readMapOfCharacterToListOfString; size first, -1 for null.
	public static void writeMapOfCharacterToListOfString(final Parcel out, final int flags, final Map<Character,List<String>> value){
		final int length = (value == null)?-1:value.size();
		out.writeInt(length);
		if(length > -1){
			final Set<Map.Entry<Character,List<String>>> entries = value.entrySet();
			for(final Map.Entry<Character,List<String>> e : entries){
				writeCharacter(out,flags,e.getKey());
				writeListOfString(out,flags,e.getValue());

			}
		}
	}

	// Reads a Character-keyed map of date lists written by writeMapOfCharacterToListOfDate.
	public static Map<Character,List<Date>> readMapOfCharacterToListOfDate(final Parcel in){
		final int length = in.readInt();
		Map<Character,List<Date>> result = null;
		if(length > -1){
			result = new HashMap<>(length);
			for(int i = 0; i < length; i= i + 1){
				final Character key = readCharacter(in);
				final List<Date> value = readListOfDate(in);
				result.put(key,value);
			}
		}
		return result;
	}

	// Writes size or -1, then each Character key and its date list.
	public static void writeMapOfCharacterToListOfDate(final Parcel out, final int flags, final Map<Character,List<Date>> value){
		final int length = (value == null)?-1:value.size();
		out.writeInt(length);
		if(length > -1){
			final Set<Map.Entry<Character,List<Date>>> entries = value.entrySet();
			for(final Map.Entry<Character,List<Date>> e : entries){
				writeCharacter(out,flags,e.getKey());
				writeListOfDate(out,flags,e.getValue());

			}
		}
	}

	// Reads a Character-keyed map of BigDecimal lists; the value encoding is whatever
	// readListOfBigDecimal expects.
	public static Map<Character,List<BigDecimal>> readMapOfCharacterToListOfBigDecimal(final Parcel in){
		final int length = in.readInt();
		Map<Character,List<BigDecimal>> result = null;
		if(length > -1){
			result = new HashMap<>(length);
			for(int i = 0; i < length; i= i + 1){
				final Character key = readCharacter(in);
				final List<BigDecimal> value = readListOfBigDecimal(in);
				result.put(key,value);
			}
		}
		return result;
	}

	// Writer counterpart of readMapOfCharacterToListOfBigDecimal.
	public static void writeMapOfCharacterToListOfBigDecimal(final Parcel out, final int flags, final Map<Character,List<BigDecimal>> value){
		final int length = (value == null)?-1:value.size();
		out.writeInt(length);
		if(length > -1){
			final Set<Map.Entry<Character,List<BigDecimal>>> entries = value.entrySet();
			for(final Map.Entry<Character,List<BigDecimal>> e : entries){
				writeCharacter(out,flags,e.getKey());
				writeListOfBigDecimal(out,flags,e.getValue());

			}
		}
	}

	// Reads a Character-keyed map of Serializable lists; value decoding goes through
	// readListOfSerializable.
	public static Map<Character,List<Serializable>> readMapOfCharacterToListOfSerializable(final Parcel in){
		final int length = in.readInt();
		Map<Character,List<Serializable>> result = null;
		if(length > -1){
			result = new HashMap<>(length);
			for(int i = 0; i < length; i= i + 1){
				final Character key = readCharacter(in);
				final List<Serializable> value = readListOfSerializable(in);
				result.put(key,value);
			}
		}
		return result;
	}

	// Writer counterpart of readMapOfCharacterToListOfSerializable.
	public static void writeMapOfCharacterToListOfSerializable(final Parcel out, final int flags, final Map<Character,List<Serializable>> value){
		final int length = (value == null)?-1:value.size();
		out.writeInt(length);
		if(length > -1){
			final Set<Map.Entry<Character,List<Serializable>>> entries = value.entrySet();
			for(final Map.Entry<Character,List<Serializable>> e : entries){
				writeCharacter(out,flags,e.getKey());
				writeListOfSerializable(out,flags,e.getValue());

			}
		}
	}

	// Reads a Character-keyed map of Bundle lists written by writeMapOfCharacterToListOfBundle.
	public static Map<Character,List<Bundle>> readMapOfCharacterToListOfBundle(final Parcel in){
		final int length = in.readInt();
		Map<Character,List<Bundle>> result = null;
		if(length > -1){
			result = new HashMap<>(length);
			for(int i = 0; i < length; i= i + 1){
				final Character key = readCharacter(in);
				final List<Bundle> value = readListOfBundle(in);
				result.put(key,value);
			}
		}
		return result;
	}

	// Writes size or -1, then each Character key followed by its Bundle list.
	public static void writeMapOfCharacterToListOfBundle(final Parcel out, final int flags, final Map<Character,List<Bundle>> value){
		final int length = (value == null)?-1:value.size();
		out.writeInt(length);
		if(length > -1){
			final Set<Map.Entry<Character,List<Bundle>>> entries = value.entrySet();
			for(final Map.Entry<Character,List<Bundle>> e : entries){
				writeCharacter(out,flags,e.getKey());
				writeListOfBundle(out,flags,e.getValue());

			}
		}
	}

	// The element type T is not checked here; it comes only from the caller's inference, so a
	// mismatch shows up later as a ClassCastException where elements are used.
	public static <T extends Parcelable> Map<Character,List<T>> readMapOfCharacterToListOfParcelable(final Parcel in){
		final int length = in.readInt();
		Map<Character,List<T>> result = null;
		if(length > -1){
			result = new HashMap<>(length);
			for(int i = 0; i < length; i= i + 1){
				final Character key = readCharacter(in);
				final List<T> value = readListOfParcelable(in);
				result.put(key,value);
			}
		}
		return result;
	}

	// Writer counterpart of readMapOfCharacterToListOfParcelable; flags are passed on so list
	// elements are written with the same Parcelable flags.
	public static <T extends Parcelable> void writeMapOfCharacterToListOfParcelable(final Parcel out, final int flags, final Map<Character,List<T>> value){
		final int length = (value == null)?-1:value.size();
		out.writeInt(length);
		if(length > -1){
			final Set<Map.Entry<Character,List<T>>> entries = value.entrySet();
			for(final Map.Entry<Character,List<T>> e : entries){
				writeCharacter(out,flags,e.getKey());
				writeListOfParcelable(out,flags,e.getValue());

			}
		}
	}

	// Reads a Character-keyed map of JsonElement lists written by
	// writeMapOfCharacterToListOfJsonElement.
	public static Map<Character,List<JsonElement>> readMapOfCharacterToListOfJsonElement(final Parcel in){
		final int length = in.readInt();
		Map<Character,List<JsonElement>> result = null;
		if(length > -1){
			result = new HashMap<>(length);
			for(int i = 0; i < length; i= i + 1){
				final Character key = readCharacter(in);
				final List<JsonElement> value = readListOfJsonElement(in);
				result.put(key,value);
			}
		}
		return result;
	}

	// Writes size or -1, then each Character key and its JsonElement list.
	public static void writeMapOfCharacterToListOfJsonElement(final Parcel out, final int flags, final Map<Character,List<JsonElement>> value){
		final int length = (value == null)?-1:value.size();
		out.writeInt(length);
		if(length > -1){
			final Set<Map.Entry<Character,List<JsonElement>>> entries = value.entrySet();
			for(final Map.Entry<Character,List<JsonElement>> e : entries){
				writeCharacter(out,flags,e.getKey());
				writeListOfJsonElement(out,flags,e.getValue());

			}
		}
	}

	// From here on keys are Strings read with readString; the size-then-pairs layout is the same
	// as for Character keys.
	public static Map<String,List<Byte>> readMapOfStringToListOfByte(final Parcel in){
		final int length = in.readInt();
		Map<String,List<Byte>> result = null;
		if(length > -1){
			result = new HashMap<>(length);
			for(int i = 0; i < length; i= i + 1){
				final String key = readString(in);
				final List<Byte> value = readListOfByte(in);
				result.put(key,value);
			}
		}
		return result;
	}

	// Writer counterpart of readMapOfStringToListOfByte; keys go through writeString.
	public static void writeMapOfStringToListOfByte(final Parcel out, final int flags, final Map<String,List<Byte>> value){
		final int length = (value == null)?-1:value.size();
		out.writeInt(length);
		if(length > -1){
			final Set<Map.Entry<String,List<Byte>>> entries = value.entrySet();
			for(final Map.Entry<String,List<Byte>> e : entries){
				writeString(out,flags,e.getKey());
				writeListOfByte(out,flags,e.getValue());

			}
		}
	}

	// Reads a String-keyed map of Short lists; a negative size returns null.
	public static Map<String,List<Short>> readMapOfStringToListOfShort(final Parcel in){
		final int length = in.readInt();
		Map<String,List<Short>> result = null;
		if(length > -1){
			result = new HashMap<>(length);
			for(int i = 0; i < length; i= i + 1){
				final String key = readString(in);
				final List<Short> value = readListOfShort(in);
				result.put(key,value);
			}
		}
		return result;
	}

	// Writer counterpart of readMapOfStringToListOfShort.
	public static void writeMapOfStringToListOfShort(final Parcel out, final int flags, final Map<String,List<Short>> value){
		final int length = (value == null)?-1:value.size();
		out.writeInt(length);
		if(length > -1){
			final Set<Map.Entry<String,List<Short>>> entries = value.entrySet();
			for(final Map.Entry<String,List<Short>> e : entries){
				writeString(out,flags,e.getKey());
				writeListOfShort(out,flags,e.getValue());

			}
		}
	}

	// Reads a String-keyed map of Integer lists written by writeMapOfStringToListOfInteger.
	public static Map<String,List<Integer>> readMapOfStringToListOfInteger(final Parcel in){
		final int length = in.readInt();
		Map<String,List<Integer>> result = null;
		if(length > -1){
			result = new HashMap<>(length);
			for(int i = 0; i < length; i= i + 1){
				final String key = readString(in);
				final List<Integer> value = readListOfInteger(in);
				result.put(key,value);
			}
		}
		return result;
	}

	// Writes size or -1, then each String key and its Integer list. For example, {"a":[1]} writes
	// 1, then "a", then the list.
	public static void writeMapOfStringToListOfInteger(final Parcel out, final int flags, final Map<String,List<Integer>> value){
		final int length = (value == null)?-1:value.size();
		out.writeInt(length);
		if(length > -1){
			final Set<Map.Entry<String,List<Integer>>> entries = value.entrySet();
			for(final Map.Entry<String,List<Integer>> e : entries){
				writeString(out,flags,e.getKey());
				writeListOfInteger(out,flags,e.getValue());

			}
		}
	}

	// Reads a String-keyed map of Long lists.
	public static Map<String,List<Long>> readMapOfStringToListOfLong(final Parcel in){
		final int length = in.readInt();
		Map<String,List<Long>> result = null;
		if(length > -1){
			result = new HashMap<>(length);
			for(int i = 0; i < length; i= i + 1){
				final String key = readString(in);
				final List<Long> value = readListOfLong(in);
				result.put(key,value);
			}
		}
		return result;
	}

	// Writer counterpart of readMapOfStringToListOfLong.
	public static void writeMapOfStringToListOfLong(final Parcel out, final int flags, final Map<String,List<Long>> value){
		final int length = (value == null)?-1:value.size();
		out.writeInt(length);
		if(length > -1){
			final Set<Map.Entry<String,List<Long>>> entries = value.entrySet();
			for(final Map.Entry<String,List<Long>> e : entries){
				writeString(out,flags,e.getKey());
				writeListOfLong(out,flags,e.getValue());

			}
		}
	}

	// Reads a String-keyed map of Float lists.
	public static Map<String,List<Float>> readMapOfStringToListOfFloat(final Parcel in){
		final int length = in.readInt();
		Map<String,List<Float>> result = null;
		if(length > -1){
			result = new HashMap<>(length);
			for(int i = 0; i < length; i= i + 1){
				final String key = readString(in);
				final List<Float> value = readListOfFloat(in);
				result.put(key,value);
			}
		}
		return result;
	}

	// Writer counterpart of readMapOfStringToListOfFloat.
	public static void writeMapOfStringToListOfFloat(final Parcel out, final int flags, final Map<String,List<Float>> value){
		final int length = (value == null)?-1:value.size();
		out.writeInt(length);
		if(length > -1){
			final Set<Map.Entry<String,List<Float>>> entries = value.entrySet();
			for(final Map.Entry<String,List<Float>> e : entries){
				writeString(out,flags,e.getKey());
				writeListOfFloat(out,flags,e.getValue());

			}
		}
	}

	// Reads a String-keyed map of Double lists.
	public static Map<String,List<Double>> readMapOfStringToListOfDouble(final Parcel in){
		final int length = in.readInt();
		Map<String,List<Double>> result = null;
		if(length > -1){
			result = new HashMap<>(length);
			for(int i = 0; i < length; i= i + 1){
				final String key = readString(in);
				final List<Double> value = readListOfDouble(in);
				result.put(key,value);
			}
		}
		return result;
	}

	// Writer counterpart of readMapOfStringToListOfDouble.
	public static void writeMapOfStringToListOfDouble(final Parcel out, final int flags, final Map<String,List<Double>> value){
		final int length = (value == null)?-1:value.size();
		out.writeInt(length);
		if(length > -1){
			final Set<Map.Entry<String,List<Double>>> entries = value.entrySet();
			for(final Map.Entry<String,List<Double>> e : entries){
				writeString(out,flags,e.getKey());
				writeListOfDouble(out,flags,e.getValue());

			}
		}
	}

	// Reads a String-keyed map of Boolean lists.
	public static Map<String,List<Boolean>> readMapOfStringToListOfBoolean(final Parcel in){
		final int length = in.readInt();
		Map<String,List<Boolean>> result = null;
		if(length > -1){
			result = new HashMap<>(length);
			for(int i = 0; i < length; i= i + 1){
				final String key = readString(in);
				final List<Boolean> value = readListOfBoolean(in);
				result.put(key,value);
			}
		}
		return result;
	}

	// Writer counterpart of readMapOfStringToListOfBoolean.
	public static void writeMapOfStringToListOfBoolean(final Parcel out, final int flags, final Map<String,List<Boolean>> value){
		final int length = (value == null)?-1:value.size();
		out.writeInt(length);
		if(length > -1){
			final Set<Map.Entry<String,List<Boolean>>> entries = value.entrySet();
			for(final Map.Entry<String,List<Boolean>> e : entries){
				writeString(out,flags,e.getKey());
				writeListOfBoolean(out,flags,e.getValue());

			}
		}
	}

	// Reads a String-keyed map of Character lists.
	public static Map<String,List<Character>> readMapOfStringToListOfCharacter(final Parcel in){
		final int length = in.readInt();
		Map<String,List<Character>> result = null;
		if(length > -1){
			result = new HashMap<>(length);
			for(int i = 0; i < length; i= i + 1){
				final String key = readString(in);
				final List<Character> value = readListOfCharacter(in);
				result.put(key,value);
			}
		}
		return result;
	}

	// Writer counterpart of readMapOfStringToListOfCharacter.
	public static void writeMapOfStringToListOfCharacter(final Parcel out, final int flags, final Map<String,List<Character>> value){
		final int length = (value == null)?-1:value.size();
		out.writeInt(length);
		if(length > -1){
			final Set<Map.Entry<String,List<Character>>> entries = value.entrySet();
			for(final Map.Entry<String,List<Character>> e : entries){
				writeString(out,flags,e.getKey());
				writeListOfCharacter(out,flags,e.getValue());

			}
		}
	}

	// Reads a String-keyed map of String lists.
	public static Map<String,List<String>> readMapOfStringToListOfString(final Parcel in){
		final int length = in.readInt();
		Map<String,List<String>> result = null;
		if(length > -1){
			result = new HashMap<>(length);
			for(int i = 0; i < length; i= i + 1){
				final String key = readString(in);
				final List<String> value = readListOfString(in);
				result.put(key,value);
			}
		}
		return result;
	}

	// Writer counterpart of readMapOfStringToListOfString.
	public static void writeMapOfStringToListOfString(final Parcel out, final int flags, final Map<String,List<String>> value){
		final int length = (value == null)?-1:value.size();
		out.writeInt(length);
		if(length > -1){
			final Set<Map.Entry<String,List<String>>> entries = value.entrySet();
			for(final Map.Entry<String,List<String>> e : entries){
				writeString(out,flags,e.getKey());
				writeListOfString(out,flags,e.getValue());

			}
		}
	}

	// Reads a String-keyed map of date lists.
	public static Map<String,List<Date>> readMapOfStringToListOfDate(final Parcel in){
		final int length = in.readInt();
		Map<String,List<Date>> result = null;
		if(length > -1){
			result = new HashMap<>(length);
			for(int i = 0; i < length; i= i + 1){
				final String key = readString(in);
				final List<Date> value = readListOfDate(in);
				result.put(key,value);
			}
		}
		return result;
	}

	// Writer counterpart of readMapOfStringToListOfDate.
	public static void writeMapOfStringToListOfDate(final Parcel out, final int flags, final Map<String,List<Date>> value){
		final int length = (value == null)?-1:value.size();
		out.writeInt(length);
		if(length > -1){
			final Set<Map.Entry<String,List<Date>>> entries = value.entrySet();
			for(final Map.Entry<String,List<Date>> e : entries){
				writeString(out,flags,e.getKey());
				writeListOfDate(out,flags,e.getValue());

			}
		}
	}

	// Reads a String-keyed map of BigDecimal lists.
	public static Map<String,List<BigDecimal>> readMapOfStringToListOfBigDecimal(final Parcel in){
		final int length = in.readInt();
		Map<String,List<BigDecimal>> result = null;
		if(length > -1){
			result = new HashMap<>(length);
			for(int i = 0; i < length; i= i + 1){
				final String key = readString(in);
				final List<BigDecimal> value = readListOfBigDecimal(in);
				result.put(key,value);
			}
		}
		return result;
	}

	// Writer counterpart of readMapOfStringToListOfBigDecimal.
	public static void writeMapOfStringToListOfBigDecimal(final Parcel out, final int flags, final Map<String,List<BigDecimal>> value){
		final int length = (value == null)?-1:value.size();
		out.writeInt(length);
		if(length > -1){
			final Set<Map.Entry<String,List<BigDecimal>>> entries = value.entrySet();
			for(final Map.Entry<String,List<BigDecimal>> e : entries){
				writeString(out,flags,e.getKey());
				writeListOfBigDecimal(out,flags,e.getValue());

			}
		}
	}

	// Reads a String-keyed map of Serializable lists.
	public static Map<String,List<Serializable>> readMapOfStringToListOfSerializable(final Parcel in){
		final int length = in.readInt();
		Map<String,List<Serializable>> result = null;
		if(length > -1){
			result = new HashMap<>(length);
			for(int i = 0; i < length; i= i + 1){
				final String key = readString(in);
				final List<Serializable> value = readListOfSerializable(in);
				result.put(key,value);
			}
		}
		return result;
	}

	// Writer counterpart of readMapOfStringToListOfSerializable.
	public static void writeMapOfStringToListOfSerializable(final Parcel out, final int flags, final Map<String,List<Serializable>> value){
		final int length = (value == null)?-1:value.size();
		out.writeInt(length);
		if(length > -1){
			final Set<Map.Entry<String,List<Serializable>>> entries = value.entrySet();
			for(final Map.Entry<String,List<Serializable>> e : entries){
				writeString(out,flags,e.getKey());
				writeListOfSerializable(out,flags,e.getValue());

			}
		}
	}

	// Reads a String-keyed map of Bundle lists.
	public static Map<String,List<Bundle>> readMapOfStringToListOfBundle(final Parcel in){
		final int length = in.readInt();
		Map<String,List<Bundle>> result = null;
		if(length > -1){
			result = new HashMap<>(length);
			for(int i = 0; i < length; i= i + 1){
				final String key = readString(in);
				final List<Bundle> value = readListOfBundle(in);
				result.put(key,value);
			}
		}
		return result;
	}

	// Writer counterpart of readMapOfStringToListOfBundle.
	public static void writeMapOfStringToListOfBundle(final Parcel out, final int flags, final Map<String,List<Bundle>> value){
		final int length = (value == null)?-1:value.size();
		out.writeInt(length);
		if(length > -1){
			final Set<Map.Entry<String,List<Bundle>>> entries = value.entrySet();
			for(final Map.Entry<String,List<Bundle>> e : entries){
				writeString(out,flags,e.getKey());
				writeListOfBundle(out,flags,e.getValue());

			}
		}
	}

	// As with the Character-keyed variant, T is taken from the caller and not checked against the
	// elements read.
	public static <T extends Parcelable> Map<String,List<T>> readMapOfStringToListOfParcelable(final Parcel in){
		final int length = in.readInt();
		Map<String,List<T>> result = null;
		if(length > -1){
			result = new HashMap<>(length);
			for(int i = 0; i < length; i= i + 1){
				final String key = readString(in);
				final List<T> value = readListOfParcelable(in);
				result.put(key,value);
			}
		}
		return result;
	}

	// Writer counterpart of readMapOfStringToListOfParcelable.
	public static <T extends Parcelable> void writeMapOfStringToListOfParcelable(final Parcel out, final int flags, final Map<String,List<T>> value){
		final int length = (value == null)?-1:value.size();
		out.writeInt(length);
		if(length > -1){
			final Set<Map.Entry<String,List<T>>> entries = value.entrySet();
			for(final Map.Entry<String,List<T>> e : entries){
				writeString(out,flags,e.getKey());
				writeListOfParcelable(out,flags,e.getValue());

			}
		}
	}

	// Reads a String-keyed map of JsonElement lists.
	public static Map<String,List<JsonElement>> readMapOfStringToListOfJsonElement(final Parcel in){
		final int length = in.readInt();
		Map<String,List<JsonElement>> result = null;
		if(length > -1){
			result = new HashMap<>(length);
			for(int i = 0; i < length; i= i + 1){
				final String key = readString(in);
				final List<JsonElement> value = readListOfJsonElement(in);
				result.put(key,value);
			}
		}
		return result;
	}

	// Writer counterpart of readMapOfStringToListOfJsonElement.
	public static void writeMapOfStringToListOfJsonElement(final Parcel out, final int flags, final Map<String,List<JsonElement>> value){
		final int length = (value == null)?-1:value.size();
		out.writeInt(length);
		if(length > -1){
			final Set<Map.Entry<String,List<JsonElement>>> entries = value.entrySet();
			for(final Map.Entry<String,List<JsonElement>> e : entries){
				writeString(out,flags,e.getKey());
				writeListOfJsonElement(out,flags,e.getValue());

			}
		}
	}



    /**
     * Reads a map written by writeMapOfDateToListOfByte. Returns null when the writer was given
     * null, and an empty map when it was given an empty one, so the two cases stay distinct across
     * the Parcel.
     */
    public static Map<Date,List<Byte>> readMapOfDateToListOfByte(Parcel in) {
        // The leading int is the entry count, or -1 for a null map. Any value below -1 is also
        // treated as null, and nothing else is read for this map.
        int length = in.readInt();
        Map<Date,List<Byte>> result = null;
        if (length > -1) {
            // Presizing with the entry count only affects capacity. The guard above means a
            // negative count never reaches the constructor, which would reject it.
            result = new HashMap<Date,List<Byte>>(length);
            for(int i = 0 ; i < length ; i++) {
                // The key must be read before its value because the writer emits each entry as key
                // then value. Swapping these two calls misaligns every following entry.
                Date key = readDate(in);
                List<Byte> value = readListOfByte(in);
                // If two decoded keys are equal, the later entry replaces the earlier one, so the
                // result can hold fewer entries than the count that was read.
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Writes the entry count followed by each key and its list. A null map is written as the
     * single int -1 so the reader can return null instead of an empty map. The flags are passed
     * unchanged to the per-element writers.
     */
    public static void writeMapOfDateToListOfByte(Parcel out, int flags,
            Map<Date,List<Byte>> value) {
        // An empty map writes 0, and a null map writes -1. For example, a map with 3 entries
        // writes 3 followed by 3 key/list pairs.
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        // For a null map, the count is the only thing written, and the loop is skipped so no key
        // or list data follows.
        if (length > -1) {
            // HashMap iteration order is not fixed, so the byte layout can differ between runs.
            // The reader only relies on each key being followed directly by its own list.
            Set<Map.Entry<Date,List<Byte>>> entries = value.entrySet();
            for(Map.Entry<Date,List<Byte>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfByte(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same layout as the Byte variant: a count (-1 for null) followed by Date key and Short list
     * pairs.
     */
    public static Map<Date,List<Short>> readMapOfDateToListOfShort(Parcel in) {
        int length = in.readInt();
        Map<Date,List<Short>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<Short>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<Short> value = readListOfShort(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfShort, and both must keep the key-then-list order.
     */
    public static void writeMapOfDateToListOfShort(Parcel out, int flags,
            Map<Date,List<Short>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<Short>>> entries = value.entrySet();
            for(Map.Entry<Date,List<Short>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfShort(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then Date key and Integer list pairs, with -1 meaning null.
     */
    public static Map<Date,List<Integer>> readMapOfDateToListOfInteger(Parcel in) {
        int length = in.readInt();
        Map<Date,List<Integer>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<Integer>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<Integer> value = readListOfInteger(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfInteger.
     */
    public static void writeMapOfDateToListOfInteger(Parcel out, int flags,
            Map<Date,List<Integer>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<Integer>>> entries = value.entrySet();
            for(Map.Entry<Date,List<Integer>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfInteger(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then Date key and Long list pairs, with -1 meaning null.
     */
    public static Map<Date,List<Long>> readMapOfDateToListOfLong(Parcel in) {
        int length = in.readInt();
        Map<Date,List<Long>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<Long>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<Long> value = readListOfLong(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfLong.
     */
    public static void writeMapOfDateToListOfLong(Parcel out, int flags,
            Map<Date,List<Long>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<Long>>> entries = value.entrySet();
            for(Map.Entry<Date,List<Long>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfLong(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then Date key and Float list pairs, with -1 meaning null.
     */
    public static Map<Date,List<Float>> readMapOfDateToListOfFloat(Parcel in) {
        int length = in.readInt();
        Map<Date,List<Float>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<Float>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<Float> value = readListOfFloat(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfFloat.
     */
    public static void writeMapOfDateToListOfFloat(Parcel out, int flags,
            Map<Date,List<Float>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<Float>>> entries = value.entrySet();
            for(Map.Entry<Date,List<Float>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfFloat(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then Date key and Double list pairs, with -1 meaning null.
     */
    public static Map<Date,List<Double>> readMapOfDateToListOfDouble(Parcel in) {
        int length = in.readInt();
        Map<Date,List<Double>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<Double>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<Double> value = readListOfDouble(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfDouble.
     */
    public static void writeMapOfDateToListOfDouble(Parcel out, int flags,
            Map<Date,List<Double>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<Double>>> entries = value.entrySet();
            for(Map.Entry<Date,List<Double>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfDouble(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then Date key and Boolean list pairs, with -1 meaning null.
     */
    public static Map<Date,List<Boolean>> readMapOfDateToListOfBoolean(Parcel in) {
        int length = in.readInt();
        Map<Date,List<Boolean>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<Boolean>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<Boolean> value = readListOfBoolean(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfBoolean.
     */
    public static void writeMapOfDateToListOfBoolean(Parcel out, int flags,
            Map<Date,List<Boolean>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<Boolean>>> entries = value.entrySet();
            for(Map.Entry<Date,List<Boolean>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfBoolean(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then Date key and Character list pairs, with -1 meaning null.
     */
    public static Map<Date,List<Character>> readMapOfDateToListOfCharacter(Parcel in) {
        int length = in.readInt();
        Map<Date,List<Character>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<Character>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<Character> value = readListOfCharacter(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfCharacter.
     */
    public static void writeMapOfDateToListOfCharacter(Parcel out, int flags,
            Map<Date,List<Character>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<Character>>> entries = value.entrySet();
            for(Map.Entry<Date,List<Character>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfCharacter(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then Date key and String list pairs, with -1 meaning null.
     */
    public static Map<Date,List<String>> readMapOfDateToListOfString(Parcel in) {
        int length = in.readInt();
        Map<Date,List<String>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<String>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<String> value = readListOfString(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfString.
     */
    public static void writeMapOfDateToListOfString(Parcel out, int flags,
            Map<Date,List<String>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<String>>> entries = value.entrySet();
            for(Map.Entry<Date,List<String>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfString(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then pairs whose key and list elements are both Dates, with -1 meaning null.
     */
    public static Map<Date,List<Date>> readMapOfDateToListOfDate(Parcel in) {
        int length = in.readInt();
        Map<Date,List<Date>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<Date>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<Date> value = readListOfDate(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfDate. Keys go through writeDate and values through
     * writeListOfDate.
     */
    public static void writeMapOfDateToListOfDate(Parcel out, int flags,
            Map<Date,List<Date>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<Date>>> entries = value.entrySet();
            for(Map.Entry<Date,List<Date>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfDate(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then Date key and BigDecimal list pairs, with -1 meaning null.
     */
    public static Map<Date,List<BigDecimal>> readMapOfDateToListOfBigDecimal(Parcel in) {
        int length = in.readInt();
        Map<Date,List<BigDecimal>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<BigDecimal>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<BigDecimal> value = readListOfBigDecimal(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfBigDecimal.
     */
    public static void writeMapOfDateToListOfBigDecimal(Parcel out, int flags,
            Map<Date,List<BigDecimal>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<BigDecimal>>> entries = value.entrySet();
            for(Map.Entry<Date,List<BigDecimal>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfBigDecimal(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then Date key and Serializable list pairs, with -1 meaning null.
     */
    public static Map<Date,List<Serializable>> readMapOfDateToListOfSerializable(Parcel in) {
        int length = in.readInt();
        Map<Date,List<Serializable>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<Serializable>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<Serializable> value = readListOfSerializable(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfSerializable.
     */
    public static void writeMapOfDateToListOfSerializable(Parcel out, int flags,
            Map<Date,List<Serializable>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<Serializable>>> entries = value.entrySet();
            for(Map.Entry<Date,List<Serializable>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfSerializable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then Date key and Bundle list pairs, with -1 meaning null.
     */
    public static Map<Date,List<Bundle>> readMapOfDateToListOfBundle(Parcel in) {
        int length = in.readInt();
        Map<Date,List<Bundle>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<Bundle>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<Bundle> value = readListOfBundle(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfBundle.
     */
    public static void writeMapOfDateToListOfBundle(Parcel out, int flags,
            Map<Date,List<Bundle>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<Bundle>>> entries = value.entrySet();
            for(Map.Entry<Date,List<Bundle>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfBundle(out, flags, e.getValue());
            }
        }
    }

    /**
     * The element type T is chosen by the caller's assignment and is not checked here. Each list
     * is whatever readListOfParcelable returns for the caller's T.
     */
    public static <T extends Parcelable> Map<Date,List<T>> readMapOfDateToListOfParcelable(Parcel in) {
        int length = in.readInt();
        Map<Date,List<T>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<T>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                // Type inference binds this call to the same T as the returned map.
                List<T> value = readListOfParcelable(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfParcelable. The flags given here are the ones each
     * Parcelable element receives through writeListOfParcelable.
     */
    public static <T extends Parcelable> void writeMapOfDateToListOfParcelable(Parcel out, int flags,
            Map<Date,List<T>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<T>>> entries = value.entrySet();
            for(Map.Entry<Date,List<T>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfParcelable(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then Date key and JsonElement list pairs, with -1 meaning null.
     */
    public static Map<Date,List<JsonElement>> readMapOfDateToListOfJsonElement(Parcel in) {
        int length = in.readInt();
        Map<Date,List<JsonElement>> result = null;
        if (length > -1) {
            result = new HashMap<Date,List<JsonElement>>(length);
            for(int i = 0 ; i < length ; i++) {
                Date key = readDate(in);
                List<JsonElement> value = readListOfJsonElement(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfDateToListOfJsonElement.
     */
    public static void writeMapOfDateToListOfJsonElement(Parcel out, int flags,
            Map<Date,List<JsonElement>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<Date,List<JsonElement>>> entries = value.entrySet();
            for(Map.Entry<Date,List<JsonElement>> e : entries) {
                writeDate(out, flags, e.getKey());
                writeListOfJsonElement(out, flags, e.getValue());
            }
        }
    }

    /**
     * Same layout as the Date-keyed maps, except that keys are read with readBigDecimal. A
     * BigDecimal key must be written with writeBigDecimal, never writeDate, because the reader
     * chooses the decoder by the method name alone.
     */
    public static Map<BigDecimal,List<Byte>> readMapOfBigDecimalToListOfByte(Parcel in) {
        int length = in.readInt();
        Map<BigDecimal,List<Byte>> result = null;
        if (length > -1) {
            result = new HashMap<BigDecimal,List<Byte>>(length);
            for(int i = 0 ; i < length ; i++) {
                BigDecimal key = readBigDecimal(in);
                List<Byte> value = readListOfByte(in);
                // HashMap uses BigDecimal.equals, which compares scale, so 1.0 and 1.00 are
                // separate keys. Two decoded keys are merged only if they are equal in both value
                // and scale.
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfBigDecimalToListOfByte: a count (-1 for null), then BigDecimal key
     * and Byte list pairs.
     */
    public static void writeMapOfBigDecimalToListOfByte(Parcel out, int flags,
            Map<BigDecimal,List<Byte>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal,List<Byte>>> entries = value.entrySet();
            for(Map.Entry<BigDecimal,List<Byte>> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeListOfByte(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then BigDecimal key and Short list pairs, with -1 meaning null.
     */
    public static Map<BigDecimal,List<Short>> readMapOfBigDecimalToListOfShort(Parcel in) {
        int length = in.readInt();
        Map<BigDecimal,List<Short>> result = null;
        if (length > -1) {
            result = new HashMap<BigDecimal,List<Short>>(length);
            for(int i = 0 ; i < length ; i++) {
                BigDecimal key = readBigDecimal(in);
                List<Short> value = readListOfShort(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfBigDecimalToListOfShort.
     */
    public static void writeMapOfBigDecimalToListOfShort(Parcel out, int flags,
            Map<BigDecimal,List<Short>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal,List<Short>>> entries = value.entrySet();
            for(Map.Entry<BigDecimal,List<Short>> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeListOfShort(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then BigDecimal key and Integer list pairs, with -1 meaning null.
     */
    public static Map<BigDecimal,List<Integer>> readMapOfBigDecimalToListOfInteger(Parcel in) {
        int length = in.readInt();
        Map<BigDecimal,List<Integer>> result = null;
        if (length > -1) {
            result = new HashMap<BigDecimal,List<Integer>>(length);
            for(int i = 0 ; i < length ; i++) {
                BigDecimal key = readBigDecimal(in);
                List<Integer> value = readListOfInteger(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfBigDecimalToListOfInteger.
     */
    public static void writeMapOfBigDecimalToListOfInteger(Parcel out, int flags,
            Map<BigDecimal,List<Integer>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal,List<Integer>>> entries = value.entrySet();
            for(Map.Entry<BigDecimal,List<Integer>> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeListOfInteger(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then BigDecimal key and Long list pairs, with -1 meaning null.
     */
    public static Map<BigDecimal,List<Long>> readMapOfBigDecimalToListOfLong(Parcel in) {
        int length = in.readInt();
        Map<BigDecimal,List<Long>> result = null;
        if (length > -1) {
            result = new HashMap<BigDecimal,List<Long>>(length);
            for(int i = 0 ; i < length ; i++) {
                BigDecimal key = readBigDecimal(in);
                List<Long> value = readListOfLong(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfBigDecimalToListOfLong.
     */
    public static void writeMapOfBigDecimalToListOfLong(Parcel out, int flags,
            Map<BigDecimal,List<Long>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal,List<Long>>> entries = value.entrySet();
            for(Map.Entry<BigDecimal,List<Long>> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeListOfLong(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then BigDecimal key and Float list pairs, with -1 meaning null.
     */
    public static Map<BigDecimal,List<Float>> readMapOfBigDecimalToListOfFloat(Parcel in) {
        int length = in.readInt();
        Map<BigDecimal,List<Float>> result = null;
        if (length > -1) {
            result = new HashMap<BigDecimal,List<Float>>(length);
            for(int i = 0 ; i < length ; i++) {
                BigDecimal key = readBigDecimal(in);
                List<Float> value = readListOfFloat(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfBigDecimalToListOfFloat.
     */
    public static void writeMapOfBigDecimalToListOfFloat(Parcel out, int flags,
            Map<BigDecimal,List<Float>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal,List<Float>>> entries = value.entrySet();
            for(Map.Entry<BigDecimal,List<Float>> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeListOfFloat(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then BigDecimal key and Double list pairs, with -1 meaning null.
     */
    public static Map<BigDecimal,List<Double>> readMapOfBigDecimalToListOfDouble(Parcel in) {
        int length = in.readInt();
        Map<BigDecimal,List<Double>> result = null;
        if (length > -1) {
            result = new HashMap<BigDecimal,List<Double>>(length);
            for(int i = 0 ; i < length ; i++) {
                BigDecimal key = readBigDecimal(in);
                List<Double> value = readListOfDouble(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfBigDecimalToListOfDouble.
     */
    public static void writeMapOfBigDecimalToListOfDouble(Parcel out, int flags,
            Map<BigDecimal,List<Double>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal,List<Double>>> entries = value.entrySet();
            for(Map.Entry<BigDecimal,List<Double>> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeListOfDouble(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then BigDecimal key and Boolean list pairs, with -1 meaning null.
     */
    public static Map<BigDecimal,List<Boolean>> readMapOfBigDecimalToListOfBoolean(Parcel in) {
        int length = in.readInt();
        Map<BigDecimal,List<Boolean>> result = null;
        if (length > -1) {
            result = new HashMap<BigDecimal,List<Boolean>>(length);
            for(int i = 0 ; i < length ; i++) {
                BigDecimal key = readBigDecimal(in);
                List<Boolean> value = readListOfBoolean(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfBigDecimalToListOfBoolean.
     */
    public static void writeMapOfBigDecimalToListOfBoolean(Parcel out, int flags,
            Map<BigDecimal,List<Boolean>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal,List<Boolean>>> entries = value.entrySet();
            for(Map.Entry<BigDecimal,List<Boolean>> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeListOfBoolean(out, flags, e.getValue());
            }
        }
    }

    /**
     * Count, then BigDecimal key and Character list pairs, with -1 meaning null.
     */
    public static Map<BigDecimal,List<Character>> readMapOfBigDecimalToListOfCharacter(Parcel in) {
        int length = in.readInt();
        Map<BigDecimal,List<Character>> result = null;
        if (length > -1) {
            result = new HashMap<BigDecimal,List<Character>>(length);
            for(int i = 0 ; i < length ; i++) {
                BigDecimal key = readBigDecimal(in);
                List<Character> value = readListOfCharacter(in);
                result.put(key, value);
            }
        }
        return result;
    }

    /**
     * Counterpart of readMapOfBigDecimalToListOfCharacter. As with every writer here, changing
     * what is written must be matched in the reader, or Parcels written before the change will no
     * longer read back correctly.
     */
    public static void writeMapOfBigDecimalToListOfCharacter(Parcel out, int flags,
            Map<BigDecimal,List<Character>> value) {
        int length = (null == value)
                ? -1
                : value.size();
        out.writeInt(length);
        if (length > -1) {
            Set<Map.Entry<BigDecimal,List<Character>>> entries = value.entrySet();
            for(Map.Entry<BigDecimal,List<Character>> e : entries) {
                writeBigDecimal(out, flags, e.getKey());
                writeListOfCharacter(out, flags, e.getValue());
            }
        }
    }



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
