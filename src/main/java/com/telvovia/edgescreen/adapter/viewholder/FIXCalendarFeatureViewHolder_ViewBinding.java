/*
 * Wires the view holder's icon and title fields to the views found under the given root view, and
 * clears those fields again on unbind.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class FIXCalendarFeatureViewHolder_ViewBinding implements Unbinder {

    private FIXCalendarFeatureViewHolder target;

    public FIXCalendarFeatureViewHolder_ViewBinding(FIXCalendarFeatureViewHolder target, View source) {
        this.target = target;

        // ButterKnife throws here if either id is absent from the layout or the view is of another
        // type, so the layout must contain both.
        target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImgIcon'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // Nulling target at the end turns a second unbind call into a no-op.
        if (target != null) {
            target.mImgIcon = null;
            target.mTvTitle = null;
            target = null;
        }
    }

}
