/*
 * Placement screen offering Retry and Cancel after earlier steps. Retry asks the SetupManager to
 * revert, and Cancel closes the host activity. Like the other placement steps, onResume jumps to
 * "step_new_device_discover0" at once when the gateway is alive and getOrderedListByGatewayAp
 * returns entries. Otherwise it subscribes for a NewApFoundEvent and makes that jump when one
 * arrives. This screen reads events from getReplayBus rather than getBus, and the subscription is
 * dropped in onPause.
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
import java.util.Timer;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class PlacementStep7Fragment extends BaseFragment<PlacementStep7Fragment> implements SetupManager.FragmentCallback, View.OnClickListener {
    Button retryButton;
    Button cancelButton;
    private final Timer timer=new Timer();
    private volatile boolean dismissed;
    private SetupManager manager;
    /**
     * Step name handed to jumpToStep, returned by getNextStepName. It is null when no jump has
     * been requested.
     */
    private String NEXT_FRAGMENT_BUNDLE_VALUE;
    private Subscription subscription;

    @Override
    public void setSetupManager(SetupManager manager) {
        this.manager = manager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_place_devices_step7, container, false);
        // The button fields are swapped against the layout ids: the cancelButton view becomes
        // Retry and the continueButton view becomes Cancel. onClick compares against these fields,
        // not the ids.
        retryButton = (Button) view.findViewById(R.id.cancelButton);
        cancelButton = (Button) view.findViewById(R.id.continueButton);
        retryButton.setText(getString(R.string.retry));
        cancelButton.setText(getString(R.string.cancel));
        cancelButton.setOnClickListener(this);
        // Both buttons share this fragment as their listener, and onClick tells them apart by
        // reference.
        retryButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {


        // The manager hears about the resume first, before super.onResume and the navigation check
        // that may call jumpToStep.
        if (manager != null) {
            manager.onFragmentResumed(this);
        }
        super.onResume();
        SetupSolutionPackActivity.block = false;

        LinkedList<String> unOrderedList = Lists.newLinkedList(getModel().getUnDiscoveredApSet());
        // A non-empty gateway-ordered list plus a live gateway means discovery can start now.
        // Otherwise the replay bus subscription waits for the event.
        if (unOrderedList != null && getModel().getOrderedListByGatewayAp(unOrderedList).size() > 0 && getModel().isGatewayApAlive()) {
            NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
            if (manager != null) {
                manager.jumpToStep(NEXT_FRAGMENT_BUNDLE_VALUE);
            }
        }else {

            // Up to two resubscriptions follow an error, after which the stream ends quietly.
            // Callbacks run on the main thread.
            subscription = getReplayBus().toObserverable().retry(2L)
                    .onErrorResumeNext(Observable.<Throwable>empty())
                    .onExceptionResumeNext(Observable.empty())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object object) {

                            // Objects of any other type arriving on the bus are ignored.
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
        // Only set on the waiting branch of onResume, so it may be null here.
        if(subscription!=null){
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

        if (v == cancelButton) {
            // Cancel closes the whole host activity, ending setup instead of stepping back.
            getActivity().finish();
        }else if (v == retryButton) {
            if (manager != null) {
                // Retry hands control back to the SetupManager through revert; nothing happens if
                // no manager was set.
                manager.revert();
            }
        }
    }
}
