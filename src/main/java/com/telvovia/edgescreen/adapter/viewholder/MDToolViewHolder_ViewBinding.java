/*
 * Looks up the four views of MDToolViewHolder by resource id and writes them into its
 * package-private fields; unbind only drops the reference to the holder.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class MDToolViewHolder_ViewBinding implements Unbinder {

    private MDToolViewHolder target;

    public MDToolViewHolder_ViewBinding(MDToolViewHolder target, View source) {
        this.target = target;
        target.mDragableView = Utils.findRequiredView(source, R.id.dragableView, "field 'mDragableView'");
        // The remove button is required too; a layout without btnAppRemove throws an
        // IllegalStateException naming mBtnRemove.
        target.mBtnRemove = Utils.findRequiredView(source, R.id.btnAppRemove, "field 'mBtnRemove'");
        // The AsType lookups also cast, and fail when the class does not match.
        target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImageIcon'", ImageView.class);
        target.mTvToolTitle = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvToolTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // Only this reference is cleared; the holder keeps its views.
        target = null;
    }

}
