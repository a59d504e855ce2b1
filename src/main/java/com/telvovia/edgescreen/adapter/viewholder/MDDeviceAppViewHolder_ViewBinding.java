/*
 * Looks up the three views of MDDeviceAppViewHolder by resource id and writes them into its
 * package-private fields; unbind only drops the reference to the holder.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class MDDeviceAppViewHolder_ViewBinding implements Unbinder {

    private MDDeviceAppViewHolder target;

    public MDDeviceAppViewHolder_ViewBinding(MDDeviceAppViewHolder target, View source) {
        this.target = target;
        // If dragableView is missing from source, findRequiredView throws an IllegalStateException
        // that names the quoted field.
        target.mDragableView = Utils.findRequiredView(source, R.id.dragableView, "field 'mDragableView'");
        // findRequiredViewAsType additionally casts and fails when the view is not an ImageView or
        // TextView.
        target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImageIcon'", ImageView.class);
        target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvAppName'", TextView.class);
    }

    @Override
    public void unbind() {
        // The holder's view fields are not reset here and keep their references.
        target = null;
    }

}
