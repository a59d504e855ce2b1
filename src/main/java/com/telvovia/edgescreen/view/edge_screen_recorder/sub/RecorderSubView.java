/*
 * Supplies the screen recorder's sub section. It inflates its layout once, binds it, and returns
 * its title from a string resource. On each createView call it then runs loadData and setupViews,
 * in that order.
 */
package com.telvovia.edgescreen.view.edge_screen_recorder.sub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.view.base.SubSection;

/**
 * Screen recorder sub section.
 */
public class RecorderSubView extends SubSection {

    private View rootView;

    public RecorderSubView(Context context) {
        super(context);
    }

    @Override
    public View createView(ViewGroup container) {
        // Inflated once and cached, so repeated createView calls return the same view and bind it
        // again.
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext())
                    .inflate(R.layout.view_sub_screen_recorder, container, false);
        }

        ButterKnife.bind(this, rootView);

        loadData();
        setupViews();

        return rootView;
    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_screen_recorder_edge);
    }

    @Override
    public void release() {
    }

    public void setupViews() {
    }

    public void loadData() {
    }
}
