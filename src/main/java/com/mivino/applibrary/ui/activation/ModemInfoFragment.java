/*
 * Shows the modem information screen, the activation step that hands off to solution-pack setup.
 * On resume it reports to the ActivationManager, raises the static block flag on
 * UserActivationActivity and records in preferences that the initial run is over; continue then
 * fires the model's setup action instead of finishing a manager step.
 */
package com.mivino.applibrary.ui.activation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivino.applibrary.R;
import com.mivino.applibrary.base.BaseFragment;

public class ModemInfoFragment extends BaseFragment<ModemInfoFragment> implements ActivationManager.FragmentCallback, View.OnClickListener {

    Button continueButton, cancelButton;

    private ActivationManager manager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modem_info, container, false);

        cancelButton = (Button) view.findViewById(R.id.cancelButton);
        continueButton = (Button) view.findViewById(R.id.continueButton);

        continueButton.setText(getString(R.string.next));
        cancelButton.setVisibility(View.GONE);

        continueButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        if (manager != null)
            manager.onFragmentResumed(this);

        super.onResume();

        // Set to true here, while the other steps clear SetupSolutionPackActivity's flag instead.
        UserActivationActivity.block = true;

        try {

            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
            // Written with apply, so the value is stored in the background; any failure, such as a
            // detached fragment with no activity, is ignored and the screen still shows.
            sharedPreferences.edit().putBoolean("initialRun", false).apply();

        } catch (Exception e) {

            //Shared Preference Error.
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if(manager != null)
            manager.onFragmentSaveInstanceState(this);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        if (v == continueButton) {

            // Leaves the step sequence for setup directly; the manager is not told that this step
            // finished.
            onAction(getModel().actionModel.getSetupSolutionPackActivityAction());
        }
    }

    @Override
    public void setActivationManager(ActivationManager manager) {

        this.manager = manager;

    }
}
