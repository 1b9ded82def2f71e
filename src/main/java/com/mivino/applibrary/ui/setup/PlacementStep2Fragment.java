/*
 * Shows the second placement information step of the setup wizard. On resume it jumps to the
 * discovery step when undiscovered APs are known and the gateway is alive; otherwise it listens on
 * getReplayBus for a NewApFoundEvent that triggers the same jump. Its continue button does not
 * move forward: it raises PlacementFragment.revert and goes back a step.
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

/**
 *  This is an information fragment for placement Mesh Nodes.This fragment acts as a step in Setup Wizard.
 */
public class PlacementStep2Fragment extends BaseFragment<PlacementStep2Fragment> implements SetupManager.FragmentCallback, View.OnClickListener{
    public PlacementStep2Fragment() {
    }

    public void setSetupManager(SetupManager manager) {
        this.manager = manager;
    }

    private SetupManager manager;
    private String NEXT_FRAGMENT_BUNDLE_VALUE;
    private Subscription subscription;
    Button cancelButton;
    Button continueButton;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_place_devices_step2, container, false);
        cancelButton = view.findViewById(R.id.cancelButton);
        continueButton = view.findViewById(R.id.continueButton);
        // The continue button is shown as "next", and the cancel button is hidden.
        continueButton.setText(getString(R.string.next));

        continueButton.setOnClickListener(this);
        cancelButton.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        if (manager != null) {
            manager.onFragmentResumed(this);
        }
        super.onResume();
        // Resets the shared static block flag that NoGatewayApFragment sets.
        SetupSolutionPackActivity.block = false;
        final LinkedList<String> ipList = Lists.newLinkedList(getModel().getUnDiscoveredApSet());
        // Undiscovered APs ordered by the gateway AP, plus a live gateway, send the wizard
        // straight to discovery.
        if (ipList != null && getModel().getOrderedListByGatewayAp(ipList).size() > 0 && getModel().isGatewayApAlive()) {
            NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
            if (manager != null) {
                manager.jumpToStep(NEXT_FRAGMENT_BUNDLE_VALUE);
            }
        } else {
            // Errors are retried twice and then swallowed as an empty stream. Every
            // NewApFoundEvent leads to the discovery step.
            subscription = getReplayBus().toObserverable()
                    .retry(2)
                    .onErrorResumeNext(Observable.empty())
                    .onExceptionResumeNext(Observable.empty())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            {
                                if (o instanceof NewApFoundEvent) {
                                    NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
                                    if (manager != null) {
                                        manager.jumpToStep(NEXT_FRAGMENT_BUNDLE_VALUE);
                                    }
                                }
                            }
                        }
                    });
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (manager != null)
            manager.onFragmentSaveInstanceState(this);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        if (view == continueButton) {
            // The flag is set before gotoPreviousStep, so PlacementFragment, on its next onResume,
            // clears it and calls gotoPreviousStep itself instead of running its discovery check.
            PlacementFragment.revert=true;
            manager.gotoPreviousStep();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops event handling while paused; the subscription exists only when onResume took the
        // waiting path.
        if (subscription != null)
            subscription.unsubscribe();
    }

}
