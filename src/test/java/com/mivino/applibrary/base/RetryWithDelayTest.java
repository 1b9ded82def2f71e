/*
 * Checks that RetryWithDelay, used as a retryWhen handler, resubscribes to a source that always
 * fails a fixed number of times and then lets the last error through to the subscriber.
 */
package com.mivino.applibrary.base;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;
import rx.functions.Action0;
import rx.observers.TestSubscriber;

// RxJava reads android.os.Build on start, which only the Robolectric sandbox provides.
@RunWith(RobolectricTestRunner.class)
public class RetryWithDelayTest {

    @Test
    public void resubscribesMaxRetriesTimesThenPassesTheError() {
        final AtomicInteger subscriptions = new AtomicInteger();
        TestSubscriber<Object> subscriber = new TestSubscriber<>();
        Observable.error(new IOException("no route"))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        subscriptions.incrementAndGet();
                    }
                })
                .retryWhen(new RetryWithDelay(2, 10))
                .subscribe(subscriber);

        // Blocks for up to five seconds for the error, so the assertions don't run before the
        // retries finish.
        subscriber.awaitTerminalEvent(5, TimeUnit.SECONDS);
        subscriber.assertError(IOException.class);
        // There are three subscriptions: the first attempt plus the two retries set by the first
        // constructor argument.
        assertEquals(3, subscriptions.get());
    }
}
