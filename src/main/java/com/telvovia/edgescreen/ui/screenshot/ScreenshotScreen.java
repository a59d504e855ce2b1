/*
 * Setting screen for screen recording that hosts ScreenshotPreferenceFragment inside its layout's
 * setting container.
 */
package com.telvovia.edgescreen.ui.screenshot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.ui.setting.BaseSettingScreen;
import com.telvovia.edgescreen.util.AppUtils;

public class ScreenshotScreen extends BaseSettingScreen {
    View rootView;

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_screen_recorder_edge);
    }

    @Override
    public void refresh() {

    }

    public void bindListeners() {

    }

    public void setupViews() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The child fragment is added only on first inflation, so a reused view keeps its existing
        // preference fragment instead of stacking a new one.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_screenshot_setting, container, false);
            getChildFragmentManager().beginTransaction().replace(R.id.setting_container,
                    new ScreenshotPreferenceFragment())
                    .commit();
        }
        ButterKnife.bind(this, rootView);
        // setupViews and bindListeners run after binding each time the view is created; both have
        // empty bodies.
        setupViews();
        bindListeners();
        return rootView;
    }
}
