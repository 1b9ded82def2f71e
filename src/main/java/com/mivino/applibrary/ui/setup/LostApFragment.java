/*
 * Shows a yes/no screen with a "do not ask" checkbox and, while it is visible, watches for new
 * access points. On each resume it asks the model for undiscovered access points ordered by
 * gateway. If any exist and the gateway is alive, it jumps straight to the new-device step;
 * otherwise it waits on the bus for a NewApFoundEvent to make the same jump. Either button stores
 * the checkbox in shared preferences. Yes finishes the step through the setup manager, and No
 * routes to consent, the default ssid step or the main menu via navigateToRelatedStep.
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
import android.widget.CheckBox;

import com.mivino.applibrary.R;
import com.mivino.applibrary.api.entities.GetSystemResponse;
import com.mivino.applibrary.api.events.NewApFoundEvent;
import com.mivino.applibrary.base.BaseFragment;
import com.google.common.collect.Lists;

import java.util.LinkedList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LostApFragment extends BaseFragment<LostApFragment> implements SetupManager.FragmentCallback, View.OnClickListener {

    /**
     * Step id of the last jump; every assignment here sets "step_new_device_discover0".
     */
    private String NEXT_FRAGMENT_BUNDLE_VALUE;
    Button cancelButton;
    Button continueButton;
    private SetupManager manager;
    /**
     * Its checked state is saved on either button press.
     */
    private CheckBox doNotAskLostAp;
    /**
     * Created only when the screen has to wait for a new access point; released in onPause.
     */
    private Subscription subscription;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lost_ap, container, false);

        cancelButton = (Button) view.findViewById(R.id.cancelButton);
        continueButton = (Button) view.findViewById(R.id.continueButton);

        cancelButton.setText(getString(R.string.no));
        continueButton.setText(getString(R.string.yes));

        cancelButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        doNotAskLostAp = (CheckBox) view.findViewById(R.id.doNotAskLostAp);

        return view;
    }

    @Override
    public void onResume() {
        if (manager != null) {
            manager.onFragmentResumed(this);
        }
        super.onResume();
        // Static flag on SetupSolutionPackActivity, cleared on every resume of this screen.
        SetupSolutionPackActivity.block = false;

        // Copies the undiscovered AP set into a list so it can be ordered by gateway below.
        LinkedList<String> newDeviceList = Lists.newLinkedList(getModel().getUnDiscoveredApSet());
        // Waits when the ordered list is empty or the gateway is not alive. For example, two
        // undiscovered APs with a live gateway jump at once, while an empty set or a dead gateway
        // subscribes and waits.
        if (newDeviceList == null || getModel().getOrderedListByGatewayAp(newDeviceList).size() <= 0 || !getModel().isGatewayApAlive()) {
            // Events are handled on the main thread because a jump changes the visible step; bus
            // errors end the stream quietly.
            subscription = getBus().toObserverable()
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
            // Access points are already known, so the jump happens during resume with no
            // subscription.
            NEXT_FRAGMENT_BUNDLE_VALUE = "step_new_device_discover0";
            if (manager != null) {
                manager.jumpToStep(NEXT_FRAGMENT_BUNDLE_VALUE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a resume that took the waiting branch creates a subscription; the field is kept
        // after release.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void setSetupManager(SetupManager manager) {
        this.manager = manager;
    }

    /**
     * Stores the flag under "dontAsk" in the private "my_preferences" file with an asynchronous
     * apply. Any exception, such as from a detached fragment with no activity, is swallowed so a
     * click never fails here.
     */
    private void saveDontAskPreference(boolean doDontAsk){
        try {
            SharedPreferences sharedPref = getActivity().getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
            sharedPref.edit().putBoolean("dontAsk", doDontAsk).apply();
        } catch (Exception ex) {
            // Ignore
        }
    }

    @Override
    public void onClick(View v) {
        if (v == continueButton) {
            // Saved before navigating, since either path may finish the activity.
            saveDontAskPreference(doNotAskLostAp.isChecked());
            if (manager != null) {
                manager.finishCurrentStep();
            } else {
                // Without a manager, Yes falls back to the same routing as No.
                navigateToRelatedStep();
            }
        } else if (v == cancelButton) {
            saveDontAskPreference(doNotAskLostAp.isChecked());
            navigateToRelatedStep();
        }
    }

    /**
     * Unapproved consent takes priority over every other step; jumps are skipped while manager is null.
     */
    public void navigateToRelatedStep() {

        if (!getModel().userPreferences.getConsentApproval()) {
            if (manager != null) {
                manager.jumpToStep("start_consent");
            }
        } else {
            // A null gateway IP skips the ssid check and goes to the main menu.
            String gatewayIP = getModel().getGateWayDeviceIp();

            if (gatewayIP != null) {
                // Two lookups chain here: gateway IP to serial number, then serial number to
                // system response; a miss at either gives a null response and the main menu.
                String serialNumber = getModel().getSerialNumberMap().get(gatewayIP);
                GetSystemResponse response = getModel().getSystemResponseMap().get(serialNumber);

                // When the gateway still has the default placeholder ssid, the flow goes to its
                // setting step; otherwise setup ends at the main menu.
                if (manager != null && response != null && response.getResult().is_default_placeholder()) {
                    manager.jumpToStep("step_default_ssid_setting");
                } else goToMainMenu();

            } else goToMainMenu();
        }

    }

    /**
     * Finishes this activity first, then runs the model's main activity action.
     */
    public void goToMainMenu() {
        getActivity().finish();
        onAction(getModel().actionModel.getMainActivityAction());
    }

}
