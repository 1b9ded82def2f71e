/*
 * Drives the app's CountDownTimer on Robolectric's main looper, advancing simulated time with
 * idleFor, to check that pause freezes both the ticks and the deadline and that resume continues
 * from the time left.
 */
package com.mivino.applibrary.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CountDownTimerTest {

    private long lastTick;
    private boolean finished;

    @Test
    public void pauseKeepsTheRemainingTimeUntilResume() {
        CountDownTimer timer = new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                lastTick = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                finished = true;
            }
        };
        timer.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(20000, lastTick);

        timer.pause();
        // This is far longer than the 20 s left, so any time counted during the pause would have
        // finished the timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertFalse(finished);
        assertEquals(20000, lastTick);

        timer.resume();
        // With 20 s left on resume, 19 s leave 1000 ms, and the last second fires onFinish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(19));
        assertEquals(1000, lastTick);
        assertFalse(finished);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(finished);
    }
}
