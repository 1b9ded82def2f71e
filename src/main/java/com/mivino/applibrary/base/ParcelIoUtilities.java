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
import java.util.List;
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

}
