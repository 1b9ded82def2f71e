package io.realm.internal;

import java.util.Date;

/**
 * Stand-in for Realm (its native engine can't load on this JVM): one row of a Table, read and written
 * by a managed object's proxy.
 */
public class Row {
    private final Table table;
    private final long index;

    Row(Table table, long index) {
        this.table = table;
        this.index = index;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return index;
    }

    public boolean isAttached() {
        return index < table.size();
    }

    public String getString(long columnIndex) {
        return table.getString(columnIndex, checkedIndex());
    }

    public boolean getBoolean(long columnIndex) {
        return table.getBoolean(columnIndex, checkedIndex());
    }

    public Date getDate(long columnIndex) {
        return table.getDate(columnIndex, checkedIndex());
    }

    public boolean isNull(long columnIndex) {
        return table.isNull(columnIndex, checkedIndex());
    }

    public void setString(long columnIndex, String value) {
        table.setString(columnIndex, checkedIndex(), value, false);
    }

    public void setBoolean(long columnIndex, boolean value) {
        table.setBoolean(columnIndex, checkedIndex(), value, false);
    }

    public void setDate(long columnIndex, Date date) {
        table.setDate(columnIndex, checkedIndex(), date, false);
    }

    public void setNull(long columnIndex) {
        table.setNull(columnIndex, checkedIndex(), false);
    }

    private long checkedIndex() {
        if (!isAttached()) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        return index;
    }
}
