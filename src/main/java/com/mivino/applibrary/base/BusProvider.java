package com.mivino.applibrary.base;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;

/**
 * This class provides a single location to post events(or sending event to a central point) and to receive them.
 */
public final class BusProvider {

    //region Static Fields
    private static BusProvider instance = null;
    //endregion

    //region Fields
    /**
     * Ensures sending messages in the expected order. And all observers receive messages in the same order.
     */
    private final SerializedSubject<Object, Object> bus;
    //endregion

    //region Lifecycle
    public BusProvider() {
        // Serializing makes onNext callable from several threads without interleaving emissions. A
        // PublishSubject delivers only events posted after subscription.
        bus = PublishSubject.create().toSerialized();
    }

    /**
     * Returns the global unique instance of this provider.
     *
     * @return global unique instance of this provider.
     */
    public synchronized static BusProvider getInstance() {
        if (instance == null) {
            instance = new BusProvider();
        }

        return instance;
    }

    /**
     * Post an event. The posted event will arrive all observers.
     *
     * @param event the data to be sent over the bus.
     */
    public void post(Object event) {
        bus.onNext(event);
    }

    /**
     * Returns an observable instance for observing the event bus.
     *
     * @return an observable instance for observing the event bus.
     */
    public Observable<Object> toObserverable() {
        return bus;
    }
    //endregion
}
