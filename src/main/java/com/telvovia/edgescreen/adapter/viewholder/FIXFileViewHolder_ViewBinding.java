/*
 * Binds FIXFileViewHolder's file-name text and thumbnail image by id in the constructor, and sets
 * both to null on unbind. The constructor throws if either view is missing or of another type.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class FIXFileViewHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private FIXFileViewHolder target;

    public FIXFileViewHolder_ViewBinding(FIXFileViewHolder target, View view) {
        super();
        this.target = target;
        target.mTvFileName = Utils.findRequiredViewAsType(view, R.id.tvFileName, "field \'mTvFileName\'", TextView.class);
        target.mImgFileThumb = Utils.findRequiredViewAsType(view, R.id.imgFileThumb, "field \'mImgFileThumb\'", ImageView.class);
    }

    @Override
    public void unbind() {
        FIXFileViewHolder target = this.target;
        // Repeated unbind calls throw, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvFileName = null;
        target.mImgFileThumb = null;
    }
}
