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
 * Static helpers that write and read maps to and from a Parcel. Every map uses the same layout:
 * one int count, then each entry as its key followed by its value. A count of -1 stands for a null
 * map and 0 for an empty one. Each write method and its matching read method must use the same
 * element helpers in the same order, or every later field in the parcel will be read from the
 * wrong offset.
 */
public final class ParcelIoUtilities {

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

}
