/*
 * Connects ToolSettingFragment's three annotated view fields to the views in the inflated layout.
 * It looks each one up by id and requires it to exist with the expected type. unbind nulls those
 * fields once, and a second call throws because the target reference is already gone.
 */
package com.telvovia.edgescreen.ui.edge_setting_tool;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;

public class ToolSettingFragment_ViewBinding implements Unbinder {
    private ToolSettingFragment target;

    public ToolSettingFragment_ViewBinding(ToolSettingFragment target, View source) {
        this.target = target;

        target.mRvTool = Utils.findRequiredViewAsType(source, R.id.rvTool, "field 'mRvTool'", RecyclerView.class);
        target.mAllToolLayout = Utils.findRequiredViewAsType(source, R.id.allToolLayout, "field 'mAllToolLayout'", ProgressFrameLayout.class);
        target.mRvAllTool = Utils.findRequiredViewAsType(source, R.id.rvAllTool, "field 'mRvAllTool'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ToolSettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes a repeated unbind fail at the check
        // above.
        this.target = null;

        target.mRvTool = null;
        target.mAllToolLayout = null;
        target.mRvAllTool = null;
    }
}
