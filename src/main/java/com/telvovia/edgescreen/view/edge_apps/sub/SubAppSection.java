/*
 * Secondary app section whose title comes from a string resource and whose view comes from
 * view_sub_app.
 */
package com.telvovia.edgescreen.view.edge_apps.sub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.view.base.SubSection;

public class SubAppSection extends SubSection {
    private View view;

    public SubAppSection(Context context) {
        super(context);
    }

    @Override
    public View createView(ViewGroup container) {
        // The view is inflated only on the first call and reused after that, but binding,
        // setupViews and loadData run on every call.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.view_sub_app, container, false);
        }
        ButterKnife.bind(this, view);
        setupViews();
        loadData();
        return view;
    }

    public void setupViews() {

    }

    @Override
    public String getTitle() {
        return context.getString(R.string.sub_title_app_edge);
    }

    @Override
    public void release() {

    }

    public void loadData() {

    }
}
