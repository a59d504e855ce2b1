/*
 * Shows the bundled privacy policy page in a WebView under a toolbar whose navigation click closes
 * the activity. onCreate sets the layout and binds views before initViews runs, because initViews
 * looks up the WebView in that layout.
 */
package com.telvovia.edgescreen.ui.privacy;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.ui.mvp.MvpActivity;
import com.telvovia.edgescreen.util.AppUtils;

public class PrivacyScreen extends MvpActivity {

    public void initViews() {
        AppUtils.setupToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebView wvPrivacyPolicy = (WebView) findViewById(R.id.wv_privacy_policy);
        // The page is read from the app's assets folder, so showing it needs no network access.
        wvPrivacyPolicy.loadUrl("file:///android_asset/privacy_policy.html");
    }

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ButterKnife.bind(this);
        initData();
        initViews();
    }
}
