/*
 * Shows a yes/no screen in the setup flow. Yes tells the ActivationManager to finish the current
 * step, No opens the home page URL, and tapping the supported-devices text opens the device list
 * URL. The manager is injected through setActivationManager and is told when the fragment resumes
 * or saves its state.
 */
package com.mivino.airsonics.installer.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivino.airsonics.installer.R;
import com.mivino.applibrary.Configuration;
import com.mivino.applibrary.base.BaseFragment;
import com.mivino.applibrary.ui.setup.SetupSolutionPackActivity;

public class SolutionPackInfoFragment extends BaseFragment implements View.OnClickListener, ActivationManager.FragmentCallback {

    private ActivationManager manager;

    private TextView supportedDevicesTextView;
    Button continueButton;
    Button cancelButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All three views are routed to this fragment's onClick, which tells them apart by
        // identity comparison.
        View v = inflater.inflate(R.layout.fragment_solution_pack, container, false);
        cancelButton = (Button) v.findViewById(R.id.cancelButton);
        supportedDevicesTextView = (TextView) v.findViewById(R.id.supportedDevicesTextView);
        continueButton = (Button) v.findViewById(R.id.continueButton);
        cancelButton.setText(getString(R.string.no));
        continueButton.setText(getString(R.string.yes));
        supportedDevicesTextView.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        return v;
    }

    @Override
    public void onClick(View v) {
        if (v == continueButton) {
            // setActivationManager must have been called before this, or manager is null here.
            manager.finishCurrentStep();
        } else if (v == cancelButton) {
            onAction(getModel().actionModel.openUrlAction(Configuration.HOME_PAGE));
        } else if (v == supportedDevicesTextView)
            onAction(getModel().actionModel.openUrlAction(Configuration.SUPPORTED_DEVICE_LIST));
    }

    @Override
    public void onResume() {
        // The manager is notified before the base class resumes; this is skipped when no manager
        // is set.
        if (manager != null)
            manager.onFragmentResumed(this);
        super.onResume();
        // Clears the setup activity's static block flag each time this screen resumes.
        SetupSolutionPackActivity.block = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (manager != null)
            manager.onFragmentSaveInstanceState(this);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setActivationManager(ActivationManager manager) {
        this.manager = manager;
    }
}
