/*
 * Hosts a settings list of text rows that open other screens. onCreate binds the rows and
 * registers this activity as their listener. onClick identifies the tapped row by reference and
 * either passes a model action to onAction, for service settings and about, or starts
 * AccountDetailActivity with an explicit intent for the registration row.
 */
package com.mivino.applibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivino.applibrary.R;
import com.mivino.applibrary.base.BaseActivity;

/**
 * {@link ApplicationSettingsActivity} activity implementation
 */
public class ApplicationSettingsActivity extends BaseActivity<ApplicationSettingsActivity> implements View.OnClickListener {

    TextView aboutRow;
    TextView registrationRow;
    TextView resetTheAppRow;
    TextView serviceSettingsRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_settings);
        serviceSettingsRow = (TextView) findViewById(R.id.serviceSettingsRow);
        aboutRow = (TextView) findViewById(R.id.aboutRow);
        registrationRow = (TextView) findViewById(R.id.registrationRow);


        // Click handling below matches these rows by identity. Only rows registered here reach
        // onClick.
        serviceSettingsRow.setOnClickListener(this);
        aboutRow.setOnClickListener(this);
        registrationRow.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Comparison is by view identity, so a row is recognised only if it is the same object
        // bound in onCreate; any other view is ignored.
        if (v == serviceSettingsRow) {
            onAction(getModel().actionModel.getServiceSettingActivityAction());
        }
        else if (v == aboutRow) {
            onAction(getModel().actionModel.getAboutActivityAction());
        }
        else if (v == registrationRow) {
            startActivity(new Intent(this, AccountDetailActivity.class));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


}
