package com.mivino.applibrary.ui;

import android.os.Bundle;

import com.mivino.applibrary.R;
import com.mivino.applibrary.base.BaseActivity;
import com.mivino.applibrary.base.BaseWebView;

/**
 * Shows the licences of the libraries the app uses, from a page bundled with the app. Links on
 * the page open outside the app.
 */
public class LicenceActivity extends BaseActivity<LicenceActivity> {

    static final String LICENCES_URL = "file:///android_asset/licences.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licence);
        BaseWebView licenceWebView = (BaseWebView) findViewById(R.id.licenceWebView);
        licenceWebView.loadUrl(LICENCES_URL);
    }
}
