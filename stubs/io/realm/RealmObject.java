package io.realm;

import io.realm.internal.RealmObjectProxy;

/**
 * Stand-in for Realm (its native engine can't load on this JVM): the base class of stored model
 * classes.
 */
public abstract class RealmObject implements RealmModel {

    /** A managed object is valid while its Realm is open and its row exists; an unmanaged one always is. */
    public static <E extends RealmModel> boolean isValid(E object) {
        if (object instanceof RealmObjectProxy) {
            ProxyState proxyState = ((RealmObjectProxy) object).realmGet$proxyState();
            BaseRealm realm = proxyState.getRealm$realm();
            return realm != null && !realm.isClosed() && proxyState.getRow$realm() != null && proxyState.getRow$realm().isAttached();
        }
        return true;
    }
}
