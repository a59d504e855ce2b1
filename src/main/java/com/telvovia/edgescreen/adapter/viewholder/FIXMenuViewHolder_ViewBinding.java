package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class FIXMenuViewHolder_ViewBinding implements Unbinder {
    /**
     * Cleared by the first unbind.
     */
    private FIXMenuViewHolder target;

    public FIXMenuViewHolder_ViewBinding(FIXMenuViewHolder target, View view) {
        super();
        this.target = target;
        target.mImageIcon = Utils.findRequiredViewAsType(view, R.id.menuIcon, "field \'mImageIcon\'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.menuTitle, "field \'mTvTitle\'", TextView.class);
    }

    @Override
    public void unbind() {
        FIXMenuViewHolder target = this.target;
        // A repeated unbind throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageIcon = null;
        target.mTvTitle = null;
    }
}
