/*
 * Binds and clears the RecyclerView field of an EdgeSoftKeyMain for ButterKnife. The constructor
 * looks up rvSoftKey in the given view and throws if it is absent or not a RecyclerView. unbind
 * nulls both the field and the target, so a second unbind does nothing.
 */
package com.telvovia.edgescreen.view.edge_softkey.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.telvovia.edgescreen.R;

public class EdgeSoftKeyMain_ViewBinding implements Unbinder {
    private EdgeSoftKeyMain target;

    public EdgeSoftKeyMain_ViewBinding(EdgeSoftKeyMain target, View source) {
        this.target = target;

        target.mRvSoftKey = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvSoftKey, "field 'mRvSoftKey'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        if (target != null) {
            target.mRvSoftKey = null;
            target = null;
        }
    }

}
