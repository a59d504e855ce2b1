/*
 * Assigns FIXMarketViewHolder's icon, name, description and install-button fields from the item
 * layout by id, and sets them to null on unbind. Each lookup runs in the constructor and throws
 * there, naming the field, if the id is missing or the view is not of the expected type.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class FIXMarketViewHolder_ViewBinding implements Unbinder {
    private FIXMarketViewHolder target;

    public FIXMarketViewHolder_ViewBinding(FIXMarketViewHolder target, View view) {
        super();
        this.target = target;
        target.mAppIcon = Utils.findRequiredViewAsType(view, R.id.imgAppIcon, "field \'mAppIcon\'", ImageView.class);
        target.mAppName = Utils.findRequiredViewAsType(view, R.id.tvAppName, "field \'mAppName\'", TextView.class);
        target.mAppDesc = Utils.findRequiredViewAsType(view, R.id.txtAppDesc, "field \'mAppDesc\'", TextView.class);
        target.mBtnInstall = Utils.findRequiredViewAsType(view, R.id.btnInstall, "field \'mBtnInstall\'", Button.class);
    }

    @Override
    public void unbind() {
        FIXMarketViewHolder target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppIcon = null;
        target.mAppName = null;
        target.mAppDesc = null;
        target.mBtnInstall = null;
    }
}
