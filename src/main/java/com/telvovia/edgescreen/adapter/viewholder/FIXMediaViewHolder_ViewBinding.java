package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class FIXMediaViewHolder_ViewBinding implements Unbinder {
    private FIXMediaViewHolder target;

    public FIXMediaViewHolder_ViewBinding(FIXMediaViewHolder target, View view) {
        super();
        this.target = target;
        target.mThumbnail = Utils.findRequiredViewAsType(view, R.id.imgMediaThumb, "field \'mThumbnail\'", ImageView.class);
    }

    @Override
    public void unbind() {
        FIXMediaViewHolder target = this.target;
        // Unbinding a second time throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mThumbnail = null;
    }
}
