/*
 * Connects ContextMenuDialog's mRvMenu field to the rvMenu view found in a given view tree, and
 * clears it again on unbind.
 */
package com.telvovia.edgescreen.view.edge_apps;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class ContextMenuDialog_ViewBinding implements Unbinder {
    private ContextMenuDialog target;

    public ContextMenuDialog_ViewBinding(ContextMenuDialog target, View source) {
        this.target = target;

        target.mRvMenu = Utils.findRequiredViewAsType(source, R.id.rvMenu, "field 'mRvMenu'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ContextMenuDialog target = this.target;
        // target is nulled on the first unbind, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvMenu = null;
    }
}
