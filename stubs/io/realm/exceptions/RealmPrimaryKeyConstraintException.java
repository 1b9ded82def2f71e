package io.realm.exceptions;

/**
 * Stand-in for Realm (its native engine can't load on this JVM): thrown when a new object's primary
 * key is already stored.
 */
public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
