/*
 * Hosts the settings fragment for one edge item, chosen by the id passed under EDGE_ID_KEY.
 * initViews reads the id, asks EdgeSettingFactory for a BaseSettingScreen, puts it in the setting
 * container and uses its title for the toolbar. The done button refreshes that fragment, closes
 * the screen and calls EdgeManager.dispatchToService.
 */
package com.telvovia.edgescreen.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.factory.EdgeSettingFactory;
import com.telvovia.edgescreen.manager.EdgeManager;
import com.telvovia.edgescreen.overlay.EdgeAnimationListener;
import com.telvovia.edgescreen.ui.mvp.MvpActivity;
import com.telvovia.edgescreen.util.AppUtils;

public class EdgeSettingScreen extends MvpActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_done)
    View mToolbarDone;

    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;

    private int edgeId;
    private BaseSettingScreen settingFragment;

    public void initViews() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("EDGE_ID_KEY")) {
            // Without the extra, edgeId keeps its field default of 0; when the extra is present,
            // the fallback of 1 is never used.
            edgeId = intent.getIntExtra("EDGE_ID_KEY", 1);
        }

        settingFragment = EdgeSettingFactory.createSettingFragment(edgeId);
        // commit only schedules the transaction, so getTitle below is called before the fragment
        // is attached.
        getSupportFragmentManager().beginTransaction().replace(R.id.setting_container, settingFragment).commit();

        setSupportActionBar(mToolbar);
        AppUtils.setupToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbarDone.setVisibility(View.VISIBLE);
        mToolbarTitle.setText(settingFragment.getTitle());
    }

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edge_setting);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    @OnClick(R.id.toolbar_done)
    public void onSettingDone() {
        // refresh runs before finish and the service dispatch; the listener's onFinished is empty,
        // so nothing waits on the service.
        settingFragment.refresh();
        finish();
        EdgeManager.getInstance().dispatchToService(8, new EdgeAnimationListener() {
            @Override
            public void onFinished() {
            }
        });
    }
}
