/*
 * Second waiting screen for a lost access point, this time without a countdown. On each resume it
 * jumps the setup manager to the new-device discovery step at once when the model already has an
 * ordered undiscovered AP and a live gateway. Otherwise it listens on the event bus for a
 * NewApFoundEvent to do the same. The bus subscription lasts from onResume to onPause. The
 * Skip-labelled cancel button leaves setup for the main menu.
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
import com.mivino.applibrary.base.GoogleAnalyticsHelper;
import com.google.common.collect.Lists;

import java.util.LinkedList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LostApStep5Fragment extends BaseFragment<LostApStep5Fragment> implements SetupManager.FragmentCallback, View.OnClickListener {

    private Subscription subscription;
    private SetupManager manager;

    Button cancelButton;
    Button continueButton;

    /**
     * Stays null until onResume or a bus event chooses the discovery step.
     */
    private String NEXT_FRAGMENT_BUNDLE_VALUE;

    public LostApStep5Fragment() {
        //Required empty public constructor
    }

    @Override
    public void setSetupManager(SetupManager manager) {
        this.manager = manager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lost_ap_step5, container, false);
        cancelButton = view.findViewById(R.id.cancelButton);
        continueButton = view.findViewById(R.id.continueButton);

        // Cancel is relabelled Skip and continue becomes Keep waiting. Both buttons report to this
        // fragment's onClick.
        cancelButton.setText(getString(R.string.skip));
        continueButton.setText(getString(R.string.keep_waiting));
        continueButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        if (manager != null) {
            manager.onFragmentResumed(this);
        }
        super.onResume();
        GoogleAnalyticsHelper.sendScreenView(getBaseActivity(), "LostApStep5Fragment");
        SetupSolutionPackActivity.block = false;

        // The fragment jumps at once only if the gateway-ordered list of undiscovered APs is
        // non-empty and the gateway AP is alive. Otherwise it subscribes to the bus.
        LinkedList<String> unOrderedList = Lists.newLinkedList(getModel().getUnDiscoveredApSet());
        // retry(2) resubscribes up to twice after an error, and the empty fallbacks then end the
        // stream without an error reaching the subscriber. Events are observed on the main thread.
        if (unOrderedList == null || !(getModel().getOrderedListByGatewayAp(unOrderedList).size() > 0) || !getModel().isGatewayApAlive()) {
            // Wait for a new AP to show up on the bus
            subscription =
                    getBus().toObserverable().
                            retry(2).
                            onErrorResumeNext(Observable.empty()).
                            onExceptionResumeNext(Observable.empty()).
                            observeOn(AndroidSchedulers.mainThread()).
                            subscribe(new Action1<Object>() {
                                @Override
                                public void call(Object o) {
                                    // Every event other than NewApFoundEvent is ignored.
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

    public String getNextStepName() {
        return NEXT_FRAGMENT_BUNDLE_VALUE;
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
        // Only Skip acts. A Keep waiting tap matches nothing and leaves the bus subscription
        // running.
        if (view == cancelButton) {
            getActivity().finish();
            goToMainMenu();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // The subscription is null when onResume jumped straight away instead of subscribing.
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
