package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm (its native engine can't load on this JVM): a query over one model class; each
 * equalTo adds a condition that must hold too.
 */
public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> fieldNames = new ArrayList<>();
    private final List<String> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Only String equality is offered; Realm also has other types and conditions.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        realm.checkIfValid();
        realm.checkStringField(clazz, fieldName);
        fieldNames.add(fieldName);
        values.add(value);
        return this;
    }

    public E findFirst() {
        List<E> found = realm.find(clazz, fieldNames, values, true);
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, realm.find(clazz, fieldNames, values, false));
    }
}
