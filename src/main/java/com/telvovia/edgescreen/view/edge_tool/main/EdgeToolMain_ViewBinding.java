/*
 * Binds rvTool from the given view into EdgeToolMain.mRvTool and throws if that view is absent or
 * of another type. unbind clears both the field and the target, and repeating it does nothing.
 */
package com.telvovia.edgescreen.view.edge_tool.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.telvovia.edgescreen.R;

public class EdgeToolMain_ViewBinding implements Unbinder {
    private EdgeToolMain target;

    public EdgeToolMain_ViewBinding(EdgeToolMain target, View source) {
        this.target = target;

        target.mRvTool = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvTool, "field 'mRvTool'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        if (target != null) {
            target.mRvTool = null;
            target = null;
        }
    }

}
