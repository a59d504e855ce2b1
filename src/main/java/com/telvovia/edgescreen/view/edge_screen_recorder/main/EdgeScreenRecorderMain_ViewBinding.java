/*
 * Binds and clears the RecyclerView field of EdgeScreenRecorderMain for ButterKnife. The
 * constructor finds rvScreenRecorder in the source view and assigns it, and throws if the view is
 * missing or of the wrong type. unbind nulls the field and works once; a second call finds target
 * cleared and throws.
 */
package com.telvovia.edgescreen.view.edge_screen_recorder.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class EdgeScreenRecorderMain_ViewBinding implements Unbinder {
    private EdgeScreenRecorderMain target;

    public EdgeScreenRecorderMain_ViewBinding(EdgeScreenRecorderMain target, View source) {
        this.target = target;

        target.mRvScreenRecorder = Utils.findRequiredViewAsType(source, R.id.rvScreenRecorder, "field 'mRvScreenRecorder'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EdgeScreenRecorderMain target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvScreenRecorder = null;
    }
}
