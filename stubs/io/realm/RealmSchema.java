package io.realm;

import io.realm.internal.ColumnInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Realm (its native engine can't load on this JVM): the classes of one Realm and the
 * column indices of each stored model class.
 */
public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();
    final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<>();
    private final BaseRealm realm;

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    public boolean contains(String className) {
        return classes.containsKey(className);
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        ColumnInfo info = columnInfos.get(clazz);
        return info != null ? info : realm.initModel(clazz);
    }
}
