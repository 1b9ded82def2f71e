package io.realm;

/** Stand-in for Realm (its native engine can't load on this JVM): one field of a class in the schema. */
public class Property {
    final String name;
    final RealmFieldType type;
    final boolean primary;
    final boolean indexed;
    final boolean required;

    public Property(String name, RealmFieldType type, boolean isPrimary, boolean isIndexed, boolean isRequired) {
        this.name = name;
        this.type = type;
        this.primary = isPrimary;
        this.indexed = isIndexed;
        this.required = isRequired;
    }
}
