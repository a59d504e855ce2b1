/*
 * Fills EdgeAppMain's mRvApp from the rvApp view in a given tree and nulls it on unbind; a second
 * unbind throws, because the target reference is cleared the first time.
 */
package com.telvovia.edgescreen.view.edge_apps.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class EdgeAppMain_ViewBinding implements Unbinder {
    private EdgeAppMain target;

    public EdgeAppMain_ViewBinding(EdgeAppMain target, View source) {
        this.target = target;

        target.mRvApp = Utils.findRequiredViewAsType(source, R.id.rvApp, "field 'mRvApp'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EdgeAppMain target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvApp = null;
    }
}
