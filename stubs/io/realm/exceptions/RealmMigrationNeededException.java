package io.realm.exceptions;

/**
 * Stand-in for Realm (its native engine can't load on this JVM): thrown when a stored table does not
 * match its model class.
 */
public class RealmMigrationNeededException extends RuntimeException {
    private final String canonicalRealmPath;

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage);
        this.canonicalRealmPath = canonicalRealmPath;
    }

    public String getPath() {
        return canonicalRealmPath;
    }
}
