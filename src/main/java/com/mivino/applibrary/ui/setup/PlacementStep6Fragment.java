/*
 * Placement screen that waits up to five minutes for a new device and shows a countdown. Each
 * resume starts a 300-second CountDownTimer on the main looper. The timer updates a progress bar
 * and an mm:ss label each second and jumps to "step_placement_step7" when it runs out. The same
 * resume logic as the earlier steps may jump to "step_new_device_discover0", either at once or on
 * a NewApFoundEvent from the bus. onPause cancels the timer and the subscription, and Skip closes
 * the whole activity.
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
import com.google.common.collect.Lists;

import java.util.LinkedList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PlacementStep6Fragment extends BaseFragment<PlacementStep6Fragment> implements SetupManager.FragmentCallback, View.OnClickListener {
    Button cancelButton;
    Button skipButton;
    /**
     * Replaced by a new timer on every resume and cancelled in onPause. It is null until the first
     * posted runnable has run.
     */
    CountDownTimer countDownTimer = null;
    private String NEXT_FRAGMENT_BUNDLE_VALUE;
    private SetupManager manager;
    private ProgressBar progressBar;
    private TextView tvTimeCount;
    private Subscription subscription;

    @Override
    public void setSetupManager(SetupManager manager) {
        this.manager = manager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_place_devices_step6, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        tvTimeCount = (TextView) view.findViewById(R.id.tvTimeCount);
        cancelButton = (Button) view.findViewById(R.id.cancelButton);
        skipButton = (Button) view.findViewById(R.id.continueButton);
        skipButton.setText(getString(R.string.skip));
        skipButton.setOnClickListener(this);
        cancelButton.setVisibility(View.GONE);
        return view;
    }

    /**
     * The progress maximum of 300 matches the timer length in seconds (300000 ms / 1000), so the
     * bar drains from full to empty as the seconds fall.
     */
    private void initializeTimer() {
        progressBar.setMax(300);

        // The CountDownTimer is built inside a runnable posted to the main looper, so its tick and
        // finish callbacks come back on the main thread, where the views can be changed.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {

                countDownTimer = new CountDownTimer(300000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Example: millisUntilFinished = 125400 gives 125 seconds, so the bar
                        // shows 125 of 300. The label is 125 / 60 = 2 and 125 % 60 = 5, formatted
                        // as "02:05".
                        progressBar.setProgress(((int) Math.floor(millisUntilFinished / 1000)));
                        tvTimeCount.setText(String.format("%02d", (int) Math.floor(millisUntilFinished / 1000) / 60) + ":" + String.format("%02d", (int) Math.floor(millisUntilFinished / 1000) % 60));
                    }

                    @Override
                    public void onFinish() {
                        if (manager != null) {
                            manager.jumpToStep("step_placement_step7");
                        }
                    }
                };
                countDownTimer.start();
            }
        });
    }

    @Override
    public void onResume() {

        // The timer starts before the jump decision, so it is also started on resumes that jump to
        // discovery immediately; onPause is what stops it.
        initializeTimer();

        if (manager != null) {
            manager.onFragmentResumed(this);
        }
        super.onResume();
        SetupSolutionPackActivity.block = false;

        LinkedList<String> unOrderedList = Lists.newLinkedList(getModel().getUnDiscoveredApSet());
        // An immediate jump needs a non-empty gateway-ordered list and a live gateway. Otherwise
        // the bus decides, while the timer supplies the fallback route.
        if (unOrderedList != null && getModel().getOrderedListByGatewayAp(unOrderedList).size() > 0 && getModel().isGatewayApAlive()) {
            NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
            if (manager != null) {
                manager.jumpToStep(NEXT_FRAGMENT_BUNDLE_VALUE);
            }
        }else {
            // Two resubscriptions are allowed after an error, then the stream completes silently.
            // Events are observed on the main thread.
            subscription = getBus().toObserverable().retry(2L)
                    .onErrorResumeNext(Observable.<Throwable>empty())
                    .onExceptionResumeNext(Observable.empty())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object object) {

                            if (object instanceof NewApFoundEvent) {
                                NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";

                                if (manager != null) {
                                    manager.jumpToStep(NEXT_FRAGMENT_BUNDLE_VALUE);
                                }
                            }

                        }
                    });

        }
    }

    @Override
    public void onPause() {
        super.onPause();


        // Cancelling here keeps a paused screen from firing onFinish and jumping to step 7 in the
        // background.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public String getNextStepName() {
        return NEXT_FRAGMENT_BUNDLE_VALUE;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        if (manager != null) {
            manager.onFragmentSaveInstanceState(this);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {

        if (v == skipButton) {
            // Skip ends the host activity itself rather than asking the manager to move on, so the
            // remaining setup steps are abandoned.
            getActivity().finish();
        }
    }
}
