/*
 * Binds FIXFolderViewHolder's folder-name text and choose checkbox by id when constructed, and
 * sets them to null on unbind. Either lookup throws at construction if the view is missing or of
 * the wrong type.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class FIXFolderViewHolder_ViewBinding implements Unbinder {
    private FIXFolderViewHolder target;

    public FIXFolderViewHolder_ViewBinding(FIXFolderViewHolder target, View view) {
        super();
        this.target = target;
        target.mFolderName = Utils.findRequiredViewAsType(view, R.id.tvDirName, "field \'mFolderName\'", TextView.class);
        target.mCboChoose = Utils.findRequiredViewAsType(view, R.id.cboChoose, "field \'mCboChoose\'", CheckBox.class);
    }

    @Override
    public void unbind() {
        FIXFolderViewHolder target = this.target;
        // Throws on a second unbind, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFolderName = null;
        target.mCboChoose = null;
    }
}
