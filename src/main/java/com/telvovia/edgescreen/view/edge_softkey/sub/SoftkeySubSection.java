/*
 * Supplies the sub-section for the soft-key edge: a view inflated from view_sub_softkey and a
 * title read from string resources through AppUtils. The layout is inflated once and cached in
 * rootView. Later createView calls return that same view and only bind it again.
 */
package com.telvovia.edgescreen.view.edge_softkey.sub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.view.base.SubSection;

public class SoftkeySubSection extends SubSection {

    private View rootView;

    public SoftkeySubSection(Context context) {
        super(context);
    }

    @Override
    public View createView(ViewGroup parent) {

        if (rootView == null)
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_sub_softkey, parent, false);

        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public String getTitle() {
        return AppUtils.getString(R.string.sub_title_soft_key_edge);
    }

    @Override
    public void release() {

    }
}
