/*
 * Shows the wizard screen for the case where no gateway access point was found. On every resume it
 * sets the static SetupSolutionPackActivity.block flag to true, which the other setup steps in
 * this package reset to false. Like those steps, it reports to the injected SetupManager on resume
 * and on save, and routes the try-again button to onClick.
 */
package com.mivino.applibrary.ui.setup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.mivino.applibrary.R;
import com.mivino.applibrary.base.BaseFragment;

/**
 * This fragment is shown when no gateway access point has been found.It warns user about current state and it disables further steps.
 */

public class NoGatewayApFragment extends BaseFragment<NoGatewayApFragment> implements SetupManager.FragmentCallback, View.OnClickListener {
    private SetupManager manager;
    private Button tryAgainButton;

    public NoGatewayApFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_no_gateway_ap, container, false);
        tryAgainButton = view.findViewById(R.id.tryAgainButton);
        // The fragment itself handles the click; onClick compares the view against this button.
        tryAgainButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onResume() {
        // The manager is notified first and then the base class resumes; the block flag is raised
        // last.
        if (manager != null)
            manager.onFragmentResumed(this);
        super.onResume();
        SetupSolutionPackActivity.block = true;
    }

    @Override
    public void setSetupManager(SetupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The manager records this fragment before the base class saves its state.
        if (this.manager != null)
            manager.onFragmentSaveInstanceState(this);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View view) {
        if (view == tryAgainButton) {

        }
    }
}
