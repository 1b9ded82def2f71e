/*
 * Shows an about screen with three tappable rows and the app's version name. onCreate binds the
 * rows, registers this activity as their click listener and fills the version label from the
 * package manager. onClick then identifies the tapped view by reference and hands an action built
 * by the shared model's actionModel to onAction. The two document rows get a URL chosen by
 * language, and the third row gets a licence screen action.
 */
package com.mivino.applibrary.ui;

import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivino.applibrary.Configuration;
import com.mivino.applibrary.R;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.util.ValidationUtilities;

import java.util.Locale;

/**
 * {@link AboutActivity} activity implementation
 */
public class AboutActivity extends BaseActivity<AboutActivity> implements View.OnClickListener {

    LinearLayout termOfServiceRow;
    LinearLayout dataPrivacyPolicyRow;
    LinearLayout licensesRow;
    TextView versionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        termOfServiceRow = (LinearLayout) findViewById(R.id.termOfServiceRow);
        dataPrivacyPolicyRow = (LinearLayout) findViewById(R.id.dataPrivacyPolicyRow);
        licensesRow = (LinearLayout) findViewById(R.id.licensesRow);
        versionCode = (TextView) findViewById(R.id.versionCode);

        termOfServiceRow.setOnClickListener(this);
        dataPrivacyPolicyRow.setOnClickListener(this);
        licensesRow.setOnClickListener(this);
        String versionName = getVersionName();
        // The label is overwritten only when a name was found, e.g. versionName "1.4" gives
        // "Sample App - 1.4"; an empty or null name leaves the layout's own text in place.
        if (!ValidationUtilities.isNullOrEmpty(versionName)) {
            versionCode.setText("Sample App - " + versionName);
        }
    }

    /**
     * Reads the installed package's versionCode; any exception from the lookup leaves the result
     * at 0.
     */
    private int getVersionCode() {
        int code = 0;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            code = pInfo.versionCode;
        } catch (Exception ex) {
            // falls back to 0
        }
        return code;
    }

    /**
     * Reads the installed package's versionName for the label; a failed lookup returns the empty
     * string, which onCreate treats as no version.
     */
    private String getVersionName() {
        String versionName = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (Exception ex) {
            // falls back to an empty name
        }
        return versionName;
    }


    @Override
    public void onClick(View v) {
        // Language is matched on the default locale's lowercased code: "es" and "de" get their own
        // URLs, and anything else, e.g. "fr", falls back to English. A de_AT locale still matches
        // "de" because only the language part is compared.
        if (v == termOfServiceRow) {
            if (Locale.getDefault().getLanguage().toLowerCase().equals("es")) {
                onAction(getModel().actionModel.openUrlAction(Configuration.TERMS_OF_SERVICE_URL_ES));
            } else if (Locale.getDefault().getLanguage().toLowerCase().equals("de")) {
                onAction(getModel().actionModel.openUrlAction(Configuration.TERMS_OF_SERVICE_URL_DE));
            } else {
                onAction(getModel().actionModel.openUrlAction(Configuration.TERMS_OF_SERVICE_URL_EN));
            }

        } else if (v == dataPrivacyPolicyRow) {
            if (Locale.getDefault().getLanguage().toLowerCase().equals("es")) {
                onAction(getModel().actionModel.openUrlAction(Configuration.PRIVACY_POLICY_URL_ES));
            } else if (Locale.getDefault().getLanguage().toLowerCase().equals("de")) {
                onAction(getModel().actionModel.openUrlAction(Configuration.PRIVACY_POLICY_URL_DE));
            } else {
                onAction(getModel().actionModel.openUrlAction(Configuration.PRIVACY_POLICY_URL_EN));
            }
        } else if (v == licensesRow) {
            onAction(getModel().actionModel.getLicenceActivityAction());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
