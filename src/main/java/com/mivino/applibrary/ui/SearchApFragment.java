/*
 * Shows a 30-second countdown while the setup flow waits for access points, then picks the next
 * setup step from the model's discovered and undiscovered access point sets and the gateway state.
 * On resume it either routes at once or subscribes to a replay bus and a regular bus and routes
 * when gateway-ready, new-AP or guest-network events arrive. Pausing pauses the timer and
 * unsubscribes both buses. Every routing goes through the SetupManager passed to setSetupManager,
 * and navigateToRelatedStep chooses between the consent step, the default SSID step and the main
 * menu.
 */
package com.mivino.applibrary.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivino.applibrary.R;
import com.mivino.applibrary.api.entities.AccessPointDevice;
import com.mivino.applibrary.api.entities.GetSystemResponse;
import com.mivino.applibrary.api.events.ConnectedToGuestNetworkEvent;
import com.mivino.applibrary.api.events.GatewayApReadyEvent;
import com.mivino.applibrary.api.events.NewApFoundEvent;
import com.mivino.applibrary.base.BaseFragment;
import com.mivino.applibrary.ui.setup.SetupManager;
import com.mivino.applibrary.ui.setup.SetupSolutionPackActivity;
import com.mivino.applibrary.util.CountDownTimer;
import com.mivino.applibrary.util.MessageDialogFragment;
import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SearchApFragment extends BaseFragment<SearchApFragment> implements SetupManager.FragmentCallback, MessageDialogFragment.Listener {
    /**
     * Subscription to the regular bus. It is created only in the waiting branch of onResume and
     * unsubscribed in onPause.
     */
    private Subscription subscription = null;
    private SetupManager manager;
    /**
     * Subscription to the replay bus, with the same lifetime as subscription.
     */
    private Subscription subscriptionBus = null;
    /**
     * Holds the last step name chosen by a routing branch, which is only ever
     * "step_new_device_discover0". It stays null until such a branch runs.
     */
    private String NEXT_FRAGMENT_BUNDLE_VALUE;
    private ProgressBar progressBar;
    private  TextView tvTimeCount;

    /**
     * Created inside a runnable posted to the main looper, so it is null until that runnable runs.
     * onResume and onPause check for null for this reason.
     */
    CountDownTimer countDownTimer = null;

    /**
     * Returns null if no routing branch has set the step yet.
     */
    public String getNextStepName() {
        return NEXT_FRAGMENT_BUNDLE_VALUE;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so progressBar and tvTimeCount are already bound when the timer
        // starts touching them.
        initializeTimer();
    }

    private void initializeTimer() {
        // The maximum of 30 matches the 30-second timer below, so the bar counts down by one step
        // per tick.
        progressBar.setMax(30);
        Handler refresh = new Handler(Looper.getMainLooper());
        // Posting to the main looper means the timer is built and started on the main thread,
        // after this method has returned.
        refresh.post(new Runnable() {
            public void run() {
                // Runs 30000 ms in total and ticks every 1000 ms.
                countDownTimer = new CountDownTimer(30000, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Whole seconds left. For example, 29400 ms floors to 29.
                        progressBar.setProgress((int) Math.floor(millisUntilFinished / 1000.0));
                        // Formats the remaining time as mm:ss. For example, 29400 ms gives 29
                        // seconds, which is 0 minutes and 29 seconds, so the text is "00:29".
                        tvTimeCount.setText(String.format("%02d", (int) Math.floor(millisUntilFinished / 1000.0) / 60) + ":" + String.format("%02d", (int) Math.floor(millisUntilFinished / 1000.0) % 60));

                    }

                    public void onFinish() {
                        // With no manager attached, the timer running out has no effect.
                        if(manager != null){
                           manager.jumpToStep("step_no_ap_found_step1");
                        }
                    }
                };
                Log.d("log","countDownTimer.start");
                countDownTimer.start();
            }
        });
    }

    @Override
    public void setSetupManager(SetupManager m) {
        // Some routing paths use manager without a null check, so it is expected to be set before
        // the fragment resumes.
        manager = m;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_ap, container, false);

        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        tvTimeCount = (TextView) view.findViewById(R.id.tvTimeCount);
        return view;
    }

    @Override
    public void onResume() {
        // The manager is told about the resume before the base class handles it.
        if(manager != null) manager.onFragmentResumed(this);
        super.onResume();
        // Continues a timer that onPause paused. On the first resume the posted runnable may not
        // have created the timer yet.
        if (countDownTimer != null)
            countDownTimer.resume();

        // Read once per resume. The event handlers below compare against this captured value, not
        // a fresh count.
        int meshTypeCount = getModel().getMeshTypeCount();

        // A copy of the undiscovered set, which the model orders relative to the gateway AP.
        LinkedList<String> unOrderedList = Lists.newLinkedList(getModel().getUnDiscoveredApSet());
        // First case: at least one undiscovered AP ordered by the gateway and the gateway alive.
        // This goes straight to the new-device discovery step.
        if(getModel().getOrderedListByGatewayAp(unOrderedList) != null &&
                getModel().getOrderedListByGatewayAp(unOrderedList).size() > 0 && getModel().isGatewayApAlive()
                ){
            NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
            manager.replaceCurrentStep(NEXT_FRAGMENT_BUNDLE_VALUE);
        } else if(meshTypeCount != getModel().getDiscoveredApSet().size() && getModel().isGatewayApAlive() && getModel().existsAnyUndiscoveredApInMesh()){
            progressBar.setVisibility(View.GONE);
            SharedPreferences sp = getActivity().getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
            // "dontAsk" defaults to false, so without a stored preference the lost-AP step is
            // shown.
            if(sp.getBoolean("dontAsk", false)){
              navigateToRelatedStep();
            }else{
                if(manager != null){
                        manager.replaceCurrentStep("step_lost_ap");
                }else{
                    // No setup manager attached, navigate directly
                    navigateToRelatedStep();
                }

            }
        } else if(meshTypeCount == getModel().getDiscoveredApSet().size() && getModel().isGatewayApAlive() && !getModel().existsAnyUndiscoveredApInMesh()){
            navigateToRelatedStep();
        } else{
            // Otherwise waits for events. On the replay bus, retry(2) resubscribes up to twice
            // after an error, and any remaining error ends the stream quietly with an empty
            // observable.
            subscriptionBus = getReplayBus().toObserverable()
                    .retry(2)
                    .onErrorResumeNext(Observable.empty())
                    .onExceptionResumeNext(Observable.empty())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            // Only gateway-ready events are handled here. An IP that is not in the
                            // AP map is ignored.
                            if (o instanceof GatewayApReadyEvent) {
                                String ip = ((GatewayApReadyEvent) o).getIp();
                                AccessPointDevice device = getModel().getApMap().get(ip);
                                if (device != null) {
                                    // For a discovered gateway device, pending undiscovered APs
                                    // lead to discovery. A count mismatch with an undiscovered
                                    // mesh AP leads to the lost-AP or dontAsk path. Anything else
                                    // leads to navigateToRelatedStep.
                                    if (device != null && device.isDiscovered()) {

                                        LinkedList<String> unOrderedList = Lists.newLinkedList(getModel().getUnDiscoveredApSet());
                                        if (unOrderedList != null && unOrderedList.size() > 0) {
                                            NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
                                            if (manager != null) {
                                                manager.replaceCurrentStep(NEXT_FRAGMENT_BUNDLE_VALUE);
                                            }
                                        } else if ((meshTypeCount != getModel().getDiscoveredApSet().size()) &&
                                                getModel().existsAnyUndiscoveredApInMesh()) {
                                            SharedPreferences sp = getActivity().getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
                                            if (sp.getBoolean("dontAsk", false)) {
                                                navigateToRelatedStep();
                                            } else {
                                                if (manager != null) {
                                                    manager.replaceCurrentStep("step_lost_ap");
                                                } else {
                                                    navigateToRelatedStep();
                                                }
                                            }
                                        } else {
                                            navigateToRelatedStep();
                                        }

                                    } else {
                                        // A gateway device that is not yet discovered always leads
                                        // to the discovery step.
                                        NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
                                        if (manager != null) {
                                            manager.replaceCurrentStep(NEXT_FRAGMENT_BUNDLE_VALUE);
                                        }
                                    }
                                }
                            }
                        }
                    });
            // The regular bus has no retry. Errors end it quietly in the same way as the replay
            // bus.
            subscription = getBus().toObserverable()
                    .onErrorResumeNext(Observable.empty())
                    .onExceptionResumeNext(Observable.empty())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            // Checks for a new access point found on the network.
                            if (o instanceof NewApFoundEvent) {
                                // A NewApFoundEvent is acted on only while the gateway AP is
                                // alive. Otherwise it is dropped.
                                if(getModel().isGatewayApAlive()){
                                    // A discovered AP follows the same mismatch, dontAsk and
                                    // lost-AP rules as above. An undiscovered one leads to the
                                    // discovery step.
                                    if(((NewApFoundEvent) o).getAccessPointDevice().isDiscovered()){
                                        if((meshTypeCount != getModel().getDiscoveredApSet().size()) && getModel().existsAnyUndiscoveredApInMesh()){
                                            SharedPreferences sp = getActivity().getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
                                            if(sp.getBoolean("dontAsk", false)){
                                                navigateToRelatedStep();
                                            }else{
                                                if(manager != null){
                                                    manager.replaceCurrentStep("step_lost_ap");
                                                }else{
                                                    navigateToRelatedStep();
                                                }
                                            }
                                        }else{
                                            navigateToRelatedStep();
                                        }

                                    }else{
                                        NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
                                        if(manager != null){
                                            manager.replaceCurrentStep(NEXT_FRAGMENT_BUNDLE_VALUE);
                                        }
                                    }

                                }

                            } else if (o instanceof ConnectedToGuestNetworkEvent) {
                                // Joining the guest network moves to the guest-network step.
                                manager.replaceCurrentStep("step_connected_guest_network");
                            } else if (o instanceof GatewayApReadyEvent) {
                                // Same routing as the replay-bus handler, but an unknown IP
                                // returns early.
                                String ip = ((GatewayApReadyEvent) o).getIp();
                                AccessPointDevice device = getModel().getApMap().get(ip);
                                if (device == null) {
                                    return;
                                }
                                if(device.isDiscovered()){
                                    LinkedList<String> unOrderedList = Lists.newLinkedList(getModel().getUnDiscoveredApSet());
                                    if(unOrderedList != null && unOrderedList.size() > 0){
                                        NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
                                        if(manager != null){
                                            manager.replaceCurrentStep(NEXT_FRAGMENT_BUNDLE_VALUE);
                                        }
                                    }else if((meshTypeCount != getModel().getDiscoveredApSet().size()) && getModel().existsAnyUndiscoveredApInMesh()){
                                        SharedPreferences sp = getActivity().getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
                                        if(sp.getBoolean("dontAsk", false)){
                                            navigateToRelatedStep();
                                        }else{
                                            if(manager != null){
                                                manager.replaceCurrentStep("step_lost_ap");
                                            }else{
                                                navigateToRelatedStep();
                                            }
                                        }
                                    }else{
                                        navigateToRelatedStep();
                                    }


                                }else{
                                    NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
                                    if(manager != null){
                                        manager.replaceCurrentStep(NEXT_FRAGMENT_BUNDLE_VALUE);
                                    }

                                }

                            }

                        }
                    });
        }

        // Clears the activity's static block flag at the end of every resume, whichever case ran.
        SetupSolutionPackActivity.block = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The manager is told before the base class saves state.
        if(manager != null)
            manager.onFragmentSaveInstanceState(this);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paused, not cancelled, so onResume can continue from the remaining time.
        if (countDownTimer != null)
            countDownTimer.pause();

        // Both buses are released while paused. onResume subscribes again only if it reaches the
        // waiting case.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        if (subscriptionBus != null) {
            subscriptionBus.unsubscribe();
        }
    }

    @Override
    public void onMessageDialogFragmentResult(String tag, MessageDialogFragment.Result result) {

        // All three dialog tags behave the same way: positive goes to the placement step, negative
        // goes to navigateToRelatedStep. Other results and tags do nothing.
        if(tag.equals("thirdDeviceInThreeNodeDialog")){
            if(result == MessageDialogFragment.Result.POSITIVE_BUTTON_CLICKED){
                manager.jumpToStep("step_placement");
            }
            if(result == MessageDialogFragment.Result.NEGATIVE_BUTTON_CLICKED){
                navigateToRelatedStep();
            }
        }else if(tag.equals("secondDeviceInThreeNodeDialog")){
            if(result == MessageDialogFragment.Result.POSITIVE_BUTTON_CLICKED){
                manager.jumpToStep("step_placement");
            }
            if(result == MessageDialogFragment.Result.NEGATIVE_BUTTON_CLICKED){
                navigateToRelatedStep();
            }
        }else if(tag.equals("secondInTwoNodeDialog")){
            if(result == MessageDialogFragment.Result.POSITIVE_BUTTON_CLICKED){
                manager.jumpToStep("step_placement");
            }
            if(result == MessageDialogFragment.Result.NEGATIVE_BUTTON_CLICKED){
                navigateToRelatedStep();
            }
        }
    }


    /**
     * Does nothing without a manager. If consent is not approved, it goes to the consent step. If
     * approved, it follows gateway IP to serial to stored system response; a response flagged as a
     * default placeholder leads to the default SSID step, and any missing link falls through to
     * the main menu.
     */
    public void navigateToRelatedStep(){
        if(manager != null){
            boolean result = getModel().userPreferences.getConsentApproval();
            if(result){
                String gateWayDeviceIp = getModel().getGateWayDeviceIp();
                if (gateWayDeviceIp != null){
                    HashMap<String,String> serialNumberMap = getModel().getSerialNumberMap();
                    if (serialNumberMap != null) {
                        String serial = serialNumberMap.get(gateWayDeviceIp);
                        Map<String, GetSystemResponse> systemResponseMap = getModel().getSystemResponseMap();
                        if (systemResponseMap != null){
                            // The serial may be null when the gateway IP is not in the serial map,
                            // and the lookup result may be null when no response is stored.
                            GetSystemResponse getSystemResponse = serial != null ? systemResponseMap.get(serial) : null;
                            // For example, if the gateway IP maps to a serial whose stored
                            // response reports the default placeholder, the user is sent to SSID
                            // setup instead of the main menu.
                            if(getSystemResponse != null && getSystemResponse.getResult().is_default_placeholder()) {
                                manager.jumpToStep("step_default_ssid_setting");
                                return;
                            }
                        }
                    }
                }
                goToMainMenu();
            }else{
                manager.jumpToStep("start_consent");
            }
        }
    }
    /**
     * Finishes the host activity first, then runs the model's main activity action.
     */
    public void goToMainMenu(){
        getActivity().finish();
        onAction(getModel().actionModel.getMainActivityAction());
    }
}
