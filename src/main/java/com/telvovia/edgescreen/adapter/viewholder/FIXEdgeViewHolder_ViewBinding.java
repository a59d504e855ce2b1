/*
 * Assigns FIXEdgeViewHolder's checkbox, thumbnail, edit and title fields from the item layout by
 * id, then sets them to null on unbind. Each lookup throws in the constructor if the id is absent
 * or the view is of another type, and names the field in the message.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class FIXEdgeViewHolder_ViewBinding implements Unbinder {
    private FIXEdgeViewHolder target;

    public FIXEdgeViewHolder_ViewBinding(FIXEdgeViewHolder target, View view) {
        super();
        this.target = target;
        target.mCheckBox = Utils.findRequiredViewAsType(view, R.id.cboEdge, "field \'mCheckBox\'", CheckBox.class);
        target.mImgThumb = Utils.findRequiredViewAsType(view, R.id.imgThumb, "field \'mImgThumb\'", ImageView.class);
        target.mTvEdit = Utils.findRequiredViewAsType(view, R.id.tvEdit, "field \'mTvEdit\'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field \'mTvTitle\'", TextView.class);
    }

    @Override
    public void unbind() {
        FIXEdgeViewHolder target = this.target;
        // Unbinding twice throws, because the first call already dropped target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the holder's references to the views.
        target.mCheckBox = null;
        target.mImgThumb = null;
        target.mTvEdit = null;
        target.mTvTitle = null;
    }
}
