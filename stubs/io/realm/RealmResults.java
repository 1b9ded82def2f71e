package io.realm;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in for Realm (its native engine can't load on this JVM): the objects a query found, in table
 * order. The list is fixed when the query runs; its managed objects read their rows live.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final BaseRealm realm;
    private final List<E> objects;

    /**
     * The list is fixed at query time, unlike Realm's results, which update live.
     */
    RealmResults(BaseRealm realm, List<E> objects) {
        this.realm = realm;
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        realm.checkIfValid();
        return objects.get(location);
    }

    @Override
    public int size() {
        realm.checkIfValid();
        return objects.size();
    }
}
