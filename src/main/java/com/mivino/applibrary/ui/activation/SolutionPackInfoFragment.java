/*
 * Presents the solution pack step with yes and no buttons and a link to the supported device list.
 * Yes finishes the current ActivationManager step, while no and the device link each open a
 * configured web page through the model's open-URL action and leave the user on this step. Resume
 * and state-save events are forwarded to the manager when one is set.
 */
package com.mivino.applibrary.ui.activation;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivino.applibrary.Configuration;
import com.mivino.applibrary.R;
import com.mivino.applibrary.base.BaseFragment;
import com.mivino.applibrary.ui.setup.SetupSolutionPackActivity;

public class SolutionPackInfoFragment extends BaseFragment implements View.OnClickListener, ActivationManager.FragmentCallback {

    Button continueButton, cancelButton;
    private TextView supportedDevicesTextView;

    private ActivationManager manager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_solution_pack, container, false);

        cancelButton = (Button) view.findViewById(R.id.cancelButton);
        supportedDevicesTextView = (TextView) view.findViewById(R.id.supportedDevicesTextView);
        continueButton = (Button) view.findViewById(R.id.continueButton);

        // The cancel button is relabelled as no and stays visible, unlike the other steps, which
        // hide it.
        cancelButton.setText(getString(R.string.no));
        continueButton.setText(getString(R.string.yes));

        supportedDevicesTextView.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        return view;

    }

    @Override
    public void onClick(View v) {

        // Only yes advances the flow; the manager must already be set.
        if (v == continueButton)
            manager.finishCurrentStep();

        else if (v == cancelButton) {
            // No sends the user to the home page rather than moving to another step.
            onAction(getModel().actionModel.openUrlAction(Configuration.HOME_PAGE));
        }
        else if(v==supportedDevicesTextView){

            // The device list text view is clickable and opens the configured list page.
            onAction(getModel().actionModel.openUrlAction(Configuration.SUPPORTED_DEVICE_LIST));
        }


    }

    @Override
    public void onResume() {
        if (manager != null)
            manager.onFragmentResumed(this);

        super.onResume();

        // Clears the static block flag on SetupSolutionPackActivity whenever this step is shown.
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
