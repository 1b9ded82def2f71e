/*
 * Splash screen that starts a one-second countdown once the update check reports completion. It
 * then moves on to UserActivationActivity on the first run, or to SetupSolutionPackActivity
 * otherwise. A back press, a touch, opening the menu and the countdown all end in dismiss, which
 * acts only once because of the dismissed flag. The update check starts only for a MAIN intent;
 * without it nothing starts the countdown, and the screen stays until the user touches it, presses
 * back or opens the menu.
 */
package com.mivino.applibrary.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;

import com.mivino.applibrary.Configuration;
import com.mivino.applibrary.R;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.ui.activation.UserActivationActivity;
import com.mivino.applibrary.ui.setup.SetupSolutionPackActivity;

import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;

import tr.com.turkcellteknoloji.turkcellupdater.Message;
import tr.com.turkcellteknoloji.turkcellupdater.UpdaterDialogManager;

public class SplashActivity extends BaseActivity<SplashActivity> implements UpdaterDialogManager.UpdaterUiListener {
    private Subscription subscription;
    private volatile boolean dismissed;
    private boolean updateCheckCompleted;
    private final Timer timer = new Timer();
    private UpdaterDialogManager updaterDialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A launcher MAIN intent reaching an activity that is not the task root means the app's
        // task already exists, so this copy finishes. super.onCreate and setContentView still run
        // afterwards.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String intentAction = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initializeUpdateManager(savedInstanceState);
    }
    private void initializeTimer() {
        if (dismissed) {
            return;
        }
        // One-shot delay of 1000 ms. CountDown runs on the timer's own thread and posts dismiss to
        // the UI thread.
        timer.schedule(new CountDown(), 1000);
    }
    @Override
    public void onBackPressed() {
        dismiss();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dismiss();
        }
        return true;
    }
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        dismiss();
        return true;
    }
    public void dismiss() {
        // Cancelled on every call, including repeats. A cancelled Timer cannot schedule again, so
        // initializeTimer depends on its dismissed check returning first.
        timer.cancel();
        if (!dismissed) {
            dismissed = true;

            SharedPreferences p = getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
            // Defaults to true, so a first launch with no stored value goes to activation. This
            // class only reads the value and never writes it.
            boolean initialRun = p.getBoolean("initialRun", true);
            if (initialRun) {
                startActivity(new Intent(this, UserActivationActivity.class));
                finish();
            } else {
                startActivity(new Intent(this, SetupSolutionPackActivity.class));
                finish();
            }
        }
    }
    void initializeUpdateManager(Bundle savedInstanceState) {
        // UPDATER_URL is set, so the check depends only on updateCheckCompleted.
        if (!updateCheckCompleted && Configuration.UPDATER_URL != null) {
            Intent intent = getIntent();
            if (intent != null) {
                String intentAction = intent.getAction();
                if (intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
                    // The manager receives this activity as both context and listener in
                    // startUpdateCheck and again through the setters; onDestroy clears them.
                    updaterDialogManager = new UpdaterDialogManager(Configuration.UPDATER_URL);
                    updaterDialogManager.startUpdateCheck(this, this);

                    updaterDialogManager.setActivity(this);
                    updaterDialogManager.setListener(this);
                }
            }
        }
    }
    @Override
    public void onExitApplication() {
        finish();
    }
    @Override
    public void onUpdateCheckCompleted() {
        updateCheckCompleted = true;
        // The countdown begins only here, after the update check has finished.
        initializeTimer();
    }
    @Override
    public boolean onDisplayMessage(Message message) {
        // Returns false for every message.
        return false;
    }
    @Override
    protected void onDestroy() {
        // Clears the activity and listener references handed over in initializeUpdateManager
        // before the activity goes away.
        if (updaterDialogManager != null) {
            updaterDialogManager.setActivity(null);
            updaterDialogManager.setListener(null);
        }
        super.onDestroy();
    }
    private class CountDown extends TimerTask {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        }
    }
}
