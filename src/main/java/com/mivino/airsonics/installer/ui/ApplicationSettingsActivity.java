/*
 * Settings menu whose rows each open another screen: the registration row starts
 * AccountDetailActivity directly, while the service-settings and about rows pass actions from the
 * base activity's model to onAction. The three rows are bound in onCreate and share this activity
 * as their click listener.
 */
package com.mivino.airsonics.installer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivino.airsonics.installer.R;
import com.mivino.applibrary.base.BaseActivity;

public class ApplicationSettingsActivity extends BaseActivity<ApplicationSettingsActivity> implements View.OnClickListener {

    TextView registrationRow;
    TextView serviceSettingsRow;
    TextView resetTheAppRow;
    TextView aboutRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_application_settings);

        this.registrationRow = (TextView) findViewById(R.id.registrationRow);
        this.serviceSettingsRow = (TextView) findViewById(R.id.serviceSettingsRow);
        this.aboutRow = (TextView) findViewById(R.id.aboutRow);

        registrationRow.setOnClickListener(this);
        serviceSettingsRow.setOnClickListener(this);
        aboutRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The rows are told apart by reference, which works because each field holds the exact
        // view that was registered; a click from any other view does nothing.
        if(v == registrationRow)
            this.startActivity(new Intent(this, AccountDetailActivity.class));
        else if(v == serviceSettingsRow){
            onAction(getModel().actionModel.getServiceSettingActivityAction());
        }
        else if(v == aboutRow){
            onAction(getModel().actionModel.getAboutActivityAction());
        }
    }


    @Override
    protected void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }
}
