/*
 * An activity with no screen of its own: on creation it asks the shared EdgeManager to restart the
 * service and closes itself at once.
 */
package com.telvovia.edgescreen.ui.setting;

import android.os.Bundle;

import com.telvovia.edgescreen.manager.EdgeManager;
import com.telvovia.edgescreen.ui.mvp.MvpActivity;

public class StartServiceScreen extends MvpActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both init hooks are empty, so nothing is prepared before the restart.
        initData();
        initViews();
        EdgeManager.getInstance().restartService();
        finish();
    }

    public void initViews() {

    }

    public void initData() {

    }
}
