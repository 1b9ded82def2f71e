/*
 * Shows a setup screen for when no access point was found, with Retry and Review Setup buttons,
 * and on every resume decides from the model's discovery state which setup step comes next.
 * onResume checks three settled cases in order: undiscovered APs remain, some mesh nodes are still
 * missing, or every mesh node is discovered. If none applies, it subscribes to the event bus and
 * makes a similar decision when a NewApFoundEvent, ConnectedToGuestNetworkEvent or
 * GatewayApReadyEvent arrives, until onPause unsubscribes. The SetupManager passed to
 * setSetupManager performs each step change, and navigateToRelatedStep chooses the final
 * destination.
 */
package com.mivino.applibrary.ui.setup;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivino.applibrary.R;
import com.mivino.applibrary.api.entities.AccessPointDevice;
import com.mivino.applibrary.api.entities.GetSystemResponse;
import com.mivino.applibrary.api.events.ConnectedToGuestNetworkEvent;
import com.mivino.applibrary.api.events.GatewayApReadyEvent;
import com.mivino.applibrary.api.events.NewApFoundEvent;
import com.mivino.applibrary.base.BaseFragment;
import com.mivino.applibrary.base.GoogleAnalyticsHelper;
import com.google.common.collect.Lists;

import java.util.LinkedList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class NoApFoundStep1Fragment extends BaseFragment<NoApFoundStep1Fragment> implements SetupManager.FragmentCallback,View.OnClickListener {

    Button retryButton;
    Button reviewSetupButton;
    /**
     * Supplied by setSetupManager; while it is null, navigateToRelatedStep and the button handlers
     * do nothing.
     */
    private SetupManager manager;
    /**
     * Exists only when onResume falls through to waiting for bus events; onPause unsubscribes it
     * so events are not handled while paused.
     */
    private Subscription subscription;
    /**
     * Step name this fragment last moved to, returned by getNextStepName; only the moves to
     * "step_new_device_discover0" set it, so after any other route it keeps its earlier value,
     * possibly null.
     */
    private String NEXT_FRAGMENT_BUNDLE_VALUE;

    @Override
    public void setSetupManager(SetupManager setupManager) {
        this.manager = setupManager;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_ap_found, container, false);

        // The shared layout's cancel button serves as Retry and its continue button as Review
        // Setup, so both labels are replaced here.
        retryButton=(Button)view.findViewById(R.id.cancelButton);
        reviewSetupButton=(Button)view.findViewById(R.id.continueButton);
        reviewSetupButton.setText(getString(R.string.reviewSetup));
        reviewSetupButton.setOnClickListener(this);

        retryButton.setText(getString(R.string.retry));
        retryButton.setOnClickListener(this);

        return view;
    }

    /**
     * Final routing once discovery is settled: consent comes first if it has not been approved,
     * then default SSID setup if the gateway reports a default placeholder, otherwise the main
     * menu. It does nothing when there is no manager or no known gateway IP.
     */
    public void navigateToRelatedStep()
    {

        if(manager!=null)
        {
            String gateWaysIp=getModel().getGateWayDeviceIp();
            if(gateWaysIp!=null)
            {
                // The gateway IP maps to a serial number, which keys the system response; if
                // either lookup misses, response is null and the main menu is chosen (unless
                // consent is still pending).
                String serialNumber=getModel().getSerialNumberMap().get(gateWaysIp);
                GetSystemResponse response=getModel().getSystemResponseMap().get(serialNumber);

                if(getModel().userPreferences.getConsentApproval()==false)
                    manager.jumpToStep("start_consent");

                else  if (response!=null && response.getResult().is_default_placeholder())//default ap
                {
                    manager.jumpToStep("step_default_ssid_setting");
                }
                else
                {
                    goToMainMenu();
                }
            }

        }
    }


    /**
     * Finishes the hosting activity, then dispatches the model's main activity action.
     */
    public void goToMainMenu()
    {
        getActivity().finish();
        onAction(getModel().actionModel.getMainActivityAction());
    }

    @Override
    public void onResume() {
        // The manager is told about the resume before super.onResume and before any step is
        // replaced below.
        if(manager!=null)
            manager.onFragmentResumed(this);
        super.onResume();
        GoogleAnalyticsHelper.sendScreenView(getBaseActivity(), "NoApFoundStep1Fragment");
        // Clears the setup activity's static block flag on every resume.
        SetupSolutionPackActivity.block=false;
        // Captured once per resume and final so the bus callback can read it; later events compare
        // the live discovered count against this snapshot, not a fresh mesh count.
        final int meshTypeCount=getModel().getMeshTypeCount();
        LinkedList<String> unDiscoveredAps= Lists.newLinkedList(getModel().getUnDiscoveredApSet());

        // First case: the ordered list of undiscovered APs is non-empty and the gateway is alive,
        // so the new-device discovery step replaces this one.
        if(getModel().getOrderedListByGatewayAp(unDiscoveredAps)!=null && getModel().getOrderedListByGatewayAp(unDiscoveredAps).size()>0 && getModel().isGatewayApAlive())
        {
            NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
            manager.replaceCurrentStep(NEXT_FRAGMENT_BUNDLE_VALUE);
        }
        else if(meshTypeCount!=getModel().getDiscoveredApSet().size() && getModel().isGatewayApAlive()==true && getModel().existsAnyUndiscoveredApInMesh()==true)
        {
            // Second case, e.g. mesh count 3, 2 discovered APs and an undiscovered mesh node: the
            // lost-AP step is shown unless the user's "dontAsk" preference is set.
            boolean dontShowAgain = getActivity().getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
                    .getBoolean("dontAsk", false);

            // With "dontAsk" set, the lost-AP screen is skipped and final routing runs instead.
            if(dontShowAgain==true)
            {
                navigateToRelatedStep();
            }
            else
            {
                if (manager != null) {
                    manager.replaceCurrentStep("step_lost_ap");
                } else {
                    navigateToRelatedStep();
                }
            }

        }
        else if(meshTypeCount==getModel().getDiscoveredApSet().size() && getModel().isGatewayApAlive()==true && getModel().existsAnyUndiscoveredApInMesh()==false)
        {
            // Third case: the discovered count equals the mesh count and no mesh node is
            // undiscovered, so setup moves straight to final routing.
            navigateToRelatedStep();
        }
        else
        {
            // wait for discovery events before choosing the next step
            subscription = getBus().toObserverable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    // The bus delivers any object on the main thread; only the three event types
                    // below are acted on, and anything else is ignored.
                    if (o instanceof NewApFoundEvent) {
                        // New-AP events are ignored while the gateway is not alive.
                        if(getModel().isGatewayApAlive())
                        {
                            NewApFoundEvent event = (NewApFoundEvent) o;
                            // A discovered AP reruns the mesh check; an undiscovered one goes to
                            // new-device discovery.
                            if(event.getAccessPointDevice().isDiscovered())
                            {


                                // Compares the resume-time mesh count with the current discovered
                                // set, e.g. 3 against 2 with a mesh node still missing, which
                                // leads to the lost-AP step.
                                if(meshTypeCount!=getModel().getDiscoveredApSet().size() && getModel().existsAnyUndiscoveredApInMesh())
                                {
                                    boolean dontShowAgain = getActivity().getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
                                            .getBoolean("dontAsk", false);

                                    if(dontShowAgain==true)
                                    {
                                        navigateToRelatedStep();
                                    }
                                    else
                                    {
                                        if (manager != null) {
                                            manager.replaceCurrentStep("step_lost_ap");
                                        } else {
                                            navigateToRelatedStep();
                                        }
                                    }

                                }
                                else
                                {
                                    navigateToRelatedStep();
                                }


                            }
                            else
                            {
                                NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
                                if(manager!=null)
                                {
                                    manager.replaceCurrentStep(NEXT_FRAGMENT_BUNDLE_VALUE);
                                }
                            }
                        }
                    }
                    else if(o instanceof ConnectedToGuestNetworkEvent)
                    {
                        // Joining the guest network always replaces this step with the guest
                        // network step.
                        manager.replaceCurrentStep("step_connected_guest_network");
                    }
                    else if(o instanceof GatewayApReadyEvent)
                    {
                        String ip=((GatewayApReadyEvent)o).getIp();
                        // The gateway AP is looked up by the event's IP in the model's AP map.
                        AccessPointDevice ap=getModel().getApMap().get(ip);

                        if(ap.isDiscovered())
                        {
                            // This branch checks the raw undiscovered set rather than the ordered
                            // list and does not test gateway liveness, so any undiscovered AP
                            // sends the flow to discovery.
                            LinkedList<String> unDiscoveredAps= Lists.newLinkedList(getModel().getUnDiscoveredApSet());

                            if(unDiscoveredAps!=null && unDiscoveredAps.size()>0)
                            {
                                NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
                                if(manager!=null)
                                {
                                    manager.replaceCurrentStep(NEXT_FRAGMENT_BUNDLE_VALUE);
                                }
                            }
                            else if(meshTypeCount!=getModel().getDiscoveredApSet().size() && getModel().existsAnyUndiscoveredApInMesh())
                            {
                                boolean dontShowAgain = getActivity().getSharedPreferences("my_preferences", Context.MODE_PRIVATE)
                                        .getBoolean("dontAsk", false);

                                if(dontShowAgain==true)
                                {
                                    navigateToRelatedStep();
                                }
                                else
                                {
                                    if (manager != null) {
                                        manager.replaceCurrentStep("step_lost_ap");
                                    } else {
                                        navigateToRelatedStep();
                                    }
                                }

                            }
                            else
                            {
                                navigateToRelatedStep();
                            }
                        }
                        else
                        {
                            // The gateway itself is not yet discovered, so discovery runs first.
                            NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
                            if(manager!=null)
                            {
                                manager.replaceCurrentStep(NEXT_FRAGMENT_BUNDLE_VALUE);
                            }
                        }

                    }

                }
            });
        }
    }

    @Override
    public void onPause() {
        // Unsubscribing here means a later resume re-evaluates the state and may subscribe again.
        super.onPause();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public String getNextStepName() {
        return NEXT_FRAGMENT_BUNDLE_VALUE;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The manager is notified before the framework saves the fragment's state.
        if(manager!=null)
            manager.onFragmentSaveInstanceState(this);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        // Review Setup ends the current step; Retry returns to the previous step.
        if(v==reviewSetupButton)
        {
            if(manager!=null)
                manager.finishCurrentStep();
        }
        else if(v==retryButton)
        {
           if(manager!=null)
           {
               boolean gotoPrevious=manager.gotoPreviousStep();

               // When the manager reports that there is no previous step, the setup solution pack
               // activity action is dispatched instead.
               if(gotoPrevious==false)
               {
                       onAction(getModel().actionModel.getSetupSolutionPackActivityAction());
               }
           }
        }
    }
}
