/*
 * Shows a placement screen with only a Next button and, on each resume, decides whether to go
 * straight to the new-device discovery step. It passes getUnDiscoveredApSet through
 * getOrderedListByGatewayAp. If that list is non-empty and isGatewayApAlive holds, it jumps at
 * once; otherwise it listens on the bus for a NewApFoundEvent. The bus subscription lives from
 * onResume to onPause, and all navigation goes through the SetupManager handed in by
 * setSetupManager.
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

public class PlacementStep4Fragment extends BaseFragment<PlacementStep4Fragment> implements SetupManager.FragmentCallback, View.OnClickListener {
    Button backButton;
    Button continueButton;
    /**
     * Name of the step last passed to jumpToStep. It stays null until a jump happens, and
     * getNextStepName returns it unchanged.
     */
    private String NEXT_FRAGMENT_BUNDLE_VALUE;
    /**
     * Null until setSetupManager runs, so each call on it is guarded.
     */
    private SetupManager manager;
    private Subscription subscription;

    @Override
    public void setSetupManager(SetupManager manager) {
        this.manager = manager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_place_devices_step4, container, false);
        backButton = (Button) view.findViewById(R.id.cancelButton);
        continueButton = (Button) view.findViewById(R.id.continueButton);
        continueButton.setText(getString(R.string.next));
        continueButton.setOnClickListener(this);
        // The layout's cancelButton is hidden, leaving Next as the only way forward on this
        // screen.
        backButton.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onResume() {

        if (manager != null) {
            manager.onFragmentResumed(this);
        }
        super.onResume();
        SetupSolutionPackActivity.block = false;

        // The jump happens now only if at least one entry survives gateway ordering and the
        // gateway is alive. An empty set or a dead gateway sends the fragment into waiting mode
        // instead.
        LinkedList<String> unOrderedList = Lists.newLinkedList(getModel().getUnDiscoveredApSet());
        if (unOrderedList != null && getModel().getOrderedListByGatewayAp(unOrderedList).size() > 0 && getModel().isGatewayApAlive()) {
            NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
            if (manager != null) {
                manager.jumpToStep(NEXT_FRAGMENT_BUNDLE_VALUE);
            }
        }else {

            // retry(2L) resubscribes up to twice after an error, and later errors just complete
            // the stream quietly. observeOn delivers events on the main thread, so jumpToStep runs
            // there.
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

        // Stays null when onResume jumped immediately, because no subscription was made on that
        // path.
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

        if (v == continueButton) {
            if (manager != null) {
                manager.finishCurrentStep();
            }
        }
    }
}
