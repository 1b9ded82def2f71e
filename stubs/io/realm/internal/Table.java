package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for Realm (its native engine can't load on this JVM): a table of one model class, kept in
 * memory as a list of rows. The "native pointer" of a table is a number that the static native*
 * methods look up. Changing rows needs the write transaction of the SharedRealm the table belongs to.
 */
public class Table {
    public static final long NO_MATCH = -1;
    private static final long NO_PRIMARY_KEY = -2;

    private static final Map<Long, Table> NATIVE_TABLES = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT_POINTER = new AtomicLong(1);

    private final SharedRealm sharedRealm;
    private final String name;
    private final long nativePointer;
    private final List<String> columnNames = new ArrayList<>();
    private final List<RealmFieldType> columnTypes = new ArrayList<>();
    private final List<Boolean> columnNullable = new ArrayList<>();
    private final Set<Long> searchIndexes = new HashSet<>();
    private long primaryKeyColumn = NO_PRIMARY_KEY;
    private final List<Object[]> rows = new ArrayList<>();

    Table(SharedRealm sharedRealm, String name) {
        this.sharedRealm = sharedRealm;
        this.name = name;
        this.nativePointer = NEXT_POINTER.getAndIncrement();
        NATIVE_TABLES.put(nativePointer, this);
    }

    public String getName() {
        return name;
    }

    public long getNativeTablePointer() {
        return nativePointer;
    }

    public synchronized long size() {
        return rows.size();
    }

    // Schema

    public synchronized long addColumn(RealmFieldType type, String name, boolean isNullable) {
        if (columnNames.contains(name)) {
            throw new IllegalArgumentException("Column '" + name + "' already exists in table " + this.name);
        }
        columnNames.add(name);
        columnTypes.add(type);
        columnNullable.add(isNullable);
        for (int i = 0; i < rows.size(); i++) {
            Object[] row = rows.get(i);
            Object[] wider = new Object[row.length + 1];
            System.arraycopy(row, 0, wider, 0, row.length);
            wider[row.length] = defaultValue(columnNames.size() - 1);
            rows.set(i, wider);
        }
        return columnNames.size() - 1;
    }

    public synchronized long getColumnIndex(String columnName) {
        if (columnName == null) {
            throw new IllegalArgumentException("Column name can not be null.");
        }
        return columnNames.indexOf(columnName);
    }

    public synchronized long getColumnCount() {
        return columnNames.size();
    }

    public synchronized String getColumnName(long columnIndex) {
        return columnNames.get(column(columnIndex));
    }

    public synchronized RealmFieldType getColumnType(long columnIndex) {
        return columnTypes.get(column(columnIndex));
    }

    public synchronized boolean isColumnNullable(long columnIndex) {
        return columnNullable.get(column(columnIndex));
    }

    public synchronized void addSearchIndex(long columnIndex) {
        searchIndexes.add((long) column(columnIndex));
    }

    public synchronized boolean hasSearchIndex(long columnIndex) {
        return searchIndexes.contains(columnIndex);
    }

    public synchronized void setPrimaryKey(String columnName) {
        long columnIndex = getColumnIndex(columnName);
        if (columnIndex == NO_MATCH) {
            throw new IllegalArgumentException("Field '" + columnName + "' does not exist in table " + name);
        }
        primaryKeyColumn = columnIndex;
    }

    public synchronized long getPrimaryKey() {
        return primaryKeyColumn;
    }

    public synchronized boolean hasPrimaryKey() {
        return primaryKeyColumn != NO_PRIMARY_KEY;
    }

    // Rows

    public Row getUncheckedRow(long rowIndex) {
        return new Row(this, rowIndex);
    }

    /**
     * Adds a row holding primaryKeyValue in the primary key column and defaults elsewhere. With
     * validation, a value that is already stored is refused.
     */
    public synchronized long addEmptyRowWithPrimaryKey(Object primaryKeyValue, boolean validation) {
        sharedRealm.checkInTransaction();
        if (!hasPrimaryKey()) {
            throw new IllegalStateException(name + " has no primary key defined");
        }
        int keyColumn = (int) primaryKeyColumn;
        if (primaryKeyValue == null && !columnNullable.get(keyColumn)) {
            throw new IllegalArgumentException("Trying to set non-nullable field '" + columnNames.get(keyColumn) + "' to null.");
        }
        if (primaryKeyValue != null && columnTypes.get(keyColumn) == RealmFieldType.STRING && !(primaryKeyValue instanceof String)) {
            throw new IllegalArgumentException("Primary key value is not a String: " + primaryKeyValue);
        }
        if (validation && findFirst(keyColumn, primaryKeyValue) != NO_MATCH) {
            throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        Object[] row = new Object[columnNames.size()];
        for (int i = 0; i < row.length; i++) {
            row[i] = defaultValue(i);
        }
        row[keyColumn] = primaryKeyValue;
        rows.add(row);
        return rows.size() - 1;
    }

    public synchronized long findFirstNull(long columnIndex) {
        return findFirst(column(columnIndex), null);
    }

    public synchronized long findFirstString(long columnIndex, String value) {
        if (value == null) {
            throw new IllegalArgumentException("null is not supported");
        }
        return findFirst(column(columnIndex), value);
    }

    public synchronized String getString(long columnIndex, long rowIndex) {
        return (String) value(columnIndex, rowIndex, RealmFieldType.STRING);
    }

    public synchronized boolean getBoolean(long columnIndex, long rowIndex) {
        return (Boolean) value(columnIndex, rowIndex, RealmFieldType.BOOLEAN);
    }

    public synchronized Date getDate(long columnIndex, long rowIndex) {
        Long millis = (Long) value(columnIndex, rowIndex, RealmFieldType.DATE);
        return millis == null ? null : new Date(millis);
    }

    public synchronized boolean isNull(long columnIndex, long rowIndex) {
        return rows.get((int) rowIndex)[column(columnIndex)] == null;
    }

    /**
     * The isDefault argument is ignored by this setter and by setBoolean, setDate and setNull in
     * this stub, unlike Realm, which passes it on to its native core along with the value.
     */
    public synchronized void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        put(columnIndex, rowIndex, RealmFieldType.STRING, value);
    }

    public synchronized void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        put(columnIndex, rowIndex, RealmFieldType.BOOLEAN, value);
    }

    public synchronized void setDate(long columnIndex, long rowIndex, Date date, boolean isDefault) {
        if (date == null) {
            throw new IllegalArgumentException("Null Date is not allowed.");
        }
        put(columnIndex, rowIndex, RealmFieldType.DATE, date.getTime());
    }

    public synchronized void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        if (!columnNullable.get(column(columnIndex))) {
            throw new IllegalArgumentException("Trying to set non-nullable field '" + columnNames.get(column(columnIndex)) + "' to null.");
        }
        put(columnIndex, rowIndex, columnTypes.get(column(columnIndex)), null);
    }

    // The "native" entry points that generated code calls with a table pointer.

    public static long nativeFindFirstNull(long nativeTablePtr, long columnIndex) {
        return table(nativeTablePtr).findFirstNull(columnIndex);
    }

    public static long nativeFindFirstString(long nativeTablePtr, long columnIndex, String value) {
        return table(nativeTablePtr).findFirstString(columnIndex, value);
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        table(nativeTablePtr).setString(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        table(nativeTablePtr).setBoolean(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetTimestamp(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        table(nativeTablePtr).setDate(columnIndex, rowIndex, new Date(value), isDefault);
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        table(nativeTablePtr).setNull(columnIndex, rowIndex, isDefault);
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new RealmPrimaryKeyConstraintException("Value already exists: " + value);
    }

    // Used by SharedRealm to undo a cancelled write transaction.

    synchronized List<Object[]> copyRows() {
        List<Object[]> copy = new ArrayList<>(rows.size());
        for (Object[] row : rows) {
            copy.add(row.clone());
        }
        return copy;
    }

    synchronized void restoreRows(List<Object[]> saved) {
        rows.clear();
        rows.addAll(saved);
    }

    void forget() {
        NATIVE_TABLES.remove(nativePointer);
    }

    private static Table table(long nativeTablePtr) {
        Table table = NATIVE_TABLES.get(nativeTablePtr);
        if (table == null) {
            throw new IllegalStateException("Table is no longer valid.");
        }
        return table;
    }

    private int column(long columnIndex) {
        if (columnIndex < 0 || columnIndex >= columnNames.size()) {
            throw new ArrayIndexOutOfBoundsException("Column index " + columnIndex + " is out of range in table " + name);
        }
        return (int) columnIndex;
    }

    private Object defaultValue(int column) {
        if (columnNullable.get(column)) {
            return null;
        }
        switch (columnTypes.get(column)) {
            case BOOLEAN:
                return false;
            case DATE:
                return 0L;
            default:
                return "";
        }
    }

    private long findFirst(int column, Object value) {
        for (int i = 0; i < rows.size(); i++) {
            Object stored = rows.get(i)[column];
            if (value == null ? stored == null : value.equals(stored)) {
                return i;
            }
        }
        return NO_MATCH;
    }

    private Object value(long columnIndex, long rowIndex, RealmFieldType type) {
        int column = column(columnIndex);
        if (columnTypes.get(column) != type) {
            throw new IllegalArgumentException("Field '" + columnNames.get(column) + "' is not of type " + type);
        }
        return rows.get((int) rowIndex)[column];
    }

    private void put(long columnIndex, long rowIndex, RealmFieldType type, Object value) {
        sharedRealm.checkInTransaction();
        int column = column(columnIndex);
        if (columnTypes.get(column) != type) {
            throw new IllegalArgumentException("Field '" + columnNames.get(column) + "' is not of type " + type);
        }
        rows.get((int) rowIndex)[column] = value;
    }
}
