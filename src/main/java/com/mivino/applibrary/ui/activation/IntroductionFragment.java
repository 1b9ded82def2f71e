/*
 * Shows the introduction screen of the activation flow with a single continue button that asks the
 * ActivationManager to finish the current step; resume and state-save events are reported to the
 * manager when one is set.
 */
package com.mivino.applibrary.ui.activation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivino.applibrary.R;
import com.mivino.applibrary.base.BaseFragment;
import com.mivino.applibrary.ui.setup.SetupSolutionPackActivity;

public class IntroductionFragment extends BaseFragment implements View.OnClickListener, ActivationManager.FragmentCallback
{
    Button continueButton, cancelButton;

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
        // Registers this screen as the manager's current step before the base fragment resumes.
        if (manager != null)
            manager.onFragmentResumed(this);

        super.onResume();

        // Clears the static block flag on SetupSolutionPackActivity whenever this step becomes
        // visible.
        SetupSolutionPackActivity.block = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if(manager != null)
            manager.onFragmentSaveInstanceState(this);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void setActivationManager(ActivationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        if (v == continueButton) {

            // Relies on setActivationManager having run before the button is clicked.
            manager.finishCurrentStep();

        }

    }
}
