/*
 * Looks up the four views of MDPeopleViewHolder by resource id and writes them into its
 * package-private fields; unbind only drops the reference to the holder.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class MDPeopleViewHolder_ViewBinding implements Unbinder {

    private MDPeopleViewHolder target;

    public MDPeopleViewHolder_ViewBinding(MDPeopleViewHolder target, View source) {
        this.target = target;
        target.mDragableView = Utils.findRequiredView(source, R.id.dragableView, "field 'mDragableView'");
        // btnAppRemove is required as well: a layout without it throws an IllegalStateException
        // naming mBtnRemove.
        target.mBtnRemove = Utils.findRequiredView(source, R.id.btnAppRemove, "field 'mBtnRemove'");
        // The AsType lookups also cast and fail if the view has the wrong class.
        target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImageIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvName'", TextView.class);
    }

    @Override
    public void unbind() {
        // The views already assigned to the holder stay in place after unbind.
        target = null;
    }

}
