/*
 * Shows an introduction step with only a continue button, which asks the ActivationManager to
 * finish the current step. Resume and state-save events are reported to the manager when one has
 * been set, and each resume clears SetupSolutionPackActivity.block.
 */
package com.mivino.airsonics.installer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivino.airsonics.installer.R;
import com.mivino.applibrary.base.BaseFragment;
import com.mivino.applibrary.ui.setup.SetupSolutionPackActivity;

public class IntroductionFragment extends BaseFragment implements View.OnClickListener, ActivationManager.FragmentCallback {

    Button cancelButton;
    Button continueButton;
    private ActivationManager manager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_introduction, container, false);
        cancelButton = (Button) view.findViewById(R.id.cancelButton);
        continueButton = (Button) view.findViewById(R.id.continueButton);
        cancelButton.setVisibility(View.GONE);
        continueButton.setText(getString(R.string.continue_text));
        continueButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        if (manager != null)
        {
            manager.onFragmentResumed(this);
        }

        super.onResume();

        SetupSolutionPackActivity.block = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (manager != null)
        {
            manager.onFragmentSaveInstanceState(this);
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public void setActivationManager(ActivationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        // The manager must have been set through setActivationManager before the button is
        // pressed, because this call is not null-checked as the lifecycle calls are.
        if (v == continueButton)
            manager.finishCurrentStep();
    }
}
