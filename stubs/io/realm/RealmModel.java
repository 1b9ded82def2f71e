package io.realm;

/** Stand-in for Realm (its native engine can't load on this JVM): the marker interface of stored model classes. */
public interface RealmModel {
}
