/*
 * Second placement screen with a single Next button. It uses the same resume rule as the previous
 * screen. It jumps to "step_new_device_discover0" straight away when the gateway is alive and
 * getOrderedListByGatewayAp yields at least one undiscovered entry. Otherwise it waits on the
 * event bus for a NewApFoundEvent to make that same jump. Next asks the SetupManager to finish the
 * current step, and onPause ends the bus subscription opened in onResume.
 */
package com.mivino.applibrary.ui.setup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivino.applibrary.R;
import com.mivino.applibrary.api.events.NewApFoundEvent;
import com.mivino.applibrary.base.BaseFragment;
import com.google.common.collect.Lists;

import java.util.LinkedList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PlacementStep5Fragment extends BaseFragment<PlacementStep5Fragment> implements SetupManager.FragmentCallback, View.OnClickListener {
    Button cancelButton;
    Button nextButton;
    /**
     * Holds the step requested from the manager and is read back by getNextStepName. It is null if
     * neither jump path has fired.
     */
    private String NEXT_FRAGMENT_BUNDLE_VALUE;
    private SetupManager manager;
    private Subscription subscription;

    @Override
    public void setSetupManager(SetupManager manager) {
        this.manager = manager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_place_devices_step5, container, false);
        cancelButton = (Button) view.findViewById(R.id.cancelButton);
        nextButton = (Button) view.findViewById(R.id.continueButton);
        nextButton.setText(getString(R.string.next));
        nextButton.setOnClickListener(this);
        // Only the continueButton view, relabelled as Next, stays visible and clickable.
        cancelButton.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onResume() {

        // The manager is notified before super.onResume and before any jump decision, so it knows
        // this fragment is current when jumpToStep is called below.
        if (manager != null) {
            manager.onFragmentResumed(this);
        }
        super.onResume();
        SetupSolutionPackActivity.block = false;

        LinkedList<String> unOrderedList = Lists.newLinkedList(getModel().getUnDiscoveredApSet());
        // getOrderedListByGatewayAp receives a fresh LinkedList copy of the undiscovered set. A
        // size of zero or a gateway that is not alive falls through to the bus subscription.
        if (unOrderedList != null && getModel().getOrderedListByGatewayAp(unOrderedList).size() > 0 && getModel().isGatewayApAlive()) {
            NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
            if (manager != null) {
                manager.jumpToStep(NEXT_FRAGMENT_BUNDLE_VALUE);
            }
        }else {


            // Errors get two resubscription attempts, then end the stream without reaching the
            // subscriber. Events are handed to the main thread before the callback touches the
            // manager.
            subscription = getBus().toObserverable().retry(2L)
                    .onErrorResumeNext(Observable.<Throwable>empty())
                    .onExceptionResumeNext(Observable.empty())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object object) {

                            // Only NewApFoundEvent triggers navigation; every other bus object is
                            // dropped.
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

        // The subscription is null if the immediate-jump branch ran, hence the check.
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

        if (v == nextButton) {
            if (manager != null) {
                manager.finishCurrentStep();
            }
        }
    }
}
