/*
 * Shows a second no-access-point screen with a single Next button and decides on each resume which
 * setup step follows, using the same three-case check, event-bus fallback and final routing as the
 * first step screen. The lost-AP decision is moved into showMeshNodeDialog, which the resume path
 * and the gateway-ready event path call, while the new-AP event path repeats it inline. onPause
 * ends the bus subscription, and the SetupManager from setSetupManager carries out every step
 * change.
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

public class NoApFoundStep2Fragment extends BaseFragment<NoApFoundStep2Fragment> implements SetupManager.FragmentCallback,View.OnClickListener {

    Button nextButton;
    Button cancelButton;

    /**
     * Supplied by setSetupManager; when it is null, navigateToRelatedStep and the Next button do
     * nothing.
     */
    private SetupManager manager;
    /**
     * Set only when onResume waits for bus events; onPause unsubscribes it.
     */
    private Subscription subscription;
    /**
     * Last step name chosen for "step_new_device_discover0" moves, returned by getNextStepName;
     * other routes leave it unchanged.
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
        View view = inflater.inflate(R.layout.fragment_no_ap_found2, container, false);

        cancelButton=(Button)view.findViewById(R.id.cancelButton);
        nextButton=(Button)view.findViewById(R.id.continueButton);
        nextButton.setText(getString(R.string.next));
        nextButton.setOnClickListener(this);
        // The shared layout's cancel button is hidden, so Next is the only control and the click
        // handler checks only for it.
        cancelButton.setVisibility(View.GONE);

        return view;
    }

    /**
     * Consent takes priority, then default SSID setup for a gateway flagged as a default
     * placeholder, otherwise the main menu; nothing happens without a manager or gateway IP.
     */
    public void navigateToRelatedStep()
    {
        if(manager!=null)
        {
            String gateWaysIp=getModel().getGateWayDeviceIp();
            if(gateWaysIp!=null)
            {
                String serialNumber=getModel().getSerialNumberMap().get(gateWaysIp);
                // A missing serial number or system response leaves response null, which routes to
                // the main menu once consent is approved.
                GetSystemResponse response=getModel().getSystemResponseMap().get(serialNumber);

                if(getModel().userPreferences.getConsentApproval()==false)
                    manager.jumpToStep("start_consent");

                else  if (response != null && response.getResult().is_default_placeholder())//default ap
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
     * The activity is finished before the main activity action is dispatched.
     */
    public void goToMainMenu()
    {
        getActivity().finish();
        onAction(getModel().actionModel.getMainActivityAction());
    }

    /**
     * Reads the "dontAsk" preference: when it is set, final routing runs; otherwise the lost-AP
     * step replaces this one, falling back to final routing if no manager is set.
     */
    void showMeshNodeDialog(int count)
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
    @Override
    public void onResume() {
        if(manager!=null)
            manager.onFragmentResumed(this);
        super.onResume();
        GoogleAnalyticsHelper.sendScreenView(getBaseActivity(), "NoApFoundStep2Fragment");
        // Clears the setup activity's static block flag each time the screen resumes.
        SetupSolutionPackActivity.block=false;
        // Snapshot taken at resume and read later by the bus callback, so event handling compares
        // against this count.
        final int meshTypeCount=getModel().getMeshTypeCount();
        LinkedList<String> unDiscoveredAps= Lists.newLinkedList(getModel().getUnDiscoveredApSet());
        // Undiscovered APs ordered by gateway and a live gateway lead straight to new-device
        // discovery.
        if(getModel().getOrderedListByGatewayAp(unDiscoveredAps)!=null && getModel().getOrderedListByGatewayAp(unDiscoveredAps).size()>0 && getModel().isGatewayApAlive())
        {
            NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
            manager.replaceCurrentStep(NEXT_FRAGMENT_BUNDLE_VALUE);
        }
        else if(meshTypeCount!=getModel().getDiscoveredApSet().size() && getModel().isGatewayApAlive()==true && getModel().existsAnyUndiscoveredApInMesh()==true)
        {
            // Example: mesh count 2, 1 discovered AP and an undiscovered mesh node still present
            // leads to the lost-AP decision.
            showMeshNodeDialog(meshTypeCount);
        }
        else if(meshTypeCount==getModel().getDiscoveredApSet().size() && getModel().isGatewayApAlive()==true && getModel().existsAnyUndiscoveredApInMesh()==false)
        {
            // Every mesh node counted and none left undiscovered means setup can finish routing
            // now.
            navigateToRelatedStep();
        }
        else
        {
            // wait for discovery events before choosing the next step
            subscription = getBus().toObserverable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
                @Override
                public void call(Object o) {
                    // Events arrive on the main thread; only new-AP, guest network and
                    // gateway-ready events change the step.
                    if (o instanceof NewApFoundEvent) {
                        if(getModel().isGatewayApAlive())
                        {
                            NewApFoundEvent event = (NewApFoundEvent) o;
                            // A discovered AP reruns the mesh check inline; an undiscovered one
                            // sends the flow to discovery.
                            if(event.getAccessPointDevice().isDiscovered())
                            {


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
                        // Joining the guest network always switches to the guest network step.
                        manager.replaceCurrentStep("step_connected_guest_network");
                    }
                    else if(o instanceof GatewayApReadyEvent)
                    {
                        String ip=((GatewayApReadyEvent)o).getIp();
                        AccessPointDevice ap=getModel().getApMap().get(ip);

                        // The gateway AP is found by the event's IP; only once it is discovered
                        // are the remaining APs and mesh nodes checked.
                        if(ap.isDiscovered())
                        {
                            LinkedList<String> unDiscoveredAps= Lists.newLinkedList(getModel().getUnDiscoveredApSet());

                            // Unlike onResume, this uses the unordered undiscovered set and skips
                            // the gateway liveness test.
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
                               showMeshNodeDialog(meshTypeCount);
                            }
                            else
                            {
                                navigateToRelatedStep();
                            }
                        }
                        else
                        {
                            // The gateway is not yet discovered, so discovery comes before
                            // anything else.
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
        super.onPause();
        if (subscription != null) {
            // Dropping the subscription stops event handling while paused; the next resume decides
            // again.
            subscription.unsubscribe();
        }
    }

    public String getNextStepName() {
        return NEXT_FRAGMENT_BUNDLE_VALUE;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The manager records the fragment before its state is saved.
        if(manager!=null)
            manager.onFragmentSaveInstanceState(this);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        if(v==nextButton)
        {
            // Next ends the current step through the manager.
            if(manager!=null)
                manager.finishCurrentStep();
        }
    }
}
