/*
 * Activity that shows setup progress and moves on to the settings screen when setup ends. onCreate
 * inflates the layout and binds views, then creates a presenter from the factory and attaches
 * itself to it. It then passes the provider's task list to the presenter and starts loading. The
 * presenter calls back through showSetupDesc with each task's title and through onSetupFinished at
 * the end. Permission and activity results are forwarded to PermissionHelper so that pending
 * permission requests can resolve.
 */
package com.telvovia.edgescreen.ui.setup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.permission.PermissionHelper;
import com.telvovia.edgescreen.manager.SetupTaskProvider;
import com.telvovia.edgescreen.manager.PresenterFactory;
import com.telvovia.edgescreen.setup.SetupTask;
import com.telvovia.edgescreen.ui.mvp.MvpActivity;
import com.telvovia.edgescreen.ui.setting.SettingScreen;

/**
 * It will load nessary data for the app in many step.
 * The screen also request required permission for the app
 */
public class SetupScreen extends MvpActivity implements SetupView {

    @BindView(R.id.loadingView) View mLoadingView;
    @BindView(R.id.tvDesc) TextView mTvSetupDesc;

    private SetupPresenterContract presenter;

    @Override
    public void onSetupFinished() {
        mLoadingView.setVisibility(View.GONE);
        startActivity(new Intent(this, SettingScreen.class));
        finish();
    }

    @Override
    public void showSetupDesc(SetupTask setupTask) {
        mTvSetupDesc.setText(setupTask.getTitle());
    }

    /**
     * Pages must be set before startLoading, because loading reads the presenter's page list
     * straight away.
     */
    public void loadSetupData() {
        presenter.setPages(SetupTaskProvider.getInstance(this).getItems());
        presenter.startLoading();
    }

    public void initPresenter() {
        presenter = PresenterFactory.getInstance().createSetupPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PermissionHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        ButterKnife.bind(this);
        // The presenter must exist and hold this view before loadSetupData runs, because loading
        // calls back into the view right away.
        initPresenter();
        loadSetupData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
