package io.realm;

/** Stand-in for Realm (its native engine can't load on this JVM): the column types the models use. */
public enum RealmFieldType {
    /**
     * Realm has more types than these, such as INTEGER and LIST.
     */
    STRING,
    BOOLEAN,
    DATE
}
