/*
 * Looks up the four views of SDEdgeInfoViewHolder by resource id and writes them into its
 * package-private fields; unbind only drops the reference to the holder.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class SDEdgeInfoViewHolder_ViewBinding implements Unbinder {

    private SDEdgeInfoViewHolder target;

    public SDEdgeInfoViewHolder_ViewBinding(SDEdgeInfoViewHolder target, View source) {
        this.target = target;
        // Each lookup throws an IllegalStateException naming the quoted field when the id is
        // missing from source, so a layout without any of the four ids fails at bind time.
        target.mImgThumb = Utils.findRequiredViewAsType(source, R.id.imgThumb, "field 'mImgThumb'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
        // The checkbox is cast to CheckBox, and the holder's OnCheckedChangeListener needs that
        // type.
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cboEdge, "field 'mCheckBox'", CheckBox.class);
        target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'mTvEdit'", TextView.class);
    }

    @Override
    public void unbind() {
        // Clearing the reference leaves the holder's view fields assigned.
        target = null;
    }

}
