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
 * Static helpers that write and read maps on a Parcel. Each writeMapOfXToY has a matching
 * readMapOfXToY, and the two must agree field for field: both use the same size prefix, then key,
 * then value, for every entry. If the writer changes the order or adds a field without the
 * matching reader changing too, every later read from that Parcel lands on the wrong bytes.
 */
public final class ParcelIoUtilities
{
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

}
