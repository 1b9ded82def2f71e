/*
 * Shows a splash screen and moves on to either account activation or solution pack setup. When the
 * activity is started with the main action and an updater URL is set, it first runs an update
 * check, and a one-second countdown starts only after that check completes. Pressing Back, a
 * touch-down, opening the menu or the countdown firing all lead to dismiss. The dismissed flag
 * ensures the next screen is started only once, and the countdown hops back to the UI thread so
 * dismiss always runs there.
 */
package com.mivino.airsonics.installer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;

import com.mivino.airsonics.installer.R;
import com.mivino.applibrary.Configuration;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.ui.setup.SetupSolutionPackActivity;

import java.util.Timer;
import java.util.TimerTask;

import rx.Subscription;

import tr.com.turkcellteknoloji.turkcellupdater.Message;
import tr.com.turkcellteknoloji.turkcellupdater.UpdaterDialogManager;

public class SplashActivity extends BaseActivity<SplashActivity> implements UpdaterDialogManager.UpdaterUiListener {
	private final Timer timer = new Timer();
	/**
	 * Set on the first dismiss; onUpdateCheckCompleted reads it so that no countdown is scheduled
	 * after the user has already left.
	 */
	private volatile boolean dismissed;
	/**
	 * Once the check has reported completion, initializeUpdateManager does not start another one.
	 */
	private boolean updateCheckCompleted;
	private Subscription subscription;
	private UpdaterDialogManager updaterDialogManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		/**
		 * Finish a duplicate instance started again from the launcher.
		 */
		if (!isTaskRoot()) {
			Intent intent = getIntent();
			final String intentAction = intent.getAction();
			if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
				finish();
			}
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		// Sets the static flag in Configuration so that library code in this process sees
		// installer mode.
		Configuration.INSTALLER_APPLICATION = true;
		initializeUpdateManager(savedInstanceState);
	}

	private void initializeTimer() {
		// This is a one-shot task after 1000 ms. It runs on the Timer's own thread, which is why
		// CountDown posts dismiss to the UI thread.
		timer.schedule(new CountDown(), 1000);
	}

	@Override
	public void onBackPressed() {
		dismiss();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only ACTION_DOWN dismisses. Returning true consumes the whole gesture, so the later MOVE
		// and UP events also arrive here and are ignored.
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
		// The timer is cancelled first so a pending countdown cannot fire after a manual dismiss.
		// A cancelled Timer cannot be scheduled again, which is why onUpdateCheckCompleted checks
		// dismissed before scheduling.
		timer.cancel();
		if (!dismissed) {
			dismissed = true;
			if (getModel().userPreferences.getUserType().equals("")) { // kullanıcı tipi yoksa hesap oluşturma akışı
				startActivity(new Intent(this, UserActivationActivity.class));
				finish();
			} else {
				startActivity(new Intent(this, SetupSolutionPackActivity.class));
				finish();
			}

		}
	}

	void initializeUpdateManager(Bundle savedInstanceState) {
		if (!updateCheckCompleted && Configuration.UPDATER_URL != null) {
			final Intent intent = getIntent();
			if (intent != null) {
				final String intentAction = intent.getAction();
				// The check runs only for the main action. On any other start no countdown is ever
				// scheduled, and only user input leaves this screen.
				if (intentAction != null && intentAction.equals(Intent.ACTION_MAIN)) {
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
	public boolean onDisplayMessage(Message message) {
		return false;
	}


	@Override
	protected void onDestroy() {
		if (updaterDialogManager != null) {
			// Detaches this activity from the update manager before it is destroyed.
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

	@Override
	public void onUpdateCheckCompleted() {
		updateCheckCompleted = true;
		// If the user dismissed during the check, the timer is already cancelled and must not be
		// scheduled.
		if (!dismissed) {
			initializeTimer();
		}
	}
}
