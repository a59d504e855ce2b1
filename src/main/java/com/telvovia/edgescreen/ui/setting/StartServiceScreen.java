package com.telvovia.edgescreen.ui.setting;

import android.os.Bundle;

import com.telvovia.edgescreen.manager.AppManager;
import com.telvovia.edgescreen.ui.base.BaseActivity;

public class StartServiceScreen extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        AppManager.getInstance().startEdgeService();
        // Finishing inside onCreate means this activity only starts the edge service and closes.
        finish();
    }

    public void initViews() {

    }

    public void initData() {

    }
}
