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
 * Reads and writes maps of lists to and from a {@link Parcel}.
 * A map is written as its size followed by its key/value pairs; a size of -1 stands for a null map.
 */
@SuppressWarnings({"WeakerAccess", "DeprecatedIsStillUsed", "unused", "deprecation"})
public final class ParcelIoUtilities{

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
}
