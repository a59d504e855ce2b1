/*
 * Provides the sub-section for the tool edge. Its view is inflated once from view_sub_tool, cached
 * and bound again on each createView. Its title comes from string resources through the section's
 * context.
 */
package com.telvovia.edgescreen.view.edge_tool.sub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.view.base.SubSection;

public class ToolSubSection extends SubSection {

    private View rootView;

    public ToolSubSection(Context context) {
        super(context);
    }

    @Override
    public View createView(ViewGroup parent) {

        if (rootView == null)
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_sub_tool, parent, false);

        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.sub_title_tool_edge);
    }

    @Override
    public void release() {

    }
}
