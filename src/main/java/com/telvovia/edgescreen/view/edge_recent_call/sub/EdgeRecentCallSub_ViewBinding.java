/*
 * Binds the four view fields of EdgeRecentCallSub and routes the permission button's clicks to
 * requestPermission. unbind reverses both steps.
 */
package com.telvovia.edgescreen.view.edge_recent_call.sub;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class EdgeRecentCallSub_ViewBinding implements Unbinder {
    private EdgeRecentCallSub target;

    /**
     * Kept so unbind can detach the click listener it set.
     */
    private View requestButton;

    public EdgeRecentCallSub_ViewBinding(final EdgeRecentCallSub target, View source) {
        this.target = target;

        View view;
        target.mPermissionLayout = Utils.findRequiredView(source, R.id.permissionLayout, "field 'mPermissionLayout'");
        target.mInfoLayout = Utils.findRequiredView(source, R.id.infoLayout, "field 'mInfoLayout'");
        target.mTvOutgoingDuration = Utils.findRequiredViewAsType(source, R.id.tvOutgoingDuration, "field 'mTvOutgoingDuration'", TextView.class);
        target.mTvIncomingDuration = Utils.findRequiredViewAsType(source, R.id.tvIncomingDuration, "field 'mTvIncomingDuration'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnRequestPermission, "method 'requestPermission'");
        requestButton = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so rapid taps
        // open the permission screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.requestPermission();
            }
        });
    }

    @Override
    public void unbind() {
        EdgeRecentCallSub target = this.target;
        // A second unbind throws, because target is nulled on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPermissionLayout = null;
        target.mInfoLayout = null;
        target.mTvOutgoingDuration = null;
        target.mTvIncomingDuration = null;

        // Removing the listener stops the button from holding a reference to the cleared target.
        requestButton.setOnClickListener(null);
        requestButton = null;
    }
}
