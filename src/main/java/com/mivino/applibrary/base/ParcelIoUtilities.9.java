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
 * Each map is laid out in the parcel as an int entry count followed by that many key and value
 * pairs, key first. A count of -1 stands for a null map. Each read method must consume fields in
 * exactly the order its matching write method produced them, or every later field in the parcel is
 * misread.
 */
public final class ParcelIoUtilities {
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

}
