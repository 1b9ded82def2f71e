/*
 * Shows the third placement information step of the setup wizard. It uses the same resume check as
 * the other placement steps, jumping to discovery when undiscovered APs are known and the gateway
 * is alive, and otherwise waits for a NewApFoundEvent. Unlike those steps it subscribes on getBus
 * rather than getReplayBus. Continue finishes the step, and tapping the placement guide text logs
 * an analytics event and jumps to the "step_placement" step.
 */
package com.mivino.applibrary.ui.setup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 *  This is an information fragment for placement Mesh Nodes.This fragment acts as a step in Setup Wizard.
 */

public class PlacementStep3Fragment extends BaseFragment<PlacementStep3Fragment> implements SetupManager.FragmentCallback, View.OnClickListener{
    public PlacementStep3Fragment() {
    }

    public void setSetupManager(SetupManager manager) {
        this.manager = manager;
    }

    private SetupManager manager;
    private String NEXT_FRAGMENT_BUNDLE_VALUE;
    private Subscription subscription;
    Button cancelButton;
    /**
     * Tappable guide text that leads to the placement step; onClick tells it apart from the
     * continue button.
     */
    private TextView placementGuideTextView;
    Button continueButton;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_place_devices_step3, container, false);
        cancelButton = view.findViewById(R.id.cancelButton);
        placementGuideTextView = view.findViewById(R.id.placementGuideTextView);
        continueButton = view.findViewById(R.id.continueButton);
        continueButton.setText(getString(R.string.next));
        // Both the guide text and the continue button report to this fragment's onClick.
        placementGuideTextView.setOnClickListener(this);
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
        SetupSolutionPackActivity.block = false;
        final LinkedList<String> ipList = Lists.newLinkedList(getModel().getUnDiscoveredApSet());
        // Jumps to discovery when the gateway-ordered list of undiscovered APs is non-empty and
        // the gateway is alive.
        if (ipList != null && getModel().getOrderedListByGatewayAp(ipList).size() > 0 && getModel().isGatewayApAlive()) {
            NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
            if (manager != null) {
                manager.jumpToStep(NEXT_FRAGMENT_BUNDLE_VALUE);
            }
        } else {

            // Listens on the plain bus, with two retries and errors swallowed as an empty stream;
            // any NewApFoundEvent jumps to discovery.
            subscription = getBus().toObserverable()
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
            if (manager != null)
                manager.finishCurrentStep();
        } else if (view == placementGuideTextView) {
            // The event is logged under this class's canonical name with an empty label, before
            // the wizard jumps to the placement step.
            GoogleAnalyticsHelper.sendEvent(getBaseActivity(), this.getClass().getCanonicalName(), GoogleAnalyticsHelper.Events.PLACEMENT_GUIDE_CLICKED, "");
            if (manager != null)
                manager.jumpToStep("step_placement");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unsubscribes so that no navigation fires while paused; the field is null when onResume
        // jumped straight to discovery.
        if (subscription != null)
            subscription.unsubscribe();
    }

}
