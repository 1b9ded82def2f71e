/*
 * Runs the mesh-node placement step of the setup wizard. On resume it either goes back one step
 * because PlacementStep2Fragment raised the static revert flag, or jumps to discovery when
 * undiscovered APs are known and the gateway is alive. Otherwise it listens on getReplayBus for a
 * NewApFoundEvent that triggers the same jump. The continue button finishes the step, and onPause
 * drops the subscription.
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
 *  This fragment acts as related step in Setup Wizard.In this step Mesh Nodes can be placed to the proper locations.
 */

public class PlacementFragment extends BaseFragment<PlacementFragment> implements SetupManager.FragmentCallback, View.OnClickListener{
    public PlacementFragment() {
    }

    public void setSetupManager(SetupManager manager) {
        this.manager = manager;
    }

    private SetupManager manager;
    private String NEXT_FRAGMENT_BUNDLE_VALUE;
    private Subscription subscription;
    Button cancelButton;
    /**
     * Static flag shared with PlacementStep2Fragment: that step sets it before going back, and
     * this fragment consumes it on its next onResume.
     */
    public static boolean revert=false;
    Button continueButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_place_devices, container, false);
        cancelButton = view.findViewById(R.id.cancelButton);
        continueButton = view.findViewById(R.id.continueButton);
        // The continue button is relabelled "next" and the cancel button is hidden for this step.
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
        // The flag is cleared before navigating, so a later resume runs normally. This path
        // returns early and skips the discovery check, the block reset and the subscription.
        if (revert) {
            revert = false;
            manager.gotoPreviousStep();
            super.onResume();
            return;
        }
        super.onResume();
        SetupSolutionPackActivity.block = false;
        final LinkedList<String> ipList = Lists.newLinkedList(getModel().getUnDiscoveredApSet());
        // Non-empty ordered undiscovered list and a live gateway mean discovery can start now, so
        // no subscription is made.
        if (ipList != null && getModel().getOrderedListByGatewayAp(ipList).size() > 0 && getModel().isGatewayApAlive()) {
            NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
            if (manager != null) {
                manager.jumpToStep(NEXT_FRAGMENT_BUNDLE_VALUE);
            }
        } else {
            // On a stream error, retry(2) resubscribes up to two more times; after that, the error
            // resume operators finish with an empty stream instead of delivering the error. Any
            // NewApFoundEvent jumps to discovery, without checking whether that AP is discovered
            // or the gateway is alive.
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
            // Continue simply tells the manager that this step is done.
            manager.finishCurrentStep();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The subscription is set only on the waiting path of onResume, hence the null check.
        if (subscription != null)
            subscription.unsubscribe();
    }

}
