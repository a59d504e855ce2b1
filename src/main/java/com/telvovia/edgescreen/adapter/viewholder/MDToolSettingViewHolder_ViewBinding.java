/*
 * Looks up the three views of MDToolSettingViewHolder by resource id and writes them into its
 * package-private fields; unbind only drops the reference to the holder.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class MDToolSettingViewHolder_ViewBinding implements Unbinder {

    private MDToolSettingViewHolder target;

    public MDToolSettingViewHolder_ViewBinding(MDToolSettingViewHolder target, View source) {
        this.target = target;
        // A layout missing any of these ids throws an IllegalStateException that names the quoted
        // field.
        target.mDragableView = Utils.findRequiredView(source, R.id.dragableView, "field 'mDragableView'");
        // The AsType variants also cast the view to the given class.
        target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImageIcon'", ImageView.class);
        target.mTvToolTitle = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvToolTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // The holder's fields keep their views after this call.
        target = null;
    }

}
