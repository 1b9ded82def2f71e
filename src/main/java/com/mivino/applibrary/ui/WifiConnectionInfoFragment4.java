/*
 * Shows a setup-wizard step about the Wi-Fi connection, with continue as its only action. It also
 * logs a screen view to analytics on each resume. The SetupManager is injected through
 * setSetupManager and told of resume and state saving. After that, a Wi-Fi check replaces the step
 * with "step_search_ap" when the device is already on Wi-Fi. Pressing continue finishes the step
 * instead.
 */
package com.mivino.applibrary.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivino.applibrary.R;
import com.mivino.applibrary.base.BaseFragment;
import com.mivino.applibrary.base.GoogleAnalyticsHelper;
import com.mivino.applibrary.ui.setup.SetupManager;
import com.mivino.applibrary.util.NetworkUtilities;

public class WifiConnectionInfoFragment4 extends BaseFragment<WifiConnectionInfoFragment4> implements
        SetupManager.FragmentCallback, View.OnClickListener {

    private Button continueButton;
    private Button cancelButton;
    private SetupManager setupManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_wifi_connection4, container, false);
        continueButton = (Button) view.findViewById(R.id.continueButton);
        cancelButton = (Button) view.findViewById(R.id.cancelButton);
        // Cancel is hidden, so continue, the only button with a listener, is the single way
        // forward.
        cancelButton.setVisibility(View.GONE);
        continueButton.setOnClickListener(this);
        return view;

    }

    @Override
    public void setSetupManager(SetupManager manager) {
        setupManager = manager;
    }

    @Override
    public void onResume() {
        if (setupManager != null)
            setupManager.onFragmentResumed(this);
        super.onResume();

        // The screen name is a fixed string, so it stays the same even if the class is renamed.
        GoogleAnalyticsHelper.sendScreenView(getBaseActivity(),"WifiConnectionInfoFragment4");

        // Because this runs on every resume, returning from system settings with Wi-Fi on moves
        // the wizard on.
        checkWifiConnectionChange();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (setupManager != null)
            setupManager.onFragmentSaveInstanceState(this);
        super.onSaveInstanceState(outState);
    }
    private void checkWifiConnectionChange() {

        boolean isConnected = NetworkUtilities.isConnectedWifi(getActivity());
        if (isConnected && setupManager != null) {
            setupManager.replaceCurrentStep("step_search_ap");
        }
    }

    @Override
    public void onClick(View v) {
        // A null setupManager makes continue do nothing.
        if (v == continueButton) {

            if (setupManager != null) {
                setupManager.finishCurrentStep();
            }
        }
    }
}
