/*
 * Collects a new Wi-Fi network name and password during setup and prefills the name with the
 * connected SSID. Pressing continue runs isValid, which checks the fields in a fixed order and
 * stops at the first failure with an error dialog. Only a valid form tells the SetupManager to
 * finish the current step. getSsid and getPassword expose the entered values, and a checkbox
 * switches both password fields between hidden and visible text.
 */
package com.mivino.applibrary.ui.setup;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.mivino.applibrary.R;
import com.mivino.applibrary.base.BaseFragment;
import com.mivino.applibrary.base.GoogleAnalyticsHelper;
import com.mivino.applibrary.util.MessageDialogFragment;
import com.mivino.applibrary.util.ValidationUtilities;

public class DefaultSsidSettingFragment extends BaseFragment<DefaultSsidSettingFragment> implements SetupManager.FragmentCallback, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private SetupManager manager;

    /**
     * Set by setConnectedWifiSsid or restored from saved state, and copied into the name field on
     * every resume.
     */
    private String connectedWifiSsid;
    private EditText ssid;
    private EditText password;
    private EditText confirmPassword;
    private CheckBox showPasswordCheckBox;

    Button continueButton;
    Button cancelButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ssid_setting_on_default, container, false);
        if (savedInstanceState != null) {
            connectedWifiSsid = savedInstanceState.getString("connectedWifiSsid");
        }
        cancelButton = (Button) view.findViewById(R.id.cancelButton);
        continueButton = (Button) view.findViewById(R.id.continueButton);
        showPasswordCheckBox = (CheckBox) view.findViewById(R.id.showPasswordCheckBox);
        ssid = (EditText) view.findViewById(R.id.ssidName);
        password = (EditText) view.findViewById(R.id.password);
        confirmPassword = (EditText) view.findViewById(R.id.confirmPassword);

        showPasswordCheckBox.setOnCheckedChangeListener(this);
        continueButton.setText(getString(R.string.next));
        continueButton.setOnClickListener(this);
        cancelButton.setVisibility(View.GONE);
        return view;
    }

    public void setSetupManager(SetupManager setupManager) {
        manager = setupManager;
    }

    public void setConnectedWifiSsid(String ssid) {
        connectedWifiSsid = ssid;

    }

    @Override
    public void onResume() {
        if(manager != null) {
            manager.onFragmentResumed(this);
        }
        super.onResume();
        // Sets the static block flag on SetupSolutionPackActivity each time this screen resumes.
        SetupSolutionPackActivity.block = true;
        // Removes every double quote, so a stored value of "Home" in quotes shows as Home. A null
        // SSID gives an empty field.
        ssid.setText(connectedWifiSsid == null ? "" : connectedWifiSsid.replace("\"", ""));
        GoogleAnalyticsHelper.sendScreenView(getBaseActivity(), "DefaultSsidSettingFragment");
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The manager is notified before the fragment writes its own state.
        if(manager != null) {
            manager.onFragmentSaveInstanceState(this);
        }
        super.onSaveInstanceState(outState);
        outState.putString("connectedWifiSsid", connectedWifiSsid);
    }

    /**
     * Checks run in order: the confirmation must match, then the network name is checked, then the
     * password. The first failure shows its dialog and returns false.
     */
    private boolean isValid() {

        String networkNameText = ssid.getText().toString();
        String newPasswordText = password.getText().toString();
        String confirmPasswordText = confirmPassword.getText().toString();

        if (!confirmPasswordText.equals(newPasswordText)) {
            MessageDialogFragment.show(getHostFragmentManager(), "error11MessageDialog", 0, getString(R.string.error), getString(R.string.passwords_not_match), getString(R.string.base_ok), null, null);
            return false;
        }
        if (ValidationUtilities.isNullOrEmpty(networkNameText)) {
            MessageDialogFragment.show(getHostFragmentManager(), "error1MessageDialog", 0, getString(R.string.error), getString(R.string.network_name_cannot_be_empty), getString(R.string.base_ok), null, null);
            return false;
        } else if (networkNameText.length() > 32) {
            MessageDialogFragment.show(getHostFragmentManager(), "error2MessageDialog", 0, getString(R.string.error), getString(R.string.network_name_length), getString(R.string.base_ok), null, null);
            return false;
        } else if (networkNameText.startsWith(" ") || networkNameText.endsWith(" ")) {
            MessageDialogFragment.show(getHostFragmentManager(), "error3MessageDialog", 0, getString(R.string.error), getString(R.string.network_name_start_end_space), getString(R.string.base_ok), null, null);
            return false;
        } else if (!ValidationUtilities.isSpecialAscii(networkNameText)) {
            MessageDialogFragment.show(getHostFragmentManager(), "error4MessageDialog", 0, getString(R.string.error), getString(R.string.network_name_ascii), getString(R.string.base_ok), null, null);
            return false;
        } else if (ValidationUtilities.isNullOrEmpty(newPasswordText)) {
            MessageDialogFragment.show(getHostFragmentManager(), "error5MessageDialog", 0, getString(R.string.error), getString(R.string.password_cannot_be_empty), getString(R.string.base_ok), null, null);
            return false;
        } else if (newPasswordText.length() < 8) {
            MessageDialogFragment.show(getHostFragmentManager(), "error6MessageDialog", 0, getString(R.string.error), getString(R.string.password_length_min), getString(R.string.base_ok), null, null);
            return false;
        } else if (newPasswordText.length()> 64) {
            MessageDialogFragment.show(getHostFragmentManager(), "error9MessageDialog", 0, getString(R.string.error), getString(R.string.password_length_max), getString(R.string.base_ok), null, null);
            return false;
        } else if (newPasswordText.length() == 64) {
            if(!ValidationUtilities.isAlphaNumericLimited(newPasswordText)){
                MessageDialogFragment.show(getHostFragmentManager(), "error4MessageDialog", 0, getString(R.string.error), getString(R.string.password_is_alphanumeric), getString(R.string.base_ok), null, null);
                return false;
            }
        } else if (newPasswordText.startsWith(" ") || newPasswordText.endsWith(" ")) {
            MessageDialogFragment.show(getHostFragmentManager(), "error7MessageDialog", 0, getString(R.string.error), getString(R.string.password_contains_space), getString(R.string.base_ok), null, null);
            return false;
        } else if (!ValidationUtilities.isSpecialAscii(newPasswordText)) {
            MessageDialogFragment.show(getHostFragmentManager(), "error8MessageDialog", 0, getString(R.string.error), getString(R.string.password_is_ascii), getString(R.string.base_ok), null, null);
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // finishCurrentStep is called only for a valid form, so setSetupManager must be called
        // before the user can press continue. An invalid form shows both the error dialog and this
        // toast.
        if (v == continueButton) {
            if (isValid()) {
                manager.finishCurrentStep();
            } else {
                Toast.makeText(getActivity(), "Lütfen geçerli bir Ağ Adı ve Şifre Griniz", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Both getters return an empty string before the views exist, instead of reading a null field.
     */
    public String getSsid() {
        return ssid == null ? "" : ssid.getText().toString();
    }

    public String getPassword() {
        return password == null ? "" : password.getText().toString();
    }

    /**
     * Switches both password fields together so they always follow the checkbox. Cursor selections
     * are read before the input type changes.
     */
    void syncPasswordVisibility(boolean showPassword) {
        int start = password.getSelectionStart();
        int end = password.getSelectionEnd();

        int start2 = confirmPassword.getSelectionStart();
        int end2 = confirmPassword.getSelectionEnd();

        if (showPassword == false) {
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            confirmPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }

        // Changing the input type resets the cursor, so restore the previous selection
        password.setSelection(start, end);
        confirmPassword.setSelection(start2, end2);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the show-password checkbox drives visibility. It is the only view this listener is
        // registered on.
        if (buttonView == showPasswordCheckBox) {
            syncPasswordVisibility(isChecked);
        }
    }
}
