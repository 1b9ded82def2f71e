package com.mivino.applibrary.base;

import rx.Observable;
import rx.subjects.ReplaySubject;

/**
 * This class provides a single location to post events(or sending event to a central point) and to receive them.
 */
public final class ReplayBusProvider {

    //region Static Fields
    private static ReplayBusProvider instance = null;
    //endregion

    //region Fields
    /**
     * Replays all posted events to every observer, including late subscribers.
     */
    private final ReplaySubject<Object> bus;
    //endregion

    //region Lifecycle
    public ReplayBusProvider() {
        // Unbounded: every posted event is kept in memory for the life of the subject and replayed
        // in order to each new subscriber. Not serialized, so concurrent posts are unsafe.
        bus = ReplaySubject.create();
    }

    /**
     * Returns the global unique instance of this provider.
     *
     * @return global unique instance of this provider.
     */
    public synchronized static ReplayBusProvider getInstance() {
        if (instance == null) {
            instance = new ReplayBusProvider();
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
