package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Realm (its native engine can't load on this JVM): the fields of one model class. */
public class RealmObjectSchema {
    final String className;
    final Map<String, Property> properties = new LinkedHashMap<>();

    RealmObjectSchema(String className) {
        this.className = className;
    }

    void add(Property property) {
        if (properties.containsKey(property.name)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + property.name);
        }
        properties.put(property.name, property);
    }
}
