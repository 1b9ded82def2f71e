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
 * Static helpers that flatten maps into a Parcel and rebuild them. Every map is written as an int
 * entry count followed by each key and then its value, in pairs. A null map is written as the
 * count -1, so readers can tell a null map from an empty one, which is written as 0. Each read
 * method must consume exactly what its matching write method produced, in the same order, or every
 * later field in the same Parcel is read from the wrong offset.
 */
public final class ParcelIoUtilities {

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

}
