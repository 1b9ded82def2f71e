/*
 * Shows a setup-wizard step about the Wi-Fi connection that has no buttons. The wizard can only
 * move on from here through the resume check: when the device is on Wi-Fi and a SetupManager has
 * been injected, the step is replaced with "step_search_ap". The manager is also told of resume
 * and state saving.
 */
package com.mivino.applibrary.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivino.applibrary.R;
import com.mivino.applibrary.base.BaseFragment;
import com.mivino.applibrary.ui.setup.SetupManager;
import com.mivino.applibrary.util.NetworkUtilities;

public class WifiConnectionInfoFragment5 extends BaseFragment<WifiConnectionInfoFragment5> implements
        SetupManager.FragmentCallback {

    private SetupManager setupManager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // No views are looked up or given listeners, so the layout is shown as is.
        View view = inflater.inflate(R.layout.fragment_no_wifi_connection5, container, false);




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
            // Without a manager, or off Wi-Fi, nothing happens and the step stays until the next
            // resume.
            setupManager.replaceCurrentStep("step_search_ap");
        }
    }

}
