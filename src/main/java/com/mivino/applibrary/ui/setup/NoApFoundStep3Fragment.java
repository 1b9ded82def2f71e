/*
 * Runs the wizard step shown when no mesh access point has been found, and decides on each resume
 * where setup goes next. onResume reads the discovery state from getModel() and takes one of three
 * paths: jump to the discovery step, show the lost-AP step, or move on. If none of these applies,
 * it subscribes to the event bus and makes the same choice again for each NewApFoundEvent or
 * GatewayApReadyEvent. navigateToRelatedStep, showMeshNodeDialog and goToMainMenu are the shared
 * exits of these paths. The SetupManager must be injected through setSetupManager; when it is
 * null, the navigation calls are skipped.
 */
package com.mivino.applibrary.ui.setup;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.mivino.applibrary.R;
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

/**
 * This fragment acts as a step in Setup Wizard.
 * It's shown when no mesh access point has been found. It waits for discovery events to redirect user to device discover cycle.
 */
public class NoApFoundStep3Fragment extends BaseFragment<NoApFoundStep3Fragment> implements SetupManager.FragmentCallback, View.OnClickListener {

    public void setSetupManager(SetupManager manager) {
        this.manager = manager;
    }

    /**
     * Wizard controller injected by setSetupManager; every navigation call below is guarded
     * against it being null.
     */
    private SetupManager manager;
    /**
     * Name of the step this fragment last sent the wizard to, returned by getNextStepName; it
     * stays null until a discovery branch sets it.
     */
    private String NEXT_FRAGMENT_BUNDLE_VALUE;
    /**
     * Holds the bus subscription only when onResume falls through to waiting for events, so
     * onPause must null-check it.
     */
    private Subscription subscription;
    private ProgressBar progressBar;
    Button cancelButton;
    Button nextButton;


    public NoApFoundStep3Fragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_ap_found3, container, false);
        cancelButton = view.findViewById(R.id.cancelButton);
        progressBar = view.findViewById(R.id.progressBar);
        nextButton = view.findViewById(R.id.continueButton);
        // Both buttons stay hidden and the progress bar stays visible; only the lost-AP branch in
        // onResume hides the progress bar.
        nextButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);

        return view;
    }

    /**
     * This method redirects user to related fragment according to consent and default AP statuses.
     */
    public void navigateToRelatedStep() {
        // Does nothing unless a manager is set and the model knows the gateway IP. The gateway IP
        // maps to a serial number, and the serial maps to the cached GetSystemResponse. Consent is
        // checked first, so a user without consent goes to "start_consent" even when the SSID is
        // still the default placeholder.
        String gw_ip, gw_serial;
        if (manager != null) {
            gw_ip = getModel().getGateWayDeviceIp();
            if (gw_ip != null) {
                gw_serial = getModel().getSerialNumberMap().get(gw_ip);
                GetSystemResponse response = getModel().getSystemResponseMap().get(gw_serial);
                if (!getModel().userPreferences.getConsentApproval()) {
                    manager.jumpToStep("start_consent");
                } else if (response.getResult().is_default_placeholder()) {
                    manager.jumpToStep("step_default_ssid_setting");
                } else {
                    goToMainMenu();
                }
            }
        }
    }

    /**
     * This method redirects user to Main Page after his setup steps are finished.
     */
    public void goToMainMenu() {
        // Finishes the hosting activity before handing the model's main-activity action to
        // onAction.
        getActivity().finish();
        onAction(getModel().actionModel.getMainActivityAction());
    }

    /**
     * This method shows the lost AP step unless the user chose not to be asked again; otherwise it navigates to the related step.
     *
     * @param meshCount mesh count values from getModel instance.
     */
    void showMeshNodeDialog(final int meshCount) {

        // A true "dontAsk" flag in the private "my_preferences" file skips the lost-AP step and
        // navigates straight on. Otherwise the current step is replaced with "step_lost_ap",
        // falling back to navigateToRelatedStep when no manager is set.
        SharedPreferences settings = getActivity().getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
        if (settings.getBoolean("dontAsk", false)) {
            navigateToRelatedStep();
        } else {
            if (manager != null) {
                manager.replaceCurrentStep("step_lost_ap");
            } else {
                navigateToRelatedStep();
            }
        }
    }

    @Override
    public void onResume() {
        // Start discovery if undiscovered APs exist, show the mesh node dialog if some mesh APs are missing,
        // progress if discovery is complete, otherwise wait for discovery events.
        if (manager != null) {
            // The manager is told about the resume before super.onResume runs.
            manager.onFragmentResumed(this);
        }
        super.onResume();
        GoogleAnalyticsHelper.sendScreenView(getBaseActivity(), "NoApFoundStep3Fragment");
        // Clears the static flag that NoGatewayApFragment sets to true, since this step needs a
        // reachable gateway.
        SetupSolutionPackActivity.block = false;
        final int meshTypeCount = getModel().getMeshTypeCount();
        // Snapshot of the undiscovered AP addresses, reordered by the model relative to the
        // gateway AP. A non-empty result while the gateway is alive means discovery can start
        // immediately.
        final LinkedList<String> ipList = Lists.newLinkedList(getModel().getUnDiscoveredApSet());
        if (getModel().getOrderedListByGatewayAp(ipList) != null && getModel().getOrderedListByGatewayAp(ipList).size() > 0 && getModel().isGatewayApAlive()) {
            NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
            if (manager != null) {
                manager.replaceCurrentStep(NEXT_FRAGMENT_BUNDLE_VALUE);
            }

        } else {
            // Lost-AP case: the gateway is alive, but fewer APs are discovered than the mesh count
            // and some mesh AP is still undiscovered. For example, with meshTypeCount 3, 2
            // discovered APs and an undiscovered mesh AP, the progress bar is hidden and the
            // lost-AP step is shown.
            if (meshTypeCount != getModel().getDiscoveredApSet().size() && getModel().isGatewayApAlive() && getModel().existsAnyUndiscoveredApInMesh()) {
                progressBar.setVisibility(View.GONE);
                showMeshNodeDialog(meshTypeCount);

            } else if (meshTypeCount == getModel().getDiscoveredApSet().size() && getModel().isGatewayApAlive() && !getModel().existsAnyUndiscoveredApInMesh()) {
                // Complete case: the discovered count equals the mesh count, the gateway is alive
                // and no mesh AP is left undiscovered.
                navigateToRelatedStep();

            } else {

                // Neither case holds yet, so the fragment waits for bus events on the main thread.
                // Each event re-reads the model, because counts and the alive state may have
                // changed since onResume.
                subscription = getBus().toObserverable()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // A new AP is acted on only while the gateway is alive. A
                                // discovered AP triggers the same lost-AP or complete check as
                                // onResume. An undiscovered one starts the discovery cycle.
                                if (o instanceof NewApFoundEvent) {
                                    if (getModel().isGatewayApAlive()) {
                                        if (((NewApFoundEvent) o).getAccessPointDevice().isDiscovered()) {

                                            if (meshTypeCount != getModel().getDiscoveredApSet().size() && getModel().existsAnyUndiscoveredApInMesh()) {
                                                // Some of the Aps couldn't be discovered. Mesh dislocation issue. But GW AP is alive.
                                                showMeshNodeDialog(meshTypeCount);
                                            } else {
                                                // Discovery is completed. Let's progress forward
                                                navigateToRelatedStep();
                                            }

                                        } else {
                                            // Initiate discovery cycle
                                            NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
                                            if (manager != null) {
                                                manager.replaceCurrentStep(NEXT_FRAGMENT_BUNDLE_VALUE);
                                            }
                                        }
                                    }
                                } else if (o instanceof GatewayApReadyEvent) {

                                    // The ready event's IP is looked up in the AP map; whether
                                    // that AP is already discovered decides between rechecking the
                                    // model and starting discovery.
                                    String ip = ((GatewayApReadyEvent) o).getIp();
                                    boolean discovered = getModel().getApMap().get(ip).isDiscovered();
                                    if (discovered) {
                                        // Rebuilt at event time; a non-empty set sends the user to
                                        // discovery before any mesh count check is made.
                                        final LinkedList<String> ipList = Lists.newLinkedList(getModel().getUnDiscoveredApSet());
                                        if (ipList != null && ipList.size() > 0) {

                                            NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
                                            if (manager != null) {
                                                manager.replaceCurrentStep(NEXT_FRAGMENT_BUNDLE_VALUE);
                                            }
                                        } else {
                                            if (meshTypeCount != getModel().getDiscoveredApSet().size() && getModel().existsAnyUndiscoveredApInMesh()) {
                                                // Some of the Aps couldn't be discovered. Mesh dislocation issue.
                                                showMeshNodeDialog(meshTypeCount);
                                            } else {
                                                // Discovery is completed. So let's progress.
                                                navigateToRelatedStep();
                                            }
                                        }
                                    } else {
                                        // Initiate discovery cycle
                                        NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
                                        if (manager != null) {
                                            manager.replaceCurrentStep(NEXT_FRAGMENT_BUNDLE_VALUE);
                                        }
                                    }
                                } else if (o instanceof ConnectedToGuestNetworkEvent) {
                                    // Joining the guest network sends the wizard to a dedicated
                                    // step, whatever the discovery state is. Any other event type
                                    // is ignored.
                                    if (manager != null) {
                                        manager.replaceCurrentStep("step_connected_guest_network");
                                    }
                                }
                            }
                        });

                }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops event handling while paused, so that no navigation fires from a background
        // fragment; onResume subscribes again if it needs to.
        if (subscription != null)
            subscription.unsubscribe();
    }

    public String getNextStepName() {
        return NEXT_FRAGMENT_BUNDLE_VALUE;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The manager records this fragment before the base class saves its own state.
        if (this.manager != null)
            manager.onFragmentSaveInstanceState(this);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        if (view == nextButton) {
            if (manager != null) {
                manager.finishCurrentStep();
            }
        }
    }
}
