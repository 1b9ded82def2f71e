/*
 * Shows modem information and, on continue, starts the model's setup solution pack action instead
 * of finishing a step through the ActivationManager. Each resume reports to the manager when one
 * is set, sets UserActivationActivity.block to true and writes initialRun as false into the
 * "my_preferences" shared preferences.
 */
package com.mivino.airsonics.installer.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivino.airsonics.installer.R;
import com.mivino.applibrary.base.BaseFragment;

public class ModemInfoFragment extends BaseFragment<ModemInfoFragment>
        implements ActivationManager.FragmentCallback, View.OnClickListener {

    private ActivationManager manager;

    Button cancelButton;

    Button continueButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modem_info, container, false);
        cancelButton = (Button) view.findViewById(R.id.cancelButton);
        continueButton = (Button) view.findViewById(R.id.continueButton);
        continueButton.setText(getString(R.string.next));
        continueButton.setOnClickListener(this);
        cancelButton.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        if (manager != null)
        {
            manager.onFragmentResumed(this);
        }

        super.onResume();

        UserActivationActivity.block = true;

        // A failed preferences write, for example when getActivity() returns null, is ignored and
        // the screen carries on.
        try
        {
            SharedPreferences pref = getActivity().getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
            // apply() writes the value asynchronously, so resume does not wait for the disk write.
            pref.edit().putBoolean("initialRun", false).apply();
        }
        catch (Exception e)
        {

        }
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
    public void setActivationManager(ActivationManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onClick(View v) {
        if (v == continueButton)
        {
            // Moves on in the same way as CreateAccountFragment does after its success dialog is
            // dismissed.
            onAction(getModel().actionModel.getSetupSolutionPackActivityAction());
        }
    }
}
