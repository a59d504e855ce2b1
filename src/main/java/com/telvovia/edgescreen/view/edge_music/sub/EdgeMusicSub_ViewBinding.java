/*
 * Connects an EdgeMusicSub to its inflated views. The constructor looks up both required views by
 * id, stores them in the target's fields, and sends debounced clicks on the request button to
 * requestPermission. unbind clears those fields and the click listener. It works only once: a
 * second call throws IllegalStateException.
 */
package com.telvovia.edgescreen.view.edge_music.sub;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class EdgeMusicSub_ViewBinding implements Unbinder {
    private EdgeMusicSub target;

    /**
     * Kept so unbind can still remove the click listener after the target's field has been
     * cleared.
     */
    private View requestPermissionView;

    public EdgeMusicSub_ViewBinding(final EdgeMusicSub target, View source) {
        this.target = target;

        View view;
        target.mPermissionLayout = Utils.findRequiredView(source, R.id.permissionLayout, "field 'mPermissionLayout'");
        view = Utils.findRequiredView(source, R.id.btnRequestPermission, "field 'mBtnRequestPermission' and method 'requestPermission'");
        target.mBtnRequestPermission = view;
        requestPermissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.requestPermission();
            }
        });
    }

    @Override
    public void unbind() {
        EdgeMusicSub target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPermissionLayout = null;
        target.mBtnRequestPermission = null;

        requestPermissionView.setOnClickListener(null);
        requestPermissionView = null;
    }
}
