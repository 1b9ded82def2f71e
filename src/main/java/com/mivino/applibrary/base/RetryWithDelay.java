package com.mivino.applibrary.base;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * For {@code retryWhen}: resubscribes after each error, waiting the given delay, up to
 * maxRetries times; the next error is then passed on.
 */
public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private final int retryDelayMillis;

    public RetryWithDelay(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> attempts) {
        // Each error is turned into either a delay, which resubscribes, or the error itself, which
        // ends the retries.
        return attempts.flatMap(new Func1<Throwable, Observable<?>>() {
            // Counted per subscription, since retryWhen calls call() once for each.
            private int retryCount;

            @Override
            public Observable<?> call(Throwable throwable) {
                // With maxRetries 3 the source runs at most four times: errors one to three wait,
                // the fourth is passed on.
                if (++retryCount <= maxRetries) {
                    return Observable.timer(retryDelayMillis, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
