package io.realm.exceptions;

/** Stand-in for Realm (its native engine can't load on this JVM): Realm's general runtime error. */
public class RealmException extends RuntimeException {
    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable exception) {
        super(detailMessage, exception);
    }
}
