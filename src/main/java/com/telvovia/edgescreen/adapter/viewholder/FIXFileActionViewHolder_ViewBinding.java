/*
 * Looks up FIXFileActionViewHolder's button text and icon views by id when constructed and sets
 * both to null on unbind. A missing or wrongly typed view throws at construction, naming the
 * field.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class FIXFileActionViewHolder_ViewBinding implements Unbinder {
    private FIXFileActionViewHolder target;

    public FIXFileActionViewHolder_ViewBinding(FIXFileActionViewHolder target, View view) {
        super();
        this.target = target;
        target.mBtnFileAction = Utils.findRequiredViewAsType(view, R.id.btnFileAction, "field \'mBtnFileAction\'", TextView.class);
        target.mActionIcon = Utils.findRequiredViewAsType(view, R.id.imgActionIcon, "field \'mActionIcon\'", ImageView.class);
    }

    @Override
    public void unbind() {
        FIXFileActionViewHolder target = this.target;
        // Calling unbind again throws, since the first call set target to null. The fields are
        // cleared only after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBtnFileAction = null;
        target.mActionIcon = null;
    }
}
