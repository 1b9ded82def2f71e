/*
 * Shows a three-minute countdown while setup waits for a lost access point, and moves the setup
 * manager to the new-device discovery step as soon as one is known. On each resume it jumps at
 * once when the model already has an ordered undiscovered AP and a live gateway. Otherwise it
 * listens on the event bus for a NewApFoundEvent. onPause cancels both the timer and the
 * subscription, so each resume starts them again from the beginning. The Skip button leaves setup
 * for the main menu.
 */
package com.mivino.applibrary.ui.setup;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivino.applibrary.R;
import com.mivino.applibrary.api.events.NewApFoundEvent;
import com.mivino.applibrary.base.BaseFragment;
import com.mivino.applibrary.base.GoogleAnalyticsHelper;
import com.google.common.collect.Lists;

import java.util.LinkedList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LostApStep4Fragment extends BaseFragment<LostApStep4Fragment> implements SetupManager.FragmentCallback, View.OnClickListener {

    /**
     * Set in onResume only when the fragment has to wait on the bus, and cancelled in onPause.
     */
    private Subscription subscription;
    CountDownTimer countDownTimer = null;
    private SetupManager manager;

    private ProgressBar progressBar;
    private TextView tvTimeCount ;

    Button cancelButton;
    Button continueButton;

    /**
     * Name of the step to jump to. It stays null until onResume or a bus event picks the discovery
     * step, and getNextStepName returns it.
     */
    private String NEXT_FRAGMENT_BUNDLE_VALUE;

    public LostApStep4Fragment() {
        //Required empty public constructor
    }

    /**
     * Every manager call below checks for null, so the fragment still runs before a manager is
     * handed in.
     */
    @Override
    public void setSetupManager(SetupManager manager) {
        this.manager = manager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lost_ap_step4, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        tvTimeCount = view.findViewById(R.id.tvTimeCount);
        cancelButton = view.findViewById(R.id.cancelButton);
        // Only the continue button is used, relabelled Skip, and the cancel button is hidden.
        cancelButton.setVisibility(View.GONE);
        continueButton = view.findViewById(R.id.continueButton);
        continueButton.setText(getString(R.string.skip));
        continueButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        if (manager != null) {
            manager.onFragmentResumed(this);
        }
        super.onResume();
        initializeTimer();
        GoogleAnalyticsHelper.sendScreenView(getBaseActivity(), "LostApStep4Fragment");
        SetupSolutionPackActivity.block = false;

        // The fragment jumps straight away only when the undiscovered APs ordered by gateway give
        // at least one entry and the gateway AP is alive. Any other case waits on the bus.
        LinkedList<String> unOrderedList = Lists.newLinkedList(getModel().getUnDiscoveredApSet());
        // retry(2) resubscribes up to twice after an error. After that, the empty fallbacks end
        // the stream quietly instead of passing the error to the subscriber. observeOn delivers
        // events on the main thread.
        if (unOrderedList == null || !(getModel().getOrderedListByGatewayAp(unOrderedList).size() > 0) || !getModel().isGatewayApAlive()) {
            // Wait for a new AP to show up on the bus
            subscription =
                    getBus().toObserverable().
                            retry(2).
                            onErrorResumeNext(Observable.empty()).
                            onExceptionResumeNext(Observable.empty()).
                            observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new Action1<Object>() {
                                // Other event types are ignored. A NewApFoundEvent records the
                                // discovery step and asks the manager to jump there.
                                @Override
                                public void call(Object o) {
                                    if (o instanceof NewApFoundEvent) {
                                        NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
                                        if (manager != null) {
                                            manager.jumpToStep(NEXT_FRAGMENT_BUNDLE_VALUE);
                                        }
                                    }
                                }
                            });
        } else {
            NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
            if (manager != null) {
                manager.jumpToStep(NEXT_FRAGMENT_BUNDLE_VALUE);
            }
        }
    }

    /**
     * Returns null until a jump has been chosen.
     */
    public String getNextStepName() {
        return NEXT_FRAGMENT_BUNDLE_VALUE;
    }

    /**
     * Runs a 180-second countdown that ticks every second. The bar's max is in seconds, so
     * progress shows the whole seconds left.
     */
    private void initializeTimer() {
        progressBar.setMax(180);

        // The timer is built on a main-looper post, so its callbacks arrive on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                countDownTimer = new CountDownTimer(180000L, 1000L) {
                    @Override
                    public void onTick(long l) {
                        // For example, 125400 ms left floors to 125 s, which sets progress to 125
                        // and the text to 02:05.
                        progressBar.setProgress((int) Math.floor(l / 1000.0));
                        tvTimeCount.setText(String.format("%02d", (((int) Math.floor(l / 1000.0)) / 60)) + ":"
                                + String.format("%02d", ((int) Math.floor(l / 1000.0)) % 60));
                    }

                    @Override
                    public void onFinish() {
                        // If the full three minutes pass without a jump, the manager finishes this
                        // step.
                        if(manager!=null) {
                            manager.finishCurrentStep();
                        }
                    }
                };
                countDownTimer.start();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if(manager!=null) {
            manager.onFragmentSaveInstanceState(this);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        // Only the Skip-labelled continue button is handled.
        if (view == continueButton) {
            goToMainMenu();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Both fields may be null. The timer is created on a later post, and the subscription only
        // exists in the waiting branch.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Finishes the hosting activity, then runs the model's main-activity action.
     */
    public void goToMainMenu() {
        getActivity().finish();
        onAction(getModel().actionModel.getMainActivityAction());
    }
}
