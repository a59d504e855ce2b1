/*
 * Looks up the three views of MDContactViewHolder by resource id and writes them into its
 * package-private fields; unbind only drops the reference to the holder.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class MDContactViewHolder_ViewBinding implements Unbinder {

    private MDContactViewHolder target;

    public MDContactViewHolder_ViewBinding(MDContactViewHolder target, View source) {
        this.target = target;
        // findRequiredView throws an IllegalStateException naming the quoted field when the id is
        // absent from source. A layout without any of these ids therefore fails at bind time.
        target.mDragableView = Utils.findRequiredView(source, R.id.dragableView, "field 'mDragableView'");
        // The AsType variant also casts the found view and fails if it is not of the given class.
        target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImageIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvName'", TextView.class);
    }

    @Override
    public void unbind() {
        // Only the binder's own reference is cleared; the views already written into the holder
        // stay set.
        target = null;
    }

}
