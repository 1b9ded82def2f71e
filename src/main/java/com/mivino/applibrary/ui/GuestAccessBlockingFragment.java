/*
 * Setup step that waits while the phone is on the guest network. While resumed, it listens on the
 * bus and asks the setup manager to replace it with the next step. That happens when the gateway
 * reports it is ready or the Wi-Fi connection changes.
 */
package com.mivino.applibrary.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivino.applibrary.R;
import com.mivino.applibrary.api.events.GatewayApReadyEvent;
import com.mivino.applibrary.api.events.WiFiStateChangeEvent;
import com.mivino.applibrary.base.BaseFragment;
import com.mivino.applibrary.ui.setup.SetupManager;
import com.mivino.applibrary.ui.setup.SetupSolutionPackActivity;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Setup step shown while the phone is on the guest network, where the access points cannot be
 * managed. It moves on to its next step once the gateway is ready or the phone changed networks.
 */
public class GuestAccessBlockingFragment extends BaseFragment<GuestAccessBlockingFragment> implements
        SetupManager.FragmentCallback {

    private SetupManager setupManager;
    private Subscription subscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_blocking_fragment, container, false);
    }

    @Override
    public void setSetupManager(SetupManager manager) {
        setupManager = manager;
    }

    @Override
    public void onResume() {
        // The manager stays null until setSetupManager is called, so every use checks it first.
        if (setupManager != null) {
            setupManager.onFragmentResumed(this);
        }
        super.onResume();
        // Back leaves the setup instead of stepping back while this step is shown.
        SetupSolutionPackActivity.block = true;
        // Events are moved to the main thread because replacing the step changes fragments. An
        // error ends the stream quietly instead of reaching the app. When events arrive faster
        // than they are handled, only the newest one waits.
        subscription = getBus()
                .toObserverable()
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(Observable.empty())
                .onExceptionResumeNext(Observable.empty())
                .onBackpressureLatest()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        // Either event is enough; without a manager the event is ignored.
                        if ((event instanceof GatewayApReadyEvent || event instanceof WiFiStateChangeEvent)
                                && setupManager != null) {
                            setupManager.replaceWithNextStep();
                        }
                    }
                });
    }

    /**
     * Unsubscribing on pause means an event posted while this step is hidden is not seen. The
     * subscription is made again on the next resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The manager hears of the save before the base fragment stores its own state.
        if (setupManager != null) {
            setupManager.onFragmentSaveInstanceState(this);
        }
        super.onSaveInstanceState(outState);
    }
}
