/*
 * Maps the RealmApDevice model onto a sixteen-column Realm table keyed by a nullable serialNumber
 * string, and provides the static helpers the Realm runtime calls to create, check, copy, insert
 * and print these objects. A proxy instance wraps one table row. Its realmGet$/realmSet$ accessors
 * read and write that row through ProxyState, using column indices held in
 * RealmApDeviceColumnInfo, which validateTable resolves from the file after checking it against
 * the expected layout. createRealmObjectSchema, initTable and validateTable must agree on every
 * column's name, type and nullability. Data arrives from JSON (object or stream), from model
 * objects via copyOrUpdate/copy/update, or through bulk insert/insertOrUpdate, which write to
 * native table pointers directly; createDetachedCopy goes the other way. New proxies take their
 * realm, row and column info from BaseRealm.objectContext, which callers fill just before
 * construction and clear right after.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed subclass of the model: each instance is bound to one row and sends every field access to
 * that row instead of to Java fields, so reads and writes go straight to the stored data. The
 * suppression covers the raw ProxyState type and the many casts used throughout.
 */
@SuppressWarnings("all")
public class RealmApDeviceRealmProxy extends com.mivino.applibrary.database.RealmApDevice
        implements RealmObjectProxy, RealmApDeviceRealmProxyInterface {

    /**
     * Holds the column index of each of the sixteen fields for one opened table, plus a
     * name-to-index map handed to the base class. Accessors read these indices on every call, so
     * they must match the real file layout. Instances can be cloned or overwritten from another
     * instance with copyColumnInfoFrom.
     */
    static final class RealmApDeviceColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Each field holds the table column position of the same-named model field. The values
         * come from the file, not from declaration order, so code must go through these fields
         * rather than assume, for example, that serialNumber is column 0.
         */
        public long serialNumberIndex;
        public long ipIndex;
        public long versionIndex;
        public long labelIndex;
        public long configDefaultIndex;
        public long meshIdIndex;
        public long myClientConnectedIndex;
        public long authTokenIndex;
        public long minAppVersionIndex;
        public long labeledIndex;
        public long discoveredIndex;
        /**
         * The only date column; it is read and written with date and timestamp calls instead of
         * string ones.
         */
        public long lastTopologyDateIndex;
        public long seenBeforeIndex;
        public long macAddressIndex;
        public long mac2gAddressIndex;
        public long firmwareIndex;

        /**
         * Resolves each field's index by name in the given table and records it both in the typed
         * field and in indicesMap; path identifies the file for getValidColumnIndex, and the class
         * name is the same for every lookup.
         */
        RealmApDeviceColumnInfo(String path, Table table) {
            // Initial capacity matches the sixteen entries put below; with HashMap's default load
            // factor of 0.75 the threshold is 12, so the thirteenth put resizes once, which costs
            // time only.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(16);
            this.serialNumberIndex = getValidColumnIndex(path, table, "RealmApDevice", "serialNumber");
            indicesMap.put("serialNumber", this.serialNumberIndex);
            this.ipIndex = getValidColumnIndex(path, table, "RealmApDevice", "ip");
            indicesMap.put("ip", this.ipIndex);
            this.versionIndex = getValidColumnIndex(path, table, "RealmApDevice", "version");
            indicesMap.put("version", this.versionIndex);
            this.labelIndex = getValidColumnIndex(path, table, "RealmApDevice", "label");
            indicesMap.put("label", this.labelIndex);
            this.configDefaultIndex = getValidColumnIndex(path, table, "RealmApDevice", "configDefault");
            indicesMap.put("configDefault", this.configDefaultIndex);
            this.meshIdIndex = getValidColumnIndex(path, table, "RealmApDevice", "meshId");
            indicesMap.put("meshId", this.meshIdIndex);
            this.myClientConnectedIndex = getValidColumnIndex(path, table, "RealmApDevice", "myClientConnected");
            indicesMap.put("myClientConnected", this.myClientConnectedIndex);
            this.authTokenIndex = getValidColumnIndex(path, table, "RealmApDevice", "authToken");
            indicesMap.put("authToken", this.authTokenIndex);
            this.minAppVersionIndex = getValidColumnIndex(path, table, "RealmApDevice", "minAppVersion");
            indicesMap.put("minAppVersion", this.minAppVersionIndex);
            this.labeledIndex = getValidColumnIndex(path, table, "RealmApDevice", "labeled");
            indicesMap.put("labeled", this.labeledIndex);
            this.discoveredIndex = getValidColumnIndex(path, table, "RealmApDevice", "discovered");
            indicesMap.put("discovered", this.discoveredIndex);
            this.lastTopologyDateIndex = getValidColumnIndex(path, table, "RealmApDevice", "lastTopologyDate");
            indicesMap.put("lastTopologyDate", this.lastTopologyDateIndex);
            this.seenBeforeIndex = getValidColumnIndex(path, table, "RealmApDevice", "seenBefore");
            indicesMap.put("seenBefore", this.seenBeforeIndex);
            this.macAddressIndex = getValidColumnIndex(path, table, "RealmApDevice", "macAddress");
            indicesMap.put("macAddress", this.macAddressIndex);
            this.mac2gAddressIndex = getValidColumnIndex(path, table, "RealmApDevice", "mac2gAddress");
            indicesMap.put("mac2gAddress", this.mac2gAddressIndex);
            this.firmwareIndex = getValidColumnIndex(path, table, "RealmApDevice", "firmware");
            indicesMap.put("firmware", this.firmwareIndex);

            // The map is handed over once, after all sixteen entries are in, so the base class
            // never holds a partial mapping.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites all sixteen indices and the name map with another instance's values, so both
         * describe the same columns afterwards.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            // other must be a RealmApDeviceColumnInfo; any other ColumnInfo subtype makes this
            // cast throw ClassCastException before any field changes.
            final RealmApDeviceColumnInfo otherInfo = (RealmApDeviceColumnInfo) other;
            this.serialNumberIndex = otherInfo.serialNumberIndex;
            this.ipIndex = otherInfo.ipIndex;
            this.versionIndex = otherInfo.versionIndex;
            this.labelIndex = otherInfo.labelIndex;
            this.configDefaultIndex = otherInfo.configDefaultIndex;
            this.meshIdIndex = otherInfo.meshIdIndex;
            this.myClientConnectedIndex = otherInfo.myClientConnectedIndex;
            this.authTokenIndex = otherInfo.authTokenIndex;
            this.minAppVersionIndex = otherInfo.minAppVersionIndex;
            this.labeledIndex = otherInfo.labeledIndex;
            this.discoveredIndex = otherInfo.discoveredIndex;
            this.lastTopologyDateIndex = otherInfo.lastTopologyDateIndex;
            this.seenBeforeIndex = otherInfo.seenBeforeIndex;
            this.macAddressIndex = otherInfo.macAddressIndex;
            this.mac2gAddressIndex = otherInfo.mac2gAddressIndex;
            this.firmwareIndex = otherInfo.firmwareIndex;

            // Takes otherInfo's name map as well, so lookups by name agree with the typed indices
            // just copied.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows the base clone's result to this type, so callers get the typed index fields
         * without casting themselves.
         */
        @Override
        public final RealmApDeviceColumnInfo clone() {
            return (RealmApDeviceColumnInfo) super.clone();
        }

    }

    /**
     * Column indices for the table this row lives in; set only by injectObjectContext and read by
     * every accessor.
     */
    private RealmApDeviceColumnInfo columnInfo;
    /**
     * Binds the proxy to its realm, row, default-value flag and excluded fields. It stays null
     * until injectObjectContext runs, which may happen in the constructor or earlier, from a
     * setter called by the model's constructor.
     */
    private ProxyState proxyState;
    /**
     * Field names in the same order the schema and table declare their columns; wrapped as
     * unmodifiable so the shared static list cannot be changed through getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Built once when the class loads; sixteen names, one per column.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("serialNumber");
        fieldNames.add("ip");
        fieldNames.add("version");
        fieldNames.add("label");
        fieldNames.add("configDefault");
        fieldNames.add("meshId");
        fieldNames.add("myClientConnected");
        fieldNames.add("authToken");
        fieldNames.add("minAppVersion");
        fieldNames.add("labeled");
        fieldNames.add("discovered");
        fieldNames.add("lastTopologyDate");
        fieldNames.add("seenBefore");
        fieldNames.add("macAddress");
        fieldNames.add("mac2gAddress");
        fieldNames.add("firmware");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private: proxies are created by code that has first filled BaseRealm.objectContext
     * with the target realm and row, as copyOrUpdate and createOrUpdateUsingJsonObject do around
     * their constructor calls.
     */
    RealmApDeviceRealmProxy() {
        // The superclass constructor runs first and may already have called an accessor that
        // injected the context. These fields have no initializers, so that state survives into
        // this body and must not be injected a second time.
        if (proxyState == null) {
            injectObjectContext();
        }
        // From here on, setters write through to the row in the normal way; before this call they
        // only apply model defaults, and only when acceptDefaultValue is true.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the caller-prepared context into this proxy: column info, realm, row, whether
     * constructor defaults may be written, and excluded fields. It must run before any accessor
     * touches the row, so every accessor calls it lazily while proxyState is still null.
     */
    private void injectObjectContext() {
        // The context is read, not consumed; callers clear it themselves after the proxy is built.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds this class's column info; a context filled for
        // another model would throw ClassCastException here.
        this.columnInfo = (RealmApDeviceColumnInfo) context.getColumnInfo();
        // A fresh ProxyState per proxy; the setters below fill in everything it needs from the
        // context.
        this.proxyState = new ProxyState<com.mivino.applibrary.database.RealmApDevice>(com.mivino.applibrary.database.RealmApDevice.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key string from the row; it can be null, because the key column is created
     * nullable and validateTable requires that.
     */
    @SuppressWarnings("cast")
    public String realmGet$serialNumber() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        // The owning realm is checked before the row is read; every getter and every
        // post-construction setter does this first.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.serialNumberIndex);
    }

    /**
     * The primary key is fixed once the row exists. During construction any value is dropped;
     * afterwards every call throws a RealmException, even when value equals the current key. Rows
     * get their key only through createObjectInternal or addEmptyRowWithPrimaryKey.
     */
    public void realmSet$serialNumber(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // If checkIfValid rejects the realm, that failure comes before the primary-key exception
        // below.
        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'serialNumber' cannot be changed after object was created.");
    }

    /**
     * Returns the stored ip string, or null for a null cell.
     */
    @SuppressWarnings("cast")
    public String realmGet$ip() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.ipIndex);
    }

    /**
     * Setter pattern shared by every nullable string field. While the proxy is under construction
     * the value is a model default: it is written through the Table only when acceptDefaultValue
     * is set, then the method returns. Afterwards the realm is checked and the row updated, with
     * null stored as a null cell. For example, a model constructor assigning ip = "x" writes it
     * for a new row but is discarded when the proxy wraps an existing row with acceptDefaultValue
     * false.
     */
    public void realmSet$ip(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            // acceptDefaultValue is false when an existing row is wrapped (copyOrUpdate and the
            // JSON update path pass false), so constructor defaults cannot overwrite stored data.
            if (proxyState.getAcceptDefaultValue$realm()) {
                if (value == null) {
                    // During construction the write goes through getTable() with the row's index
                    // and a trailing true flag, instead of through the row accessor used after
                    // construction.
                    proxyState.getRow$realm().getTable().setNull(columnInfo.ipIndex, proxyState.getRow$realm().getIndex(), true);
                } else {
                    proxyState.getRow$realm().getTable().setString(columnInfo.ipIndex, proxyState.getRow$realm().getIndex(), value, true);
                }
            }
            // Returning here skips both the validity check and the normal write, so a
            // construction-time default is applied at most once.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // A null value becomes a null cell via setNull; initTable creates the ip column nullable,
        // and validateTable rejects a file where it is not.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ipIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ipIndex, value);
        }
    }

    /**
     * Returns the version string from its own column; null when the cell is null.
     */
    @SuppressWarnings("cast")
    public String realmGet$version() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.versionIndex);
    }

    /**
     * Applies realmSet$ip's rules to the version column: a default is written only for rows that
     * accept defaults, and after construction null is stored as a null cell.
     */
    public void realmSet$version(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                if (value == null) {
                    proxyState.getRow$realm().getTable().setNull(columnInfo.versionIndex, proxyState.getRow$realm().getIndex(), true);
                } else {
                    proxyState.getRow$realm().getTable().setString(columnInfo.versionIndex, proxyState.getRow$realm().getIndex(), value, true);
                }
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.versionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.versionIndex, value);
        }
    }

    /**
     * Reads label from the row on each call; nothing is held in a Java field, so each call sees
     * the current stored value.
     */
    @SuppressWarnings("cast")
    public String realmGet$label() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.labelIndex);
    }

    /**
     * label setter: during construction a model default is applied only with acceptDefaultValue;
     * afterwards null clears the stored label and a string replaces it.
     */
    public void realmSet$label(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                if (value == null) {
                    proxyState.getRow$realm().getTable().setNull(columnInfo.labelIndex, proxyState.getRow$realm().getIndex(), true);
                } else {
                    proxyState.getRow$realm().getTable().setString(columnInfo.labelIndex, proxyState.getRow$realm().getIndex(), value, true);
                }
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.labelIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.labelIndex, value);
        }
    }

    /**
     * Reads the non-nullable configDefault column; the primitive return type cannot express null,
     * which is why validateTable rejects a nullable column for this field.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$configDefault() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.configDefaultIndex);
    }

    /**
     * Primitive boolean setter: there is no null branch because the parameter cannot be null and
     * the column is required; otherwise it shares realmSet$ip's construction handling.
     */
    public void realmSet$configDefault(boolean value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                // A model field initializer such as configDefault = true reaches this line during
                // construction and is written only for rows that accept defaults.
                proxyState.getRow$realm().getTable().setBoolean(columnInfo.configDefaultIndex, proxyState.getRow$realm().getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.configDefaultIndex, value);
    }

    /**
     * Returns meshId or null; like every getter, it injects the context first if the model
     * constructor calls it before the proxy constructor body runs.
     */
    @SuppressWarnings("cast")
    public String realmGet$meshId() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.meshIdIndex);
    }

    /**
     * meshId follows realmSet$ip exactly; only the column index differs.
     */
    public void realmSet$meshId(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                if (value == null) {
                    proxyState.getRow$realm().getTable().setNull(columnInfo.meshIdIndex, proxyState.getRow$realm().getIndex(), true);
                } else {
                    proxyState.getRow$realm().getTable().setString(columnInfo.meshIdIndex, proxyState.getRow$realm().getIndex(), value, true);
                }
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.meshIdIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.meshIdIndex, value);
        }
    }

    /**
     * Reads myClientConnected as a plain boolean from its required column.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$myClientConnected() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.myClientConnectedIndex);
    }

    /**
     * Primitive setter for myClientConnected with the same handling as realmSet$configDefault; a
     * JSON null never reaches it, because both JSON readers throw first.
     */
    public void realmSet$myClientConnected(boolean value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                proxyState.getRow$realm().getTable().setBoolean(columnInfo.myClientConnectedIndex, proxyState.getRow$realm().getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.myClientConnectedIndex, value);
    }

    /**
     * Returns authToken as stored, null included.
     */
    @SuppressWarnings("cast")
    public String realmGet$authToken() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.authTokenIndex);
    }

    /**
     * authToken writes go through the same default and null rules as realmSet$ip.
     */
    public void realmSet$authToken(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                if (value == null) {
                    proxyState.getRow$realm().getTable().setNull(columnInfo.authTokenIndex, proxyState.getRow$realm().getIndex(), true);
                } else {
                    proxyState.getRow$realm().getTable().setString(columnInfo.authTokenIndex, proxyState.getRow$realm().getIndex(), value, true);
                }
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.authTokenIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.authTokenIndex, value);
        }
    }

    /**
     * minAppVersion getter; reads the row each time and returns null for a null cell.
     */
    @SuppressWarnings("cast")
    public String realmGet$minAppVersion() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.minAppVersionIndex);
    }

    /**
     * Same rules as realmSet$ip, applied to the minAppVersion column.
     */
    public void realmSet$minAppVersion(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                if (value == null) {
                    proxyState.getRow$realm().getTable().setNull(columnInfo.minAppVersionIndex, proxyState.getRow$realm().getIndex(), true);
                } else {
                    proxyState.getRow$realm().getTable().setString(columnInfo.minAppVersionIndex, proxyState.getRow$realm().getIndex(), value, true);
                }
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.minAppVersionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.minAppVersionIndex, value);
        }
    }

    /**
     * Reads labeled from its required boolean column.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$labeled() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.labeledIndex);
    }

    /**
     * labeled setter: construction-time defaults are kept only when acceptDefaultValue is true, as
     * for the other booleans.
     */
    public void realmSet$labeled(boolean value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                proxyState.getRow$realm().getTable().setBoolean(columnInfo.labeledIndex, proxyState.getRow$realm().getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.labeledIndex, value);
    }

    /**
     * Reads discovered; the column is created non-nullable, so the value is always true or false.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$discovered() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.discoveredIndex);
    }

    /**
     * discovered setter: once construction is finished, every call checks the realm and then
     * writes the value through the row.
     */
    public void realmSet$discovered(boolean value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                proxyState.getRow$realm().getTable().setBoolean(columnInfo.discoveredIndex, proxyState.getRow$realm().getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.discoveredIndex, value);
    }

    /**
     * Checks isNull first, so a null cell yields a null Date instead of being read through
     * getDate.
     */
    @SuppressWarnings("cast")
    public Date realmGet$lastTopologyDate() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.util.Date) (proxyState.getRow$realm().isNull(columnInfo.lastTopologyDateIndex) ? null : proxyState.getRow$realm().getDate(columnInfo.lastTopologyDateIndex));
    }

    /**
     * Dates follow realmSet$ip's pattern but are written with setDate; null clears the cell.
     */
    public void realmSet$lastTopologyDate(Date value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                if (value == null) {
                    proxyState.getRow$realm().getTable().setNull(columnInfo.lastTopologyDateIndex, proxyState.getRow$realm().getIndex(), true);
                } else {
                    proxyState.getRow$realm().getTable().setDate(columnInfo.lastTopologyDateIndex, proxyState.getRow$realm().getIndex(), value, true);
                }
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastTopologyDateIndex);
        } else {
            proxyState.getRow$realm().setDate(columnInfo.lastTopologyDateIndex, value);
        }
    }

    /**
     * Reads seenBefore from its required boolean column.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$seenBefore() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.seenBeforeIndex);
    }

    /**
     * seenBefore setter, the same in shape as realmSet$configDefault.
     */
    public void realmSet$seenBefore(boolean value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                proxyState.getRow$realm().getTable().setBoolean(columnInfo.seenBeforeIndex, proxyState.getRow$realm().getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.seenBeforeIndex, value);
    }

    /**
     * Returns macAddress or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$macAddress() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.macAddressIndex);
    }

    /**
     * macAddress setter following realmSet$ip's construction and null rules.
     */
    public void realmSet$macAddress(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                if (value == null) {
                    proxyState.getRow$realm().getTable().setNull(columnInfo.macAddressIndex, proxyState.getRow$realm().getIndex(), true);
                } else {
                    proxyState.getRow$realm().getTable().setString(columnInfo.macAddressIndex, proxyState.getRow$realm().getIndex(), value, true);
                }
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.macAddressIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.macAddressIndex, value);
        }
    }

    /**
     * Returns mac2gAddress or null; it has its own index, separate from macAddress.
     */
    @SuppressWarnings("cast")
    public String realmGet$mac2gAddress() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mac2gAddressIndex);
    }

    /**
     * mac2gAddress setter with the same pattern as realmSet$ip.
     */
    public void realmSet$mac2gAddress(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                if (value == null) {
                    proxyState.getRow$realm().getTable().setNull(columnInfo.mac2gAddressIndex, proxyState.getRow$realm().getIndex(), true);
                } else {
                    proxyState.getRow$realm().getTable().setString(columnInfo.mac2gAddressIndex, proxyState.getRow$realm().getIndex(), value, true);
                }
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mac2gAddressIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.mac2gAddressIndex, value);
        }
    }

    /**
     * Returns firmware or null.
     */
    @SuppressWarnings("cast")
    public String realmGet$firmware() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.firmwareIndex);
    }

    /**
     * firmware setter with realmSet$ip's rules; firmware is the last of the sixteen columns.
     */
    public void realmSet$firmware(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                if (value == null) {
                    proxyState.getRow$realm().getTable().setNull(columnInfo.firmwareIndex, proxyState.getRow$realm().getIndex(), true);
                } else {
                    proxyState.getRow$realm().getTable().setString(columnInfo.firmwareIndex, proxyState.getRow$realm().getIndex(), value, true);
                }
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.firmwareIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.firmwareIndex, value);
        }
    }

    /**
     * Registers the RealmApDevice class in a RealmSchema the first time and returns the existing
     * definition on later calls, so repeated calls add nothing twice. Property order and flags
     * follow initTable: serialNumber alone has the two flags after its type set, the five booleans
     * have the last flag set, and the strings and the date have it clear, matching which columns
     * initTable makes non-nullable.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        // An existing class is returned unchanged; nothing here compares its properties with the
        // list below.
        if (!realmSchema.contains("RealmApDevice")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("RealmApDevice");
            realmObjectSchema.add(new Property("serialNumber", RealmFieldType.STRING, true, true, false));
            realmObjectSchema.add(new Property("ip", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("version", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("label", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("configDefault", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.add(new Property("meshId", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("myClientConnected", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.add(new Property("authToken", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("minAppVersion", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("labeled", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.add(new Property("discovered", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.add(new Property("lastTopologyDate", RealmFieldType.DATE, false, false, false));
            realmObjectSchema.add(new Property("seenBefore", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.add(new Property("macAddress", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("mac2gAddress", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("firmware", RealmFieldType.STRING, false, false, false));
            // Returns the definition just built, with sixteen properties.
            return realmObjectSchema;
        }
        return realmSchema.get("RealmApDevice");
    }

    /**
     * Creates the backing table with all sixteen columns on first use, or returns the existing
     * table untouched. The nullable flag passed to addColumn is true for every string and for the
     * date, and false for the five booleans: the same rules validateTable enforces when the file
     * is reopened.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        // The table name carries the class_ prefix that getTableName and validateTable also use;
        // all three must stay in step.
        if (!sharedRealm.hasTable("class_RealmApDevice")) {
            Table table = sharedRealm.getTable("class_RealmApDevice");
            table.addColumn(RealmFieldType.STRING, "serialNumber", true);
            table.addColumn(RealmFieldType.STRING, "ip", true);
            table.addColumn(RealmFieldType.STRING, "version", true);
            table.addColumn(RealmFieldType.STRING, "label", true);
            table.addColumn(RealmFieldType.BOOLEAN, "configDefault", false);
            table.addColumn(RealmFieldType.STRING, "meshId", true);
            table.addColumn(RealmFieldType.BOOLEAN, "myClientConnected", false);
            table.addColumn(RealmFieldType.STRING, "authToken", true);
            table.addColumn(RealmFieldType.STRING, "minAppVersion", true);
            table.addColumn(RealmFieldType.BOOLEAN, "labeled", false);
            table.addColumn(RealmFieldType.BOOLEAN, "discovered", false);
            table.addColumn(RealmFieldType.DATE, "lastTopologyDate", true);
            table.addColumn(RealmFieldType.BOOLEAN, "seenBefore", false);
            table.addColumn(RealmFieldType.STRING, "macAddress", true);
            table.addColumn(RealmFieldType.STRING, "mac2gAddress", true);
            table.addColumn(RealmFieldType.STRING, "firmware", true);
            // The search index is added before setPrimaryKey, and validateTable later requires
            // both on serialNumber, so dropping either step makes reopened files fail validation.
            table.addSearchIndex(table.getColumnIndex("serialNumber"));
            table.setPrimaryKey("serialNumber");
            return table;
        }
        // Existing table: no columns are added or checked here; validateTable does that.
        return sharedRealm.getTable("class_RealmApDevice");
    }

    /**
     * Checks an existing file against this model and returns the resolved column indices for the
     * accessors. It throws RealmMigrationNeededException when the table is missing, has fewer than
     * sixteen columns, has extra columns without allowExtraColumns, or when any field is absent,
     * of the wrong type, or of the wrong nullability. serialNumber must also be the primary key
     * and carry a search index.
     */
    public static RealmApDeviceColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Table presence is checked before anything is read from it; the file path goes into each
        // exception so the message names the file.
        if (!sharedRealm.hasTable("class_RealmApDevice")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'RealmApDevice' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_RealmApDevice");
        final long columnCount = table.getColumnCount();
        // Column count gate: 15 columns always fails; 17 columns is only logged at debug level
        // when allowExtraColumns is true, and fails otherwise; exactly 16 skips the block.
        if (columnCount != 16) {
            if (columnCount < 16) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 16 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 16 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 16 but was " + columnCount);
            }
        }
        // Name-to-type map over every column, extra ones included, so each field below is found by
        // name and column order does not matter.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability tests below need the resolved
        // indices.
        final RealmApDeviceColumnInfo columnInfo = new RealmApDeviceColumnInfo(sharedRealm.getPath(), table);

        // The serialNumber block runs five checks in order: present, STRING, nullable, primary
        // key, search index. Its nullability test accepts only a nullable column, matching the
        // nullable key that initTable creates.
        if (!columnTypes.containsKey("serialNumber")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'serialNumber' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("serialNumber") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'serialNumber' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.serialNumberIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "@PrimaryKey field 'serialNumber' does not support null values in the existing Realm file. Migrate using RealmObjectSchema.setNullable(), or mark the field as @Required.");
        }
        // getPrimaryKey's column index is compared with serialNumber's index from the name lookup;
        // any other key column, or none, fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("serialNumber")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'serialNumber' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("serialNumber"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'serialNumber' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // Each string field below repeats presence, STRING type and a must-be-nullable check,
        // since the getters and setters pass null through to these columns.
        if (!columnTypes.containsKey("ip")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ip' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ip") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'ip' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.ipIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ip' is required. Either set @Required to field 'ip' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("version")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'version' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("version") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'version' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.versionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'version' is required. Either set @Required to field 'version' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("label")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'label' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("label") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'label' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.labelIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'label' is required. Either set @Required to field 'label' or migrate using RealmObjectSchema.setNullable().");
        }
        // Boolean fields invert the nullability check: a nullable column is rejected, because the
        // primitive boolean accessors cannot represent null.
        if (!columnTypes.containsKey("configDefault")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'configDefault' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("configDefault") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'configDefault' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.configDefaultIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'configDefault' does support null values in the existing Realm file. Use corresponding boxed type for field 'configDefault' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("meshId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'meshId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("meshId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'meshId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.meshIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'meshId' is required. Either set @Required to field 'meshId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("myClientConnected")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'myClientConnected' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("myClientConnected") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'myClientConnected' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.myClientConnectedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'myClientConnected' does support null values in the existing Realm file. Use corresponding boxed type for field 'myClientConnected' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("authToken")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'authToken' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("authToken") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'authToken' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.authTokenIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'authToken' is required. Either set @Required to field 'authToken' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("minAppVersion")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'minAppVersion' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("minAppVersion") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'minAppVersion' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.minAppVersionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'minAppVersion' is required. Either set @Required to field 'minAppVersion' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("labeled")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'labeled' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("labeled") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'labeled' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.labeledIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'labeled' does support null values in the existing Realm file. Use corresponding boxed type for field 'labeled' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("discovered")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'discovered' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("discovered") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'discovered' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.discoveredIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'discovered' does support null values in the existing Realm file. Use corresponding boxed type for field 'discovered' or migrate using RealmObjectSchema.setNullable().");
        }
        // The date field is checked against RealmFieldType.DATE and must be nullable, matching
        // realmGet$lastTopologyDate's null handling.
        if (!columnTypes.containsKey("lastTopologyDate")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'lastTopologyDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastTopologyDate") != RealmFieldType.DATE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Date' for field 'lastTopologyDate' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.lastTopologyDateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'lastTopologyDate' is required. Either set @Required to field 'lastTopologyDate' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("seenBefore")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'seenBefore' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("seenBefore") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'seenBefore' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.seenBeforeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'seenBefore' does support null values in the existing Realm file. Use corresponding boxed type for field 'seenBefore' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("macAddress")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'macAddress' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("macAddress") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'macAddress' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.macAddressIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'macAddress' is required. Either set @Required to field 'macAddress' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("mac2gAddress")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'mac2gAddress' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mac2gAddress") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'mac2gAddress' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mac2gAddressIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'mac2gAddress' is required. Either set @Required to field 'mac2gAddress' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("firmware")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'firmware' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("firmware") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'firmware' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.firmwareIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'firmware' is required. Either set @Required to field 'firmware' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when every check has passed; the returned indices are what the accessors
        // later read through columnInfo.
        return columnInfo;
    }

    /**
     * Name of the backing table: the model name with the class_ prefix used by initTable and
     * validateTable.
     */
    public static String getTableName() {
        return "class_RealmApDevice";
    }

    /**
     * Returns the shared unmodifiable list; callers that need to change it must copy it first.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed object from a JSONObject. With update true it first looks for a
     * row whose serialNumber matches and wraps it; otherwise, or when none matches, it creates a
     * new row with that key. Only keys present in the JSON are written, so on update absent keys
     * keep their stored values. serialNumber is never written through its setter, because the key
     * is fixed at creation.
     */
    @SuppressWarnings("cast")
    public static com.mivino.applibrary.database.RealmApDevice createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // No fields are excluded when a new object is created here.
        final List<String> excludeFields = Collections.<String> emptyList();
        com.mivino.applibrary.database.RealmApDevice obj = null;
        if (update) {
            Table table = realm.getTable(com.mivino.applibrary.database.RealmApDevice.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true for a missing key, so with update true a JSON object
            // lacking serialNumber searches for the row whose key is null. If that row exists it
            // is updated; otherwise the missing key leads to the exception below.
            if (json.isNull("serialNumber")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("serialNumber"));
            }
            // NO_MATCH means there is no existing row; obj stays null and the creation path below
            // runs.
            if (rowIndex != Table.NO_MATCH) {
                // The context is filled only long enough for the proxy constructor to read it,
                // with acceptDefaultValue false so the model's constructor defaults do not
                // overwrite the existing row. The finally block clears it even if construction
                // throws, so no later construction inherits it.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(com.mivino.applibrary.database.RealmApDevice.class), false, Collections.<String> emptyList());
                    obj = new io.realm.RealmApDeviceRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Creation path: reached when update is false or no row matched.
        if (obj == null) {
            // has is used here rather than isNull, so an explicit null key is allowed and creates
            // a row with a null key, while an absent key is rejected.
            if (!json.has("serialNumber")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'serialNumber'.");
            }
            if (json.isNull("serialNumber")) {
                obj = (io.realm.RealmApDeviceRealmProxy)realm.createObjectInternal(com.mivino.applibrary.database.RealmApDevice.class, null, true, excludeFields);
            } else {
                obj = (io.realm.RealmApDeviceRealmProxy)realm.createObjectInternal(com.mivino.applibrary.database.RealmApDevice.class, json.getString("serialNumber"), true, excludeFields);
            }
        }
        // Each optional field is written only when its key is present; an explicit JSON null
        // clears a nullable field, so {"ip": null} stores a null ip.
        if (json.has("ip")) {
            if (json.isNull("ip")) {
                ((RealmApDeviceRealmProxyInterface) obj).realmSet$ip(null);
            } else {
                ((RealmApDeviceRealmProxyInterface) obj).realmSet$ip((String) json.getString("ip"));
            }
        }
        if (json.has("version")) {
            if (json.isNull("version")) {
                ((RealmApDeviceRealmProxyInterface) obj).realmSet$version(null);
            } else {
                ((RealmApDeviceRealmProxyInterface) obj).realmSet$version((String) json.getString("version"));
            }
        }
        if (json.has("label")) {
            if (json.isNull("label")) {
                ((RealmApDeviceRealmProxyInterface) obj).realmSet$label(null);
            } else {
                ((RealmApDeviceRealmProxyInterface) obj).realmSet$label((String) json.getString("label"));
            }
        }
        // A null for a boolean field throws IllegalArgumentException; the fields handled earlier
        // in this method have already been written to the row by then, and this method does not
        // undo them.
        if (json.has("configDefault")) {
            if (json.isNull("configDefault")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'configDefault' to null.");
            } else {
                ((RealmApDeviceRealmProxyInterface) obj).realmSet$configDefault((boolean) json.getBoolean("configDefault"));
            }
        }
        if (json.has("meshId")) {
            if (json.isNull("meshId")) {
                ((RealmApDeviceRealmProxyInterface) obj).realmSet$meshId(null);
            } else {
                ((RealmApDeviceRealmProxyInterface) obj).realmSet$meshId((String) json.getString("meshId"));
            }
        }
        if (json.has("myClientConnected")) {
            if (json.isNull("myClientConnected")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'myClientConnected' to null.");
            } else {
                ((RealmApDeviceRealmProxyInterface) obj).realmSet$myClientConnected((boolean) json.getBoolean("myClientConnected"));
            }
        }
        if (json.has("authToken")) {
            if (json.isNull("authToken")) {
                ((RealmApDeviceRealmProxyInterface) obj).realmSet$authToken(null);
            } else {
                ((RealmApDeviceRealmProxyInterface) obj).realmSet$authToken((String) json.getString("authToken"));
            }
        }
        if (json.has("minAppVersion")) {
            if (json.isNull("minAppVersion")) {
                ((RealmApDeviceRealmProxyInterface) obj).realmSet$minAppVersion(null);
            } else {
                ((RealmApDeviceRealmProxyInterface) obj).realmSet$minAppVersion((String) json.getString("minAppVersion"));
            }
        }
        if (json.has("labeled")) {
            if (json.isNull("labeled")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'labeled' to null.");
            } else {
                ((RealmApDeviceRealmProxyInterface) obj).realmSet$labeled((boolean) json.getBoolean("labeled"));
            }
        }
        if (json.has("discovered")) {
            if (json.isNull("discovered")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'discovered' to null.");
            } else {
                ((RealmApDeviceRealmProxyInterface) obj).realmSet$discovered((boolean) json.getBoolean("discovered"));
            }
        }
        if (json.has("lastTopologyDate")) {
            if (json.isNull("lastTopologyDate")) {
                ((RealmApDeviceRealmProxyInterface) obj).realmSet$lastTopologyDate(null);
            } else {
                // lastTopologyDate accepts either form: a string is parsed by
                // JsonUtils.stringToDate, and anything else is read with getLong as milliseconds,
                // so 1000 becomes a Date one second after the epoch.
                Object timestamp = json.get("lastTopologyDate");
                if (timestamp instanceof String) {
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$lastTopologyDate(JsonUtils.stringToDate((String) timestamp));
                } else {
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$lastTopologyDate(new Date(json.getLong("lastTopologyDate")));
                }
            }
        }
        if (json.has("seenBefore")) {
            if (json.isNull("seenBefore")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'seenBefore' to null.");
            } else {
                ((RealmApDeviceRealmProxyInterface) obj).realmSet$seenBefore((boolean) json.getBoolean("seenBefore"));
            }
        }
        if (json.has("macAddress")) {
            if (json.isNull("macAddress")) {
                ((RealmApDeviceRealmProxyInterface) obj).realmSet$macAddress(null);
            } else {
                ((RealmApDeviceRealmProxyInterface) obj).realmSet$macAddress((String) json.getString("macAddress"));
            }
        }
        if (json.has("mac2gAddress")) {
            if (json.isNull("mac2gAddress")) {
                ((RealmApDeviceRealmProxyInterface) obj).realmSet$mac2gAddress(null);
            } else {
                ((RealmApDeviceRealmProxyInterface) obj).realmSet$mac2gAddress((String) json.getString("mac2gAddress"));
            }
        }
        if (json.has("firmware")) {
            if (json.isNull("firmware")) {
                ((RealmApDeviceRealmProxyInterface) obj).realmSet$firmware(null);
            } else {
                ((RealmApDeviceRealmProxyInterface) obj).realmSet$firmware((String) json.getString("firmware"));
            }
        }
        // Returns the proxy wrapping the created or updated row.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged model and then copies it into the
     * realm with copyToRealm, so nothing is written until the whole object has been read and the
     * primary key seen. TargetApi(11) matches the API level of android.util.JsonReader.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static com.mivino.applibrary.database.RealmApDevice createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Tracks whether serialNumber appeared at all; a JSON null counts as present.
        boolean jsonHasPrimaryKey = false;
        // Unmanaged instance: values collect here and reach the realm only in copyToRealm at the
        // end.
        final com.mivino.applibrary.database.RealmApDevice obj = new com.mivino.applibrary.database.RealmApDevice();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Keys are matched exactly and may come in any order; a repeated key overwrites the
            // earlier value, because each branch simply calls the setter again.
            if (name.equals("serialNumber")) {
                // A null token has to be consumed with skipValue, because JsonReader's nextString
                // and nextBoolean throw on a null token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$serialNumber(null);
                } else {
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$serialNumber((String) reader.nextString());
                }
                // Set for null and non-null keys alike, which is why a null serialNumber still
                // passes the check after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("ip")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$ip(null);
                } else {
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$ip((String) reader.nextString());
                }
            } else if (name.equals("version")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$version(null);
                } else {
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$version((String) reader.nextString());
                }
            } else if (name.equals("label")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$label(null);
                } else {
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$label((String) reader.nextString());
                }
            } else if (name.equals("configDefault")) {
                // Nulls for boolean fields are consumed and then rejected, stopping the read;
                // copyToRealm has not run yet, so this method has written nothing to the realm.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'configDefault' to null.");
                } else {
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$configDefault((boolean) reader.nextBoolean());
                }
            } else if (name.equals("meshId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$meshId(null);
                } else {
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$meshId((String) reader.nextString());
                }
            } else if (name.equals("myClientConnected")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'myClientConnected' to null.");
                } else {
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$myClientConnected((boolean) reader.nextBoolean());
                }
            } else if (name.equals("authToken")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$authToken(null);
                } else {
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$authToken((String) reader.nextString());
                }
            } else if (name.equals("minAppVersion")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$minAppVersion(null);
                } else {
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$minAppVersion((String) reader.nextString());
                }
            } else if (name.equals("labeled")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'labeled' to null.");
                } else {
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$labeled((boolean) reader.nextBoolean());
                }
            } else if (name.equals("discovered")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'discovered' to null.");
                } else {
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$discovered((boolean) reader.nextBoolean());
                }
            } else if (name.equals("lastTopologyDate")) {
                // lastTopologyDate dispatch on the token type: null clears the field, a NUMBER is
                // read as epoch milliseconds, and any other token is read as a string and parsed
                // by JsonUtils.stringToDate.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$lastTopologyDate(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        ((RealmApDeviceRealmProxyInterface) obj).realmSet$lastTopologyDate(new Date(timestamp));
                    }
                } else {
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$lastTopologyDate(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("seenBefore")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'seenBefore' to null.");
                } else {
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$seenBefore((boolean) reader.nextBoolean());
                }
            } else if (name.equals("macAddress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$macAddress(null);
                } else {
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$macAddress((String) reader.nextString());
                }
            } else if (name.equals("mac2gAddress")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$mac2gAddress(null);
                } else {
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$mac2gAddress((String) reader.nextString());
                }
            } else if (name.equals("firmware")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$firmware(null);
                } else {
                    ((RealmApDeviceRealmProxyInterface) obj).realmSet$firmware((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped whole, nested objects and arrays included, so extra
                // JSON data is tolerated.
                reader.skipValue();
            }
        }
        // endObject runs before the key check, so the reader is already past this object even when
        // the exception below is thrown.
        reader.endObject();
        // Without serialNumber the object cannot be copied in, since the key is set only at
        // creation; {"ip":"x"} fails here.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'serialNumber'.");
        }
        // copyToRealm creates the managed row and returns the managed copy; the unmanaged obj
        // itself is not returned.
        com.mivino.applibrary.database.RealmApDevice realmObj = realm.copyToRealm(obj);
        return realmObj;
    }

    /**
     * Returns a managed object for object, with four outcomes: reject it if it belongs to a realm
     * on another thread; return it unchanged if it already belongs to a realm with this path;
     * return a result already in the cache; or else copy it into a new row, or update the existing
     * row with the same serialNumber. For example, with update true and serialNumber "A1" absent
     * from the table, canUpdate drops to false and copy creates the row.
     */
    public static com.mivino.applibrary.database.RealmApDevice copyOrUpdate(Realm realm, com.mivino.applibrary.database.RealmApDevice object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The thread check comes first, so an object managed by another thread's instance of the
        // same file is rejected rather than returned by the path check below.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same file path means the object is already stored there; no copy is made and the same
        // instance comes back.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // Fetched before the cache lookup, but used only if an existing row must be wrapped below.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The caller's cache maps source objects to managed results, so an object reached twice
        // yields the same managed instance.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.mivino.applibrary.database.RealmApDevice) cachedRealmObject;
        } else {
            com.mivino.applibrary.database.RealmApDevice realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.mivino.applibrary.database.RealmApDevice.class);
                long pkColumnIndex = table.getPrimaryKey();
                // The key is read from the source object and matched as null or as a string to
                // find a row to update.
                String value = ((RealmApDeviceRealmProxyInterface) object).realmGet$serialNumber();
                long rowIndex = Table.NO_MATCH;
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstString(pkColumnIndex, value);
                }
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // acceptDefaultValue is false so the proxy constructor keeps the row's
                        // stored values; the cache entry is added before update runs, and the
                        // context is cleared in finally.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(com.mivino.applibrary.database.RealmApDevice.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.RealmApDeviceRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No row has that key, so the code falls back to creating one; copy still
                    // receives the original update flag.
                    canUpdate = false;
                }
            }

            // update overwrites every non-key field on the found row; copy builds a new row.
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by newObject's serialNumber and copies the other fifteen fields into
     * it through the proxy setters, which write straight to the row because construction has
     * finished. The cache is checked again here because copy is public and may be called without
     * copyOrUpdate's check.
     */
    public static com.mivino.applibrary.database.RealmApDevice copy(Realm realm, com.mivino.applibrary.database.RealmApDevice newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.mivino.applibrary.database.RealmApDevice) cachedRealmObject;
        } else {
            // The primary key is supplied at creation because realmSet$serialNumber refuses
            // changes afterwards; no fields are excluded.
            com.mivino.applibrary.database.RealmApDevice realmObject = realm.createObjectInternal(com.mivino.applibrary.database.RealmApDevice.class, ((RealmApDeviceRealmProxyInterface) newObject).realmGet$serialNumber(), false, Collections.<String>emptyList());
            // The cache entry is recorded before the fields are copied, so another lookup of
            // newObject in the same operation finds the new row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$ip(((RealmApDeviceRealmProxyInterface) newObject).realmGet$ip());
            ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$version(((RealmApDeviceRealmProxyInterface) newObject).realmGet$version());
            ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$label(((RealmApDeviceRealmProxyInterface) newObject).realmGet$label());
            ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$configDefault(((RealmApDeviceRealmProxyInterface) newObject).realmGet$configDefault());
            ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$meshId(((RealmApDeviceRealmProxyInterface) newObject).realmGet$meshId());
            ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$myClientConnected(((RealmApDeviceRealmProxyInterface) newObject).realmGet$myClientConnected());
            ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$authToken(((RealmApDeviceRealmProxyInterface) newObject).realmGet$authToken());
            ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$minAppVersion(((RealmApDeviceRealmProxyInterface) newObject).realmGet$minAppVersion());
            ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$labeled(((RealmApDeviceRealmProxyInterface) newObject).realmGet$labeled());
            ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$discovered(((RealmApDeviceRealmProxyInterface) newObject).realmGet$discovered());
            ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$lastTopologyDate(((RealmApDeviceRealmProxyInterface) newObject).realmGet$lastTopologyDate());
            ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$seenBefore(((RealmApDeviceRealmProxyInterface) newObject).realmGet$seenBefore());
            ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$macAddress(((RealmApDeviceRealmProxyInterface) newObject).realmGet$macAddress());
            ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$mac2gAddress(((RealmApDeviceRealmProxyInterface) newObject).realmGet$mac2gAddress());
            ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$firmware(((RealmApDeviceRealmProxyInterface) newObject).realmGet$firmware());
            // Nullable fields are copied as they are, so a null in newObject becomes a null cell
            // in the new row.
            return realmObject;
        }
    }

    /**
     * Writes one object into the table through native pointers, without creating a proxy, and
     * returns the row index. An object already stored in this realm's file just returns its own
     * row index. Otherwise serialNumber must be new: a match goes to
     * throwDuplicatePrimaryKeyException. Null strings and dates are skipped rather than written,
     * leaving the new row's initial cell values.
     */
    public static long insert(Realm realm, com.mivino.applibrary.database.RealmApDevice object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.mivino.applibrary.database.RealmApDevice.class);
        // The native pointer and column info are fetched once and reused by every setter below.
        long tableNativePtr = table.getNativeTablePointer();
        RealmApDeviceColumnInfo columnInfo = (RealmApDeviceColumnInfo) realm.schema.getColumnInfo(com.mivino.applibrary.database.RealmApDevice.class);
        long rowIndex = Table.NO_MATCH;
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((RealmApDeviceRealmProxyInterface) object).realmGet$serialNumber();
        // A null key is matched with nativeFindFirstNull, a non-null one with
        // nativeFindFirstString.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // insert never updates: a new key gets a new row from addEmptyRowWithPrimaryKey, and an
        // existing key raises the duplicate-key exception, so inserting serialNumber "A1" twice
        // fails on the second call.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached for this object so later lookups in the same operation map it to
        // its row.
        cache.put(object, rowIndex);
        String realmGet$ip = ((RealmApDeviceRealmProxyInterface) object).realmGet$ip();
        // Skipping null is enough here because the row was just added; insertOrUpdate writes
        // explicit nulls instead because it may reuse a row that already has values.
        if (realmGet$ip != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ipIndex, rowIndex, realmGet$ip, false);
        }
        String realmGet$version = ((RealmApDeviceRealmProxyInterface) object).realmGet$version();
        if (realmGet$version != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.versionIndex, rowIndex, realmGet$version, false);
        }
        String realmGet$label = ((RealmApDeviceRealmProxyInterface) object).realmGet$label();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, realmGet$label, false);
        }
        // Booleans are always written, since a primitive has no null to skip.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.configDefaultIndex, rowIndex, ((RealmApDeviceRealmProxyInterface) object).realmGet$configDefault(), false);
        String realmGet$meshId = ((RealmApDeviceRealmProxyInterface) object).realmGet$meshId();
        if (realmGet$meshId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meshIdIndex, rowIndex, realmGet$meshId, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.myClientConnectedIndex, rowIndex, ((RealmApDeviceRealmProxyInterface) object).realmGet$myClientConnected(), false);
        String realmGet$authToken = ((RealmApDeviceRealmProxyInterface) object).realmGet$authToken();
        if (realmGet$authToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.authTokenIndex, rowIndex, realmGet$authToken, false);
        }
        String realmGet$minAppVersion = ((RealmApDeviceRealmProxyInterface) object).realmGet$minAppVersion();
        if (realmGet$minAppVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.minAppVersionIndex, rowIndex, realmGet$minAppVersion, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.labeledIndex, rowIndex, ((RealmApDeviceRealmProxyInterface) object).realmGet$labeled(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.discoveredIndex, rowIndex, ((RealmApDeviceRealmProxyInterface) object).realmGet$discovered(), false);
        java.util.Date realmGet$lastTopologyDate = ((RealmApDeviceRealmProxyInterface) object).realmGet$lastTopologyDate();
        if (realmGet$lastTopologyDate != null) {
            // The date is stored through nativeSetTimestamp as its getTime value in milliseconds.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastTopologyDateIndex, rowIndex, realmGet$lastTopologyDate.getTime(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.seenBeforeIndex, rowIndex, ((RealmApDeviceRealmProxyInterface) object).realmGet$seenBefore(), false);
        String realmGet$macAddress = ((RealmApDeviceRealmProxyInterface) object).realmGet$macAddress();
        if (realmGet$macAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.macAddressIndex, rowIndex, realmGet$macAddress, false);
        }
        String realmGet$mac2gAddress = ((RealmApDeviceRealmProxyInterface) object).realmGet$mac2gAddress();
        if (realmGet$mac2gAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mac2gAddressIndex, rowIndex, realmGet$mac2gAddress, false);
        }
        String realmGet$firmware = ((RealmApDeviceRealmProxyInterface) object).realmGet$firmware();
        if (realmGet$firmware != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firmwareIndex, rowIndex, realmGet$firmware, false);
        }
        // Returns the index of the row just created.
        return rowIndex;
    }

    /**
     * Batch form of insert: the table pointer, column info and key column are looked up once, then
     * each object from the iterator is written as in the single-object insert. Objects already in
     * the cache are skipped, so one instance appearing twice is written once; two distinct
     * instances sharing a serialNumber make the second raise the duplicate-key exception.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.mivino.applibrary.database.RealmApDevice.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmApDeviceColumnInfo columnInfo = (RealmApDeviceColumnInfo) realm.schema.getColumnInfo(com.mivino.applibrary.database.RealmApDevice.class);
        // Reused across iterations; each pass sets it from the key lookup before using it.
        long rowIndex = Table.NO_MATCH;
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            com.mivino.applibrary.database.RealmApDevice object = (com.mivino.applibrary.database.RealmApDevice) objects.next();
            if (!cache.containsKey(object)) {
                // Objects already stored in this file are only recorded with their existing row
                // index; none of their fields are rewritten.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    // From here on each object follows the single-object insert step by step,
                    // including skipping null strings and dates.
                    String primaryKeyValue = ((RealmApDeviceRealmProxyInterface) object).realmGet$serialNumber();
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                    }
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                    } else {
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }
                    cache.put(object, rowIndex);
                    String realmGet$ip = ((RealmApDeviceRealmProxyInterface) object).realmGet$ip();
                    if (realmGet$ip != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.ipIndex, rowIndex, realmGet$ip, false);
                    }
                    String realmGet$version = ((RealmApDeviceRealmProxyInterface) object).realmGet$version();
                    if (realmGet$version != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.versionIndex, rowIndex, realmGet$version, false);
                    }
                    String realmGet$label = ((RealmApDeviceRealmProxyInterface) object).realmGet$label();
                    if (realmGet$label != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, realmGet$label, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.configDefaultIndex, rowIndex, ((RealmApDeviceRealmProxyInterface) object).realmGet$configDefault(), false);
                    String realmGet$meshId = ((RealmApDeviceRealmProxyInterface) object).realmGet$meshId();
                    if (realmGet$meshId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.meshIdIndex, rowIndex, realmGet$meshId, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.myClientConnectedIndex, rowIndex, ((RealmApDeviceRealmProxyInterface) object).realmGet$myClientConnected(), false);
                    String realmGet$authToken = ((RealmApDeviceRealmProxyInterface) object).realmGet$authToken();
                    if (realmGet$authToken != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.authTokenIndex, rowIndex, realmGet$authToken, false);
                    }
                    String realmGet$minAppVersion = ((RealmApDeviceRealmProxyInterface) object).realmGet$minAppVersion();
                    if (realmGet$minAppVersion != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.minAppVersionIndex, rowIndex, realmGet$minAppVersion, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.labeledIndex, rowIndex, ((RealmApDeviceRealmProxyInterface) object).realmGet$labeled(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.discoveredIndex, rowIndex, ((RealmApDeviceRealmProxyInterface) object).realmGet$discovered(), false);
                    java.util.Date realmGet$lastTopologyDate = ((RealmApDeviceRealmProxyInterface) object).realmGet$lastTopologyDate();
                    if (realmGet$lastTopologyDate != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastTopologyDateIndex, rowIndex, realmGet$lastTopologyDate.getTime(), false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.seenBeforeIndex, rowIndex, ((RealmApDeviceRealmProxyInterface) object).realmGet$seenBefore(), false);
                    String realmGet$macAddress = ((RealmApDeviceRealmProxyInterface) object).realmGet$macAddress();
                    if (realmGet$macAddress != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.macAddressIndex, rowIndex, realmGet$macAddress, false);
                    }
                    String realmGet$mac2gAddress = ((RealmApDeviceRealmProxyInterface) object).realmGet$mac2gAddress();
                    if (realmGet$mac2gAddress != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.mac2gAddressIndex, rowIndex, realmGet$mac2gAddress, false);
                    }
                    String realmGet$firmware = ((RealmApDeviceRealmProxyInterface) object).realmGet$firmware();
                    if (realmGet$firmware != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.firmwareIndex, rowIndex, realmGet$firmware, false);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but a key that already exists reuses its row, and every field is written,
     * nullable ones as explicit nulls when the source holds null. For example, an existing row
     * with ip "x" and a source with a null ip ends with a null ip. Objects already stored in this
     * realm's file return their row index unchanged.
     */
    public static long insertOrUpdate(Realm realm, com.mivino.applibrary.database.RealmApDevice object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.mivino.applibrary.database.RealmApDevice.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmApDeviceColumnInfo columnInfo = (RealmApDeviceColumnInfo) realm.schema.getColumnInfo(com.mivino.applibrary.database.RealmApDevice.class);
        long rowIndex = Table.NO_MATCH;
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((RealmApDeviceRealmProxyInterface) object).realmGet$serialNumber();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // No duplicate check: a missing key adds a row, and an existing key falls through to have
        // its fields overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        // Cached before the field writes, matching insert's order.
        cache.put(object, rowIndex);
        String realmGet$ip = ((RealmApDeviceRealmProxyInterface) object).realmGet$ip();
        if (realmGet$ip != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ipIndex, rowIndex, realmGet$ip, false);
        } else {
            // The explicit null clears any value left from the row's earlier contents.
            Table.nativeSetNull(tableNativePtr, columnInfo.ipIndex, rowIndex, false);
        }
        String realmGet$version = ((RealmApDeviceRealmProxyInterface) object).realmGet$version();
        if (realmGet$version != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.versionIndex, rowIndex, realmGet$version, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.versionIndex, rowIndex, false);
        }
        String realmGet$label = ((RealmApDeviceRealmProxyInterface) object).realmGet$label();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, realmGet$label, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.labelIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.configDefaultIndex, rowIndex, ((RealmApDeviceRealmProxyInterface) object).realmGet$configDefault(), false);
        String realmGet$meshId = ((RealmApDeviceRealmProxyInterface) object).realmGet$meshId();
        if (realmGet$meshId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.meshIdIndex, rowIndex, realmGet$meshId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.meshIdIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.myClientConnectedIndex, rowIndex, ((RealmApDeviceRealmProxyInterface) object).realmGet$myClientConnected(), false);
        String realmGet$authToken = ((RealmApDeviceRealmProxyInterface) object).realmGet$authToken();
        if (realmGet$authToken != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.authTokenIndex, rowIndex, realmGet$authToken, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.authTokenIndex, rowIndex, false);
        }
        String realmGet$minAppVersion = ((RealmApDeviceRealmProxyInterface) object).realmGet$minAppVersion();
        if (realmGet$minAppVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.minAppVersionIndex, rowIndex, realmGet$minAppVersion, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.minAppVersionIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.labeledIndex, rowIndex, ((RealmApDeviceRealmProxyInterface) object).realmGet$labeled(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.discoveredIndex, rowIndex, ((RealmApDeviceRealmProxyInterface) object).realmGet$discovered(), false);
        java.util.Date realmGet$lastTopologyDate = ((RealmApDeviceRealmProxyInterface) object).realmGet$lastTopologyDate();
        if (realmGet$lastTopologyDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastTopologyDateIndex, rowIndex, realmGet$lastTopologyDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastTopologyDateIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.seenBeforeIndex, rowIndex, ((RealmApDeviceRealmProxyInterface) object).realmGet$seenBefore(), false);
        String realmGet$macAddress = ((RealmApDeviceRealmProxyInterface) object).realmGet$macAddress();
        if (realmGet$macAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.macAddressIndex, rowIndex, realmGet$macAddress, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.macAddressIndex, rowIndex, false);
        }
        String realmGet$mac2gAddress = ((RealmApDeviceRealmProxyInterface) object).realmGet$mac2gAddress();
        if (realmGet$mac2gAddress != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mac2gAddressIndex, rowIndex, realmGet$mac2gAddress, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mac2gAddressIndex, rowIndex, false);
        }
        String realmGet$firmware = ((RealmApDeviceRealmProxyInterface) object).realmGet$firmware();
        if (realmGet$firmware != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firmwareIndex, rowIndex, realmGet$firmware, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firmwareIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch insertOrUpdate with shared lookups. The cache check means each instance is handled
     * once, while distinct instances sharing a key update the same row in turn, so the last one's
     * values remain.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.mivino.applibrary.database.RealmApDevice.class);
        long tableNativePtr = table.getNativeTablePointer();
        RealmApDeviceColumnInfo columnInfo = (RealmApDeviceColumnInfo) realm.schema.getColumnInfo(com.mivino.applibrary.database.RealmApDevice.class);
        long rowIndex = Table.NO_MATCH;
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            com.mivino.applibrary.database.RealmApDevice object = (com.mivino.applibrary.database.RealmApDevice) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    String primaryKeyValue = ((RealmApDeviceRealmProxyInterface) object).realmGet$serialNumber();
                    if (primaryKeyValue == null) {
                        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                    } else {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                    }
                    // Unlike batch insert, an existing key is not an error; its row is reused.
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                    }
                    cache.put(object, rowIndex);
                    String realmGet$ip = ((RealmApDeviceRealmProxyInterface) object).realmGet$ip();
                    if (realmGet$ip != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.ipIndex, rowIndex, realmGet$ip, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.ipIndex, rowIndex, false);
                    }
                    String realmGet$version = ((RealmApDeviceRealmProxyInterface) object).realmGet$version();
                    if (realmGet$version != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.versionIndex, rowIndex, realmGet$version, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.versionIndex, rowIndex, false);
                    }
                    String realmGet$label = ((RealmApDeviceRealmProxyInterface) object).realmGet$label();
                    if (realmGet$label != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.labelIndex, rowIndex, realmGet$label, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.labelIndex, rowIndex, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.configDefaultIndex, rowIndex, ((RealmApDeviceRealmProxyInterface) object).realmGet$configDefault(), false);
                    String realmGet$meshId = ((RealmApDeviceRealmProxyInterface) object).realmGet$meshId();
                    if (realmGet$meshId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.meshIdIndex, rowIndex, realmGet$meshId, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.meshIdIndex, rowIndex, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.myClientConnectedIndex, rowIndex, ((RealmApDeviceRealmProxyInterface) object).realmGet$myClientConnected(), false);
                    String realmGet$authToken = ((RealmApDeviceRealmProxyInterface) object).realmGet$authToken();
                    if (realmGet$authToken != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.authTokenIndex, rowIndex, realmGet$authToken, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.authTokenIndex, rowIndex, false);
                    }
                    String realmGet$minAppVersion = ((RealmApDeviceRealmProxyInterface) object).realmGet$minAppVersion();
                    if (realmGet$minAppVersion != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.minAppVersionIndex, rowIndex, realmGet$minAppVersion, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.minAppVersionIndex, rowIndex, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.labeledIndex, rowIndex, ((RealmApDeviceRealmProxyInterface) object).realmGet$labeled(), false);
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.discoveredIndex, rowIndex, ((RealmApDeviceRealmProxyInterface) object).realmGet$discovered(), false);
                    java.util.Date realmGet$lastTopologyDate = ((RealmApDeviceRealmProxyInterface) object).realmGet$lastTopologyDate();
                    if (realmGet$lastTopologyDate != null) {
                        Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastTopologyDateIndex, rowIndex, realmGet$lastTopologyDate.getTime(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.lastTopologyDateIndex, rowIndex, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.seenBeforeIndex, rowIndex, ((RealmApDeviceRealmProxyInterface) object).realmGet$seenBefore(), false);
                    String realmGet$macAddress = ((RealmApDeviceRealmProxyInterface) object).realmGet$macAddress();
                    if (realmGet$macAddress != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.macAddressIndex, rowIndex, realmGet$macAddress, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.macAddressIndex, rowIndex, false);
                    }
                    String realmGet$mac2gAddress = ((RealmApDeviceRealmProxyInterface) object).realmGet$mac2gAddress();
                    if (realmGet$mac2gAddress != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.mac2gAddressIndex, rowIndex, realmGet$mac2gAddress, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.mac2gAddressIndex, rowIndex, false);
                    }
                    String realmGet$firmware = ((RealmApDeviceRealmProxyInterface) object).realmGet$firmware();
                    if (realmGet$firmware != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.firmwareIndex, rowIndex, realmGet$firmware, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.firmwareIndex, rowIndex, false);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, with a depth limit and a cache of copies made
     * in the same operation. It returns null when realmObject is null or currentDepth exceeds
     * maxDepth, as with depth 4 and max 3. A cached copy first made at depth 2 and met again at
     * depth 3 is returned as is; met at depth 1, it is refilled and its minDepth lowered to 1.
     * This model has no link fields, so depth matters only for the cutoff.
     */
    public static com.mivino.applibrary.database.RealmApDevice createDetachedCopy(com.mivino.applibrary.database.RealmApDevice realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        com.mivino.applibrary.database.RealmApDevice unmanagedObject;
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.mivino.applibrary.database.RealmApDevice)cachedObject.object;
            }
            // The cached instance is reused and refilled rather than replaced, so references
            // already handed out see the refreshed values.
            unmanagedObject = (com.mivino.applibrary.database.RealmApDevice)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new com.mivino.applibrary.database.RealmApDevice();
            // New copies are cached with the depth at which they were made before their fields are
            // filled, so a repeat visit finds them.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((RealmApDeviceRealmProxyInterface) unmanagedObject).realmSet$serialNumber(((RealmApDeviceRealmProxyInterface) realmObject).realmGet$serialNumber());
        ((RealmApDeviceRealmProxyInterface) unmanagedObject).realmSet$ip(((RealmApDeviceRealmProxyInterface) realmObject).realmGet$ip());
        ((RealmApDeviceRealmProxyInterface) unmanagedObject).realmSet$version(((RealmApDeviceRealmProxyInterface) realmObject).realmGet$version());
        ((RealmApDeviceRealmProxyInterface) unmanagedObject).realmSet$label(((RealmApDeviceRealmProxyInterface) realmObject).realmGet$label());
        ((RealmApDeviceRealmProxyInterface) unmanagedObject).realmSet$configDefault(((RealmApDeviceRealmProxyInterface) realmObject).realmGet$configDefault());
        ((RealmApDeviceRealmProxyInterface) unmanagedObject).realmSet$meshId(((RealmApDeviceRealmProxyInterface) realmObject).realmGet$meshId());
        ((RealmApDeviceRealmProxyInterface) unmanagedObject).realmSet$myClientConnected(((RealmApDeviceRealmProxyInterface) realmObject).realmGet$myClientConnected());
        ((RealmApDeviceRealmProxyInterface) unmanagedObject).realmSet$authToken(((RealmApDeviceRealmProxyInterface) realmObject).realmGet$authToken());
        ((RealmApDeviceRealmProxyInterface) unmanagedObject).realmSet$minAppVersion(((RealmApDeviceRealmProxyInterface) realmObject).realmGet$minAppVersion());
        ((RealmApDeviceRealmProxyInterface) unmanagedObject).realmSet$labeled(((RealmApDeviceRealmProxyInterface) realmObject).realmGet$labeled());
        ((RealmApDeviceRealmProxyInterface) unmanagedObject).realmSet$discovered(((RealmApDeviceRealmProxyInterface) realmObject).realmGet$discovered());
        ((RealmApDeviceRealmProxyInterface) unmanagedObject).realmSet$lastTopologyDate(((RealmApDeviceRealmProxyInterface) realmObject).realmGet$lastTopologyDate());
        ((RealmApDeviceRealmProxyInterface) unmanagedObject).realmSet$seenBefore(((RealmApDeviceRealmProxyInterface) realmObject).realmGet$seenBefore());
        ((RealmApDeviceRealmProxyInterface) unmanagedObject).realmSet$macAddress(((RealmApDeviceRealmProxyInterface) realmObject).realmGet$macAddress());
        ((RealmApDeviceRealmProxyInterface) unmanagedObject).realmSet$mac2gAddress(((RealmApDeviceRealmProxyInterface) realmObject).realmGet$mac2gAddress());
        ((RealmApDeviceRealmProxyInterface) unmanagedObject).realmSet$firmware(((RealmApDeviceRealmProxyInterface) realmObject).realmGet$firmware());
        // All sixteen fields, primary key included, have been copied into the unmanaged instance.
        return unmanagedObject;
    }

    /**
     * Copies the fifteen non-key fields from newObject onto the managed realmObject through its
     * setters, overwriting stored values, nulls included. serialNumber is left alone because
     * copyOrUpdate found realmObject by that key. cache is not read here.
     */
    static com.mivino.applibrary.database.RealmApDevice update(Realm realm, com.mivino.applibrary.database.RealmApDevice realmObject, com.mivino.applibrary.database.RealmApDevice newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$ip(((RealmApDeviceRealmProxyInterface) newObject).realmGet$ip());
        ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$version(((RealmApDeviceRealmProxyInterface) newObject).realmGet$version());
        ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$label(((RealmApDeviceRealmProxyInterface) newObject).realmGet$label());
        ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$configDefault(((RealmApDeviceRealmProxyInterface) newObject).realmGet$configDefault());
        ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$meshId(((RealmApDeviceRealmProxyInterface) newObject).realmGet$meshId());
        ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$myClientConnected(((RealmApDeviceRealmProxyInterface) newObject).realmGet$myClientConnected());
        ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$authToken(((RealmApDeviceRealmProxyInterface) newObject).realmGet$authToken());
        ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$minAppVersion(((RealmApDeviceRealmProxyInterface) newObject).realmGet$minAppVersion());
        ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$labeled(((RealmApDeviceRealmProxyInterface) newObject).realmGet$labeled());
        ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$discovered(((RealmApDeviceRealmProxyInterface) newObject).realmGet$discovered());
        ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$lastTopologyDate(((RealmApDeviceRealmProxyInterface) newObject).realmGet$lastTopologyDate());
        ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$seenBefore(((RealmApDeviceRealmProxyInterface) newObject).realmGet$seenBefore());
        ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$macAddress(((RealmApDeviceRealmProxyInterface) newObject).realmGet$macAddress());
        ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$mac2gAddress(((RealmApDeviceRealmProxyInterface) newObject).realmGet$mac2gAddress());
        ((RealmApDeviceRealmProxyInterface) realmObject).realmSet$firmware(((RealmApDeviceRealmProxyInterface) newObject).realmGet$firmware());
        // Returns the same managed instance that was passed in.
        return realmObject;
    }

    /**
     * Produces a bracketed list of {name:value} pairs in schema order, such as RealmApDevice =
     * [{serialNumber:A1},{ip:null},...]; null values print as the text null.
     */
    @Override
    public String toString() {
        // An invalid object returns a fixed message, so no getter is called on a removed row or a
        // closed realm.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("RealmApDevice = [");
        stringBuilder.append("{serialNumber:");
        // Each nullable getter is called twice, once for the test and once for the value; both
        // calls read the row.
        stringBuilder.append(realmGet$serialNumber() != null ? realmGet$serialNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ip:");
        stringBuilder.append(realmGet$ip() != null ? realmGet$ip() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{version:");
        stringBuilder.append(realmGet$version() != null ? realmGet$version() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{label:");
        stringBuilder.append(realmGet$label() != null ? realmGet$label() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{configDefault:");
        // Booleans are appended directly as true or false.
        stringBuilder.append(realmGet$configDefault());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{meshId:");
        stringBuilder.append(realmGet$meshId() != null ? realmGet$meshId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{myClientConnected:");
        stringBuilder.append(realmGet$myClientConnected());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authToken:");
        stringBuilder.append(realmGet$authToken() != null ? realmGet$authToken() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{minAppVersion:");
        stringBuilder.append(realmGet$minAppVersion() != null ? realmGet$minAppVersion() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{labeled:");
        stringBuilder.append(realmGet$labeled());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discovered:");
        stringBuilder.append(realmGet$discovered());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastTopologyDate:");
        stringBuilder.append(realmGet$lastTopologyDate() != null ? realmGet$lastTopologyDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{seenBefore:");
        stringBuilder.append(realmGet$seenBefore());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{macAddress:");
        stringBuilder.append(realmGet$macAddress() != null ? realmGet$macAddress() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mac2gAddress:");
        stringBuilder.append(realmGet$mac2gAddress() != null ? realmGet$mac2gAddress() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{firmware:");
        stringBuilder.append(realmGet$firmware() != null ? realmGet$firmware() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the static helpers access to this proxy's realm and row for their path, thread and
     * row-index checks.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity (file path, table name, row index) rather than field values,
     * matching equals. Starting from 17, each part is folded in as 31 × result + part; the row
     * index adds (int)(rowIndex ^ (rowIndex >>> 32)), so 5 adds 5, and 4294967299 (2^32 + 3) gives
     * 4294967298 after the XOR, which narrows to 2.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // A null path or table name contributes 0 instead of throwing.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row of the same table in the same file,
     * whatever their field values; two separately fetched proxies for one row compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test means an unmanaged model instance or another proxy class never equals
        // this proxy, even with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        RealmApDeviceRealmProxy aRealmApDevice = (RealmApDeviceRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRealmApDevice.proxyState.getRealm$realm().getPath();
        // Null-tolerant path comparison: two null paths count as equal, one null and one non-null
        // do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmApDevice.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table name, so rows at the same index in
        // different files or tables stay distinct.
        if (proxyState.getRow$realm().getIndex() != aRealmApDevice.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
