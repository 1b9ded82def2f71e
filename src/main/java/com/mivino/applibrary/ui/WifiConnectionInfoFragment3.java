/*
 * Shows a setup-wizard step about the Wi-Fi connection, with continue as its only action. The
 * SetupManager arrives through setSetupManager and is told when the fragment resumes and when it
 * saves state. Each resume checks whether the device is on Wi-Fi; if it is, the step is replaced
 * by "step_search_ap". Pressing continue finishes the current step instead. Every manager call is
 * skipped while no manager has been set.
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

public class WifiConnectionInfoFragment3 extends BaseFragment<WifiConnectionInfoFragment3> implements
        SetupManager.FragmentCallback, View.OnClickListener {

    private Button continueButton;
    private Button cancelButton;
    private SetupManager setupManager;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_no_wifi_connection3, container, false);
        continueButton = (Button) view.findViewById(R.id.continueButton);
        cancelButton = (Button) view.findViewById(R.id.cancelButton);
        // Hiding cancel leaves continue as the only button, and only continue gets a click
        // listener.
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

        // Clears the static block flag on SetupSolutionPackActivity each time this step resumes.
        SetupSolutionPackActivity.block =false;
        // Runs after the manager has been told of the resume, so a replacement acts on the step
        // now being shown.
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
        // Only continue has this listener, so any other view is ignored here.
        if (v == continueButton) {

            if (setupManager != null) {
                setupManager.finishCurrentStep();
            }
        }
    }
}
