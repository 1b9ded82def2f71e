package io.realm.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for Realm (its native engine can't load on this JVM): one Realm "file", kept in memory for
 * the life of the process and shared by every Realm instance opened on its path. It holds the tables of
 * the classes that have a generated proxy, and the plain objects of model classes that have none. A write
 * transaction takes the file's write lock (one writer at a time, not nested) and a cancelled one puts
 * the rows and object lists back as they were; fields changed on plain objects are not put back.
 */
public final class SharedRealm {
    private static final Map<String, SharedRealm> FILES = new HashMap<>();

    private final String path;
    private final Map<String, Table> tables = new LinkedHashMap<>();
    private final Map<Class<?>, List<Object>> objects = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    private Map<Table, List<Object[]>> savedRows;
    private Map<Class<?>, List<Object>> savedObjects;

    private SharedRealm(String path) {
        this.path = path;
    }

    public static synchronized SharedRealm getInstance(String path) {
        SharedRealm sharedRealm = FILES.get(path);
        if (sharedRealm == null) {
            sharedRealm = new SharedRealm(path);
            FILES.put(path, sharedRealm);
        }
        return sharedRealm;
    }

    /** Drops the file at path: the next getInstance starts it empty. */
    public static synchronized void delete(String path) {
        SharedRealm sharedRealm = FILES.remove(path);
        if (sharedRealm != null) {
            synchronized (sharedRealm) {
                for (Table table : sharedRealm.tables.values()) {
                    table.forget();
                }
            }
        }
    }

    public String getPath() {
        return path;
    }

    public synchronized boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /** Returns the table, creating it when the file has none of that name. */
    public synchronized Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(this, name);
            tables.put(name, table);
        }
        return table;
    }

    /** The stored objects of a model class that has no proxy, in the order they were added. */
    public synchronized List<Object> getObjects(Class<?> clazz) {
        List<Object> list = objects.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            objects.put(clazz, list);
        }
        return list;
    }

    public boolean isInTransaction() {
        return writeLock.isHeldByCurrentThread();
    }

    public void beginTransaction() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Nested transactions are not allowed. Use commitTransaction() after each beginTransaction().");
        }
        writeLock.lock();
        synchronized (this) {
            savedRows = new HashMap<>();
            for (Table table : tables.values()) {
                savedRows.put(table, table.copyRows());
            }
            savedObjects = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> entry : objects.entrySet()) {
                savedObjects.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        synchronized (this) {
            savedRows = null;
            savedObjects = null;
        }
        writeLock.unlock();
    }

    public void cancelTransaction() {
        checkInTransaction();
        synchronized (this) {
            // Only rows and object lists are put back; tables and columns added in the transaction
            // stay, whereas Realm rolls the whole transaction back.
            for (Table table : tables.values()) {
                List<Object[]> rows = savedRows.get(table);
                table.restoreRows(rows != null ? rows : new ArrayList<Object[]>());
            }
            for (Map.Entry<Class<?>, List<Object>> entry : objects.entrySet()) {
                List<Object> saved = savedObjects.get(entry.getKey());
                entry.getValue().clear();
                if (saved != null) {
                    entry.getValue().addAll(saved);
                }
            }
            savedRows = null;
            savedObjects = null;
        }
        writeLock.unlock();
    }

    void checkInTransaction() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }
}
