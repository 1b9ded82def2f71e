package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for Realm (its native engine can't load on this JVM): the default Realm, kept in memory by
 * io.realm.internal.SharedRealm for the life of the process. Realm.init starts it empty, as a new
 * process would; getDefaultInstance refuses to run before it. A model class com.x.Foo with a
 * generated proxy io.realm.FooRealmProxy is stored in the proxy's table and read and written through
 * instances of the proxy (its createRealmObjectSchema, initTable and validateTable set the table up);
 * a model class without one is stored as the plain objects it is. As in Realm, each thread gets one reference-counted instance, changes need
 * executeTransaction, and managed objects can't be read once their instance is closed.
 */
public class Realm extends BaseRealm {
    private static final String DEFAULT_PATH = "default.realm";
    private static final ThreadLocal<Realm> threadInstance = new ThreadLocal<>();
    private static final Map<Class<?>, Class<?>> proxyClasses = new ConcurrentHashMap<>();
    private static volatile boolean initialized;

    private int referenceCount;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(SharedRealm sharedRealm) {
        super(sharedRealm);
    }

    /** Starts the default Realm empty. */
    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        // Realm.init in the library leaves an existing default file's data in place; here every
        // init, even a second one in the same process, discards all stored tables and objects.
        SharedRealm.delete(DEFAULT_PATH);
        initialized = true;
    }

    public static Realm getDefaultInstance() {
        if (!initialized) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        SharedRealm sharedRealm = SharedRealm.getInstance(DEFAULT_PATH);
        Realm realm = threadInstance.get();
        if (realm == null || realm.isClosed() || realm.sharedRealm != sharedRealm) {
            realm = new Realm(sharedRealm);
            threadInstance.set(realm);
        }
        realm.referenceCount++;
        return realm;
    }

    @Override
    public void close() {
        if (threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm instance can only be closed on the thread it was created.");
        }
        if (isClosed()) {
            return;
        }
        if (--referenceCount > 0) {
            return;
        }
        if (sharedRealm.isInTransaction()) {
            sharedRealm.cancelTransaction();
        }
        markClosed();
        if (threadInstance.get() == this) {
            threadInstance.remove();
        }
    }

    /** Runs transaction in a write transaction: committed when it returns, cancelled when it throws. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkIfValid();
        sharedRealm.beginTransaction();
        try {
            transaction.execute(this);
            sharedRealm.commitTransaction();
        } catch (Throwable e) {
            if (sharedRealm.isInTransaction()) {
                sharedRealm.cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /** For a model class without a primary key. */
    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkIfValid();
        // Realm decides this from the schema's primary key; this stub treats every class with a
        // generated proxy as keyed and every class without one as keyless, and stores a keyless
        // object as the plain unmanaged instance it returns.
        if (proxyClass(clazz) != null) {
            throw new RealmException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        checkInTransaction();
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            sharedRealm.getObjects(clazz).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    /** For a model class with a primary key; a key that is already stored is refused. */
    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        if (proxyClass(clazz) == null) {
            throw new RealmException("'" + clazz.getSimpleName() + "' does not have a primary key defined.");
        }
        return createObjectInternal(clazz, primaryKeyValue, true, Collections.<String>emptyList());
    }

    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        Table table = getTable(clazz);
        long rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, true);
        return newProxy(clazz, table.getUncheckedRow(rowIndex), acceptDefaultValue, excludeFields);
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfValid();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        checkInTransaction();
        Class<E> clazz = (Class<E>) (object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass());
        Class<?> proxy = proxyClass(clazz);
        if (proxy == null) {
            // Realm would store a managed copy and return that; here the caller's own instance is
            // stored and returned, so later changes to it, even outside a transaction, show up in
            // queries.
            sharedRealm.getObjects(clazz).add(object);
            return object;
        }
        return (E) callStatic(proxy, "copyOrUpdate", new Class<?>[]{Realm.class, clazz, boolean.class, Map.class},
                this, object, false, new HashMap<RealmModel, RealmObjectProxy>());
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        Class<?> proxy = proxyClass(clazz);
        if (proxy == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not kept in a table.");
        }
        schema.getColumnInfo(clazz);
        return sharedRealm.getTable((String) callStatic(proxy, "getTableName", new Class<?>[0]));
    }

    @Override
    ColumnInfo initModel(Class<? extends RealmModel> clazz) {
        Class<?> proxy = proxyClass(clazz);
        if (proxy == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not kept in a table.");
        }
        callStatic(proxy, "createRealmObjectSchema", new Class<?>[]{RealmSchema.class}, schema);
        callStatic(proxy, "initTable", new Class<?>[]{SharedRealm.class}, sharedRealm);
        ColumnInfo columnInfo = (ColumnInfo) callStatic(proxy, "validateTable", new Class<?>[]{SharedRealm.class, boolean.class}, sharedRealm, false);
        schema.columnInfos.put(clazz, columnInfo);
        return columnInfo;
    }

    void checkStringField(Class<? extends RealmModel> clazz, String fieldName) {
        if (proxyClass(clazz) != null) {
            Table table = getTable(clazz);
            long column = table.getColumnIndex(fieldName);
            if (column == Table.NO_MATCH) {
                throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
            }
            if (table.getColumnType(column) != RealmFieldType.STRING) {
                throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was STRING, expected " + table.getColumnType(column) + ".");
            }
        } else {
            Field field = plainField(clazz, fieldName);
            if (field.getType() != String.class) {
                throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was STRING, expected " + field.getType().getSimpleName() + ".");
            }
        }
    }

    /** The stored objects of clazz whose named String fields equal the values, in stored order. */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> List<E> find(Class<E> clazz, List<String> fieldNames, List<String> values, boolean firstOnly) {
        checkIfValid();
        List<E> found = new ArrayList<>();
        if (proxyClass(clazz) != null) {
            Table table = getTable(clazz);
            for (long row = 0; row < table.size() && !(firstOnly && !found.isEmpty()); row++) {
                boolean matches = true;
                for (int i = 0; i < fieldNames.size() && matches; i++) {
                    String stored = table.getString(table.getColumnIndex(fieldNames.get(i)), row);
                    matches = values.get(i) == null ? stored == null : values.get(i).equals(stored);
                }
                if (matches) {
                    found.add(newProxy(clazz, table.getUncheckedRow(row), false, Collections.<String>emptyList()));
                }
            }
            return found;
        }
        List<Object> objects;
        synchronized (sharedRealm) {
            objects = new ArrayList<>(sharedRealm.getObjects(clazz));
        }
        for (Object object : objects) {
            boolean matches = true;
            for (int i = 0; i < fieldNames.size() && matches; i++) {
                try {
                    Object stored = plainField(clazz, fieldNames.get(i)).get(object);
                    matches = values.get(i) == null ? stored == null : values.get(i).equals(stored);
                } catch (IllegalAccessException e) {
                    throw new RealmException("Could not read field " + fieldNames.get(i), e);
                }
            }
            if (matches) {
                found.add((E) object);
                if (firstOnly) {
                    break;
                }
            }
        }
        return found;
    }

    private <E extends RealmModel> E newProxy(Class<E> clazz, Row row, boolean acceptDefaultValue, List<String> excludeFields) {
        RealmObjectContext context = objectContext.get();
        try {
            context.set(this, row, schema.getColumnInfo(clazz), acceptDefaultValue, excludeFields);
            Constructor<?> constructor = proxyClass(clazz).getDeclaredConstructor();
            constructor.setAccessible(true);
            return clazz.cast(constructor.newInstance());
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create a proxy of " + clazz.getName(), e);
        } finally {
            context.clear();
        }
    }

    private void checkInTransaction() {
        if (!sharedRealm.isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** The generated proxy io.realm.<Model>RealmProxy of a model class, or null when it has none. */
    private static Class<?> proxyClass(Class<?> modelClass) {
        Class<?> proxy = proxyClasses.get(modelClass);
        if (proxy == null) {
            try {
                proxy = Class.forName("io.realm." + modelClass.getSimpleName() + "RealmProxy", false, modelClass.getClassLoader());
                if (!modelClass.isAssignableFrom(proxy)) {
                    proxy = Void.class;
                }
            } catch (ClassNotFoundException e) {
                proxy = Void.class;
            }
            proxyClasses.put(modelClass, proxy);
        }
        return proxy == Void.class ? null : proxy;
    }

    private static Field plainField(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    private static Object callStatic(Class<?> clazz, String name, Class<?>[] types, Object... args) {
        try {
            Method method = clazz.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw unwrap(e);
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not call " + clazz.getSimpleName() + "." + name, e);
        }
    }

    private static RuntimeException unwrap(InvocationTargetException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException) {
            return (RuntimeException) cause;
        }
        if (cause instanceof Error) {
            throw (Error) cause;
        }
        return new RealmException(String.valueOf(cause), cause);
    }
}
