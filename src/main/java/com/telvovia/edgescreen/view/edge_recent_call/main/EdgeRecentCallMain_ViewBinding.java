/*
 * Fills the two view fields of EdgeRecentCallMain from the inflated root and clears them again on
 * unbind.
 */
package com.telvovia.edgescreen.view.edge_recent_call.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;

public class EdgeRecentCallMain_ViewBinding implements Unbinder {
    private EdgeRecentCallMain target;

    public EdgeRecentCallMain_ViewBinding(EdgeRecentCallMain target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type.
        target.mRecentCallLayout = Utils.findRequiredViewAsType(source, R.id.recentCallLayout, "field 'mRecentCallLayout'", ProgressFrameLayout.class);
        target.mRvRecentCall = Utils.findRequiredViewAsType(source, R.id.rvRecentCall, "field 'mRvRecentCall'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EdgeRecentCallMain target = this.target;
        // A second unbind throws, because target is nulled on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecentCallLayout = null;
        target.mRvRecentCall = null;
    }
}
