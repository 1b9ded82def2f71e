package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

/**
 * Stand-in for Realm (its native engine can't load on this JVM): implemented by the generated proxy
 * classes that keep a model object's fields in a table row.
 */
public interface RealmObjectProxy {
    ProxyState realmGet$proxyState();

    /** An unmanaged copy made by createDetachedCopy, with the smallest depth it was made at. */
    class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
