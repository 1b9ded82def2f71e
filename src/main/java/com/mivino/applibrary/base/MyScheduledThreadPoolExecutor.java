package com.mivino.applibrary.base;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * A scheduled pool that logs the exception a task ended with; the plain pool keeps it inside the
 * task's Future, so a periodic task would stop without a trace.
 */
public class MyScheduledThreadPoolExecutor extends ScheduledThreadPoolExecutor {

    private static final String TAG = "MyScheduledThreadPool";

    public MyScheduledThreadPoolExecutor(int corePoolSize) {
        super(corePoolSize);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // Periodic tasks are only done when they failed or were cancelled.
        if (t == null && r instanceof Future<?> && ((Future<?>) r).isDone()) {
            try {
                ((Future<?>) r).get();
            } catch (CancellationException e) {
                // cancelled on purpose
            } catch (ExecutionException e) {
                t = e.getCause();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (t != null) {
            Log.e(TAG, "scheduled task failed", t);
        }
    }
}
