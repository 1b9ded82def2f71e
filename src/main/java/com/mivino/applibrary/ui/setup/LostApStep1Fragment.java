/*
 * Shows an instruction screen with a single Next button that finishes the current setup step
 * through the manager. While it is visible it waits for new access points the same way the other
 * lost-AP screens do, jumping to "step_new_device_discover0" at once if some are already known
 * with a live gateway, or when a NewApFoundEvent arrives. A public static revert flag makes the
 * next resume step back in the flow instead.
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

public class LostApStep1Fragment extends BaseFragment<LostApStep1Fragment> implements SetupManager.FragmentCallback, View.OnClickListener{

    Button cancelButton;
    Button continueButton;
    private SetupManager manager;
    private Subscription subscription;
    private String NEXT_FRAGMENT_BUNDLE_VALUE;
    /**
     * Checked at resume. When true, the resume sends the flow back one step and skips analytics,
     * the block reset and the access point check.
     */
    public static boolean revert = false;

    @Override
    public void setSetupManager(SetupManager manager) {
        this.manager = manager;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_place_devices, container, false);

        cancelButton = (Button) view.findViewById(R.id.cancelButton);
        continueButton = (Button) view.findViewById(R.id.continueButton);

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

        // The flag is cleared before stepping back, so only one resume reverts. super.onResume
        // must still run before the early return, as Android requires every fragment resume to
        // reach it.
        if (revert) {
            revert = false;
            manager.gotoPreviousStep();
            super.onResume();
            return;
        }

        super.onResume();
        GoogleAnalyticsHelper.sendScreenView(getBaseActivity(), "LostApStep1Fragment");
        SetupSolutionPackActivity.block = false;

        // Undiscovered APs are copied into a list, ordered by gateway and checked along with
        // gateway liveness to choose between waiting and jumping.
        LinkedList<String> newDeviceList = Lists.newLinkedList(getModel().getUnDiscoveredApSet());
        if (newDeviceList == null || getModel().getOrderedListByGatewayAp(newDeviceList).size() <= 0 || !getModel().isGatewayApAlive()) {
            // On a bus error the subscription is retried up to two more times; a third error falls
            // through to the empty resume and the stream completes quietly.
            subscription = getBus().toObserverable()
                    .retry(2)
                    .onErrorResumeNext(Observable.<Object>empty())
                    .onExceptionResumeNext(Observable.<Object>empty())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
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
            // Access points are already available, so the flow jumps immediately and no
            // subscription is made.
            NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
            if (manager != null) {
                manager.jumpToStep(NEXT_FRAGMENT_BUNDLE_VALUE);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The manager is notified before the superclass saves state.
        if (manager != null) {
            manager.onFragmentSaveInstanceState(this);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        if (v == continueButton) {
            // Next advances the setup flow through the manager.
            manager.finishCurrentStep();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the waiting subscription when the screen leaves the foreground; the field is
        // not cleared.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

}
