/*
 * A settings page for file options that hosts FileSettingPreferenceFragment inside its own layout.
 * The root view is inflated once and returned again on later onCreateView calls.
 */
package com.telvovia.edgescreen.ui.file;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.ui.setting.BaseSettingScreen;
import com.telvovia.edgescreen.util.AppUtils;

public class FileSettingFragment extends BaseSettingScreen {
    /**
     * Cached across view recreations so the child fragment transaction runs only the first time.
     */
    View rootView;

    /**
     * Empty hooks, called on every onCreateView.
     */
    public void setupViews() {

    }

    public void setupListeners() {

    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_file_edge);
    }

    @Override
    public void refresh() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_file_setting, container, false);
            FileSettingPreferenceFragment fragment = new FileSettingPreferenceFragment();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.setting_container, fragment)
                    .commit();

        }

        // Binding runs on every call, including when the cached view is reused.
        ButterKnife.bind(this, rootView);
        setupListeners();
        setupViews();

        return rootView;
    }
}
