package com.mivino.applibrary.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down to a time in the future, calling {@link #onTick(long)} every interval and
 * {@link #onFinish()} at the end, on the main thread, like {@link android.os.CountDownTimer}.
 * Unlike that class it can be paused and resumed: {@link #pause()} keeps the remaining time and
 * {@link #resume()} continues from it.
 */
public abstract class CountDownTimer {

    private final long millisInFuture;
    /**
     * Must be positive: the skip loop in tick adds it until the delay is no longer negative.
     */
    private final long countdownInterval;
    /**
     * Bound to the main looper, so ticks and the finish run on the main thread whatever thread
     * calls start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Elapsed-realtime instant at which the countdown ends while it runs. */
    private long stopTimeInFuture;
    /** Remaining time saved by {@link #pause()}. */
    private long pausedMillisRemaining;
    private boolean running;
    private boolean paused;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Holding the lock keeps pause, resume and cancel from interleaving with a tick.
            // onTick and onFinish run while it is held.
            synchronized (CountDownTimer.this) {
                // A tick that was already queued before pause or cancel stops here.
                if (!running || paused) {
                    return;
                }
                long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    running = false;
                    onFinish();
                    return;
                }
                // The time spent in onTick is taken off the next delay, so ticks do not drift.
                long tickStart = SystemClock.elapsedRealtime();
                onTick(millisLeft);
                long tickDuration = SystemClock.elapsedRealtime() - tickStart;
                long delay;
                if (millisLeft < countdownInterval) {
                    // The last wait ends exactly at the finish time.
                    delay = Math.max(0, millisLeft - tickDuration);
                } else {
                    // A tick that took longer than the interval skips to the next one.
                    delay = countdownInterval - tickDuration;
                    // For example, interval 1000 and a tick taking 2500 ms give -1500, then -500,
                    // then a delay of 500.
                    while (delay < 0) {
                        delay += countdownInterval;
                    }
                }
                handler.postDelayed(this, delay);
            }
        }
    };

    /**
     * @param millisInFuture    time from {@link #start()} until {@link #onFinish()}, in ms.
     * @param countDownInterval time between {@link #onTick(long)} calls, in ms.
     */
    public CountDownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countdownInterval = countDownInterval;
    }

    /** Starts (or restarts) the countdown from the full time. */
    public final synchronized CountDownTimer start() {
        // Any pending tick is removed first, so a restart never leaves two ticks queued.
        handler.removeCallbacks(tick);
        paused = false;
        // A time of zero or less finishes at once, with no tick. onFinish then runs synchronously
        // on the calling thread.
        if (millisInFuture <= 0) {
            running = false;
            onFinish();
            return this;
        }
        running = true;
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
        return this;
    }

    /** Stops the countdown; neither onTick nor onFinish is called afterwards. */
    public final synchronized void cancel() {
        running = false;
        paused = false;
        handler.removeCallbacks(tick);
    }

    /** Stops ticking and keeps the remaining time. Does nothing unless the countdown runs. */
    public final synchronized void pause() {
        if (!running || paused) {
            return;
        }
        // This can be zero or negative if the end has passed but its tick has not run yet. After
        // resume, the next tick then finishes.
        pausedMillisRemaining = stopTimeInFuture - SystemClock.elapsedRealtime();
        paused = true;
        handler.removeCallbacks(tick);
    }

    /** Continues a paused countdown with the time it had left. Does nothing unless paused. */
    public final synchronized void resume() {
        if (!running || !paused) {
            return;
        }
        paused = false;
        // The end is computed anew from now, so the time spent paused does not count.
        stopTimeInFuture = SystemClock.elapsedRealtime() + pausedMillisRemaining;
        handler.post(tick);
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();
}
