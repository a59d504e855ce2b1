/*
 * Top-level weather section with id 0 that inflates view_main_weather once and reuses it.
 */
package com.telvovia.edgescreen.view.widget.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.view.base.MainSection;

public class MainWeatherSection extends MainSection {
    private View view;

    public MainWeatherSection(Context context) {
        super(context);
    }

    @Override
    public View createView(ViewGroup container) {
        // Inflated only while view is null; later calls rebind the cached view and rerun
        // setupViews and loadData.
        if (view == null) {
           view = LayoutInflater.from(getContext()).inflate(R.layout.view_main_weather, container, false);
        }
        ButterKnife.bind(this, view);
        setupViews();
        loadData();
        return view;
    }

    public void setupViews() {

    }

    public void loadData() {

    }

    @Override
    public int getId() {
        return 0;
    }

    @Override
    public void release() {

    }

    @Override
    public String[] getPermissions() {
        return new String[0];
    }

    @Override
    public String getPermissionDescription() {
        return null;
    }
}
