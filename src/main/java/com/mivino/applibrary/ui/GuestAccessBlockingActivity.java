/*
 * Blocking screen that waits for a network event and then runs the setup solution pack action. On
 * resume it sets the setup activity's block flag and listens on two buses. A GatewayApReadyEvent
 * on the model bus triggers the action, and so does the first WiFiStateChangeEvent on the activity
 * bus. onPause drops both subscriptions and resets the one-shot guard.
 */
package com.mivino.applibrary.ui;

import android.os.Bundle;

import com.mivino.applibrary.R;
import com.mivino.applibrary.api.events.GatewayApReadyEvent;
import com.mivino.applibrary.api.events.WiFiStateChangeEvent;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.ui.setup.SetupSolutionPackActivity;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class GuestAccessBlockingActivity extends BaseActivity<GuestAccessBlockingActivity> {

    private Subscription subscriptionBus = null;
    private Subscription bus = null;
    /**
     * Guards the Wi-Fi path so only the first WiFiStateChangeEvent per resume triggers the action.
     */
    private boolean inProgress = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_blocking_fragment);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Static flag on the setup activity; this class sets it on every resume and never clears
        // it.
        SetupSolutionPackActivity.block = true;
        // Errors are replaced by an empty stream, which completes it, so no further events arrive
        // until the next resume; GatewayApReadyEvent is not gated by inProgress.
        subscriptionBus = getModel().getBus()
                .toObserverable()
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .onBackpressureLatest()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {

                        if (object instanceof GatewayApReadyEvent) {
                            onAction(getModel().actionModel.getSetupSolutionPackActivityAction());
                        }
                    }
                });
        // This subscription is released in onPause, so each resume adds exactly one listener.
        bus = getBus()
                .toObserverable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override

                    public void call(final Object event) {
                        if (event instanceof WiFiStateChangeEvent && !inProgress) {
                            onAction(getModel().actionModel.getSetupSolutionPackActivityAction());
                            inProgress = true;
                        }
                    }
                });

    }

    @Override
    public void onPause() {
        super.onPause();
        // Reset so that the next resume can trigger the action again.
        inProgress = false;
        if (subscriptionBus != null) {
            subscriptionBus.unsubscribe();
        }
        if (bus != null) {
            bus.unsubscribe();
        }
    }

}
