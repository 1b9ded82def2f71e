/*
 * Setup step shown when the device has no Wi-Fi connection. Its text carries a link that opens the
 * system Wi-Fi settings. On each resume it reports to the SetupManager, sets
 * SetupSolutionPackActivity.block to true and, if Wi-Fi is connected by then, leaves the step. Its
 * button instead jumps to the step named step_wifi_connection1. The manager arrives through
 * setSetupManager, and every call on it is skipped while it is null.
 */
package com.mivino.applibrary.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivino.applibrary.R;
import com.mivino.applibrary.base.BaseFragment;
import com.mivino.applibrary.base.GoogleAnalyticsHelper;
import com.mivino.applibrary.ui.setup.SetupManager;
import com.mivino.applibrary.ui.setup.SetupSolutionPackActivity;
import com.mivino.applibrary.util.NetworkUtilities;

public class WifiConnectionInfoFragment extends BaseFragment<WifiConnectionInfoFragment> implements SetupManager.FragmentCallback, View.OnClickListener {
    private SetupManager setupManager;
    private Button noWifiButton;
    private TextView settingsMenuTextView;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        android.view.View rootView = inflater.inflate(R.layout.fragment_no_wifi_connection, container, false);
        settingsMenuTextView = (TextView) rootView.findViewById(R.id.settingsMenuTextView);
        settingsMenuTextView.setMovementMethod(LinkMovementMethod.getInstance());
        noWifiButton = (Button) rootView.findViewById(R.id.noWifiButton);
        noWifiButton.setOnClickListener(this);
        SpannableString ss = new SpannableString(getString(R.string.no_wifi_connection_info_text1));
        // Opens the system Wi-Fi settings. Returning from there resumes this fragment, which runs
        // the Wi-Fi check again.
        ClickableSpan clickableSpan = new ClickableSpan()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent( Settings.ACTION_WIFI_SETTINGS));
            }
        };
        // Makes characters 98 up to, but not including, 111 of the localized string clickable.
        // These offsets must stay in step with the string resource in every language, or setSpan
        // throws when the text is shorter than 111 characters.
        ss.setSpan(clickableSpan, 98, 111, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        settingsMenuTextView.setText(ss);
        settingsMenuTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps the tapped link from showing a coloured background.
        settingsMenuTextView.setHighlightColor(Color.TRANSPARENT);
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
        GoogleAnalyticsHelper.sendScreenView(getBaseActivity(), "WifiConnectionInfoFragment");
        // Sets the shared static flag to true; WifiConnectionInfoFragment1 and
        // WifiConnectionInfoFragment2 set it back to false when they resume.
        SetupSolutionPackActivity.block=true;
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
            // Returns to the previous step when possible, otherwise moves to the next one.
            // Skipped while setupManager is not yet set.
            if (!setupManager.gotoPreviousStep()) {
                setupManager.replaceWithNextStep();
            }
        }
    }
    @Override
    public void onClick(View v) {
        if (v == noWifiButton) {
            if (setupManager != null) {
                // Jumps to a named step instead of finishing this one in order.
                setupManager.jumpToStep("step_wifi_connection1");
            }
        }
    }
}
