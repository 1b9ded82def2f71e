/*
 * Repeatedly launches SSDP searches on new background threads, using the model's Handler as its
 * timer. startTimer stores the flags and posts the first tick either now or after a delay. Each
 * run cancels pending ticks, starts one SsdpSearchClient thread and reschedules itself, so the
 * cycle continues until stopTimer removes the pending callback. The checkImmediately flag sets
 * both the first-tick mode and the repeat interval, and both flags are passed to every search
 * client.
 */
package com.mivino.applibrary;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;

import com.mivino.applibrary.api.SsdpSearchClient;
import com.mivino.applibrary.base.Model;

public class SsdpTracker implements Runnable {
	private final Context context;
    private final Model model;
    private boolean checkImmediately = true;
    private PowerManager powerManager;
    private boolean continueProcess = false; 
    private Handler handler;

    public SsdpTracker(Model model, Context context) {
    	this.model = model;
        this.context = context;
        this.handler = model.getHandler();
    }

    public void scheduleDelayedTimerTick(boolean value) {         
        // True gives 17000 ms and false gives 3000 ms. For example, startTimer(false, x) waits
        // 3000 ms for the first tick and then repeats every 3000 ms.
        handler.postDelayed(this, value? 17000:3000);
    }

    private void scheduleImmediateTimerTick() {
    	handler.post(this); 
    }
      
    public void startTimer(boolean checkImmediately_, boolean continueProcess) {      
    	this.continueProcess = continueProcess;
    	Log.d("air","Ssdp Timer started checkImmediately: " + checkImmediately_);
    	this.checkImmediately = checkImmediately_;
    	if (this.checkImmediately) {
    		scheduleImmediateTimerTick();
    	} else {
    		scheduleDelayedTimerTick(this.checkImmediately);
    	}
    }

    /**
     * Stops the timer. The {@link SsdpTracker} does not use the timer anymore until {@link #startTimer(boolean, boolean)} is called again.
     */
    public void stopTimer() {
    	cancelAllScheduledTicks();
    	Log.d("Air", "SsdpTracker timer stopped");
	}
    
    private void cancelAllScheduledTicks() {    	
	    Handler handler = model.getHandler();
	    // Removes every pending post of this runnable, so repeated startTimer calls do not pile up
	    // extra ticks.
	    handler.removeCallbacks(this);
	}
      
    @Override
    public void run() {
        // Clearing the queue before rescheduling keeps at most one tick pending, even if run was
        // posted twice.
        cancelAllScheduledTicks();
     
        startUpnpSeach();
        
        scheduleDelayedTimerTick(checkImmediately);
    }

    private void startUpnpSeach() {
        // A new thread is started on each tick, so a search slower than the interval overlaps with
        // the next one.
        new Thread(new SsdpSearchClient(context, continueProcess, checkImmediately)).start();
    }

    /**
     * On Lollipop and later, power-save mode or a non-interactive device counts as low energy. On
     * older versions a screen that is off counts. Without a PowerManager the result is false.
     */
    private boolean isInLowEnergyMode() {
        if (powerManager == null) {
            // Fetched lazily on first use and then cached in the field.
            powerManager = (PowerManager) model.app.getSystemService(Context.POWER_SERVICE);
        }
        if (powerManager != null) {
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (powerManager.isPowerSaveMode()) {
                    return true;
                } else if (!powerManager.isInteractive()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return !powerManager.isScreenOn();
            }
        } else {
            return false;
        }
    }
}
