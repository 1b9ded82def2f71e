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
 * Static helpers that write a map to a Parcel and read it back. Every map uses the same layout: an
 * int entry count, then each entry as its key followed by its value list. A count of -1 stands for
 * a null map. Each read method must consume exactly what its write method produced, in the same
 * order, or every later field in the parcel is misread.
 */
public final class ParcelIoUtilities {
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

}
