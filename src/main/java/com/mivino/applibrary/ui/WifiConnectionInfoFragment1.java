/*
 * Setup step with a single continue button; the layout's cancel button is hidden. On each resume
 * it reports to the SetupManager, sets SetupSolutionPackActivity.block to false and, as in
 * WifiConnectionInfoFragment, leaves the step when Wi-Fi is already connected. Continue finishes
 * the current step through the manager, and every manager call is skipped while the manager is
 * null.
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
import com.mivino.applibrary.ui.setup.SetupManager;
import com.mivino.applibrary.ui.setup.SetupSolutionPackActivity;
import com.mivino.applibrary.util.NetworkUtilities;

public class WifiConnectionInfoFragment1 extends BaseFragment<WifiConnectionInfoFragment1> implements SetupManager.FragmentCallback, View.OnClickListener {
    private SetupManager setupManager;
    private Button continueButton;
    private Button cancelButton;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View rootView = inflater.inflate(R.layout.fragment_no_wifi_connection1, container, false);
        continueButton= (Button) rootView.findViewById(R.id.continueButton);
        cancelButton= (Button) rootView.findViewById(R.id.cancelButton);
        // Hidden and given no listener, so continue is the only action offered.
        cancelButton.setVisibility(View.GONE);
        continueButton.setOnClickListener(this);
        return rootView;
    }
    @Override
    public void setSetupManager(SetupManager setupManager) {
        this.setupManager = setupManager;
    }
    @Override
    public void onResume() {
        if (setupManager != null) {
            setupManager.onFragmentResumed(this);
        }
        super.onResume();
        // False here, where WifiConnectionInfoFragment sets it to true on its own resume.
        SetupSolutionPackActivity.block=false;
        checkWifiConnectionChange();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (setupManager != null) {
            setupManager.onFragmentSaveInstanceState(this);
        }
        super.onSaveInstanceState(outState);
    }
    private void checkWifiConnectionChange() {
        boolean wifi = NetworkUtilities.isConnectedWifi(getActivity());
        if (wifi && setupManager != null) {
            // If Wi-Fi is connected on resume, goes back a step or else forward. Skipped while
            // setupManager is not yet set.
            if (!setupManager.gotoPreviousStep()) {
                setupManager.replaceWithNextStep();
            }
        }
    }
    @Override
    public void onClick(View v) {
        if (v == continueButton) {
            if (setupManager != null) {
                // Lets the manager decide which step follows, unlike the named jump in
                // WifiConnectionInfoFragment.
                setupManager.finishCurrentStep();
            }
        }
    }
}
