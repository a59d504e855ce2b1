/*
 * Wires a FIXCallLogViewHolder's four view fields to views looked up by id in its item layout, and
 * clears them again on unbind. The constructor does every lookup at once, so a missing or wrongly
 * typed view fails when the binding is built rather than at first use.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class FIXCallLogViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder only until unbind and is null after that.
     */
    private FIXCallLogViewHolder target;

    public FIXCallLogViewHolder_ViewBinding(FIXCallLogViewHolder target, View view) {
        super();
        this.target = target;
        target.mTvPhoneNumberOrName = Utils.findRequiredViewAsType(view, R.id.tvPhoneNumberOrName, "field \'mTvPhoneNumberOrName\'", TextView.class);
        target.mImgCallType = Utils.findRequiredViewAsType(view, R.id.imgCallType, "field \'mImgCallType\'", ImageView.class);
        target.mTvDuration = Utils.findRequiredViewAsType(view, R.id.tvDuration, "field \'mTvDuration\'", TextView.class);
        target.mTvDate = Utils.findRequiredViewAsType(view, R.id.tvDate, "field \'mTvDate\'", TextView.class);
    }

    @Override
    public void unbind() {
        FIXCallLogViewHolder target = this.target;
        // A second unbind call throws, since the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvPhoneNumberOrName = null;
        target.mImgCallType = null;
        target.mTvDuration = null;
        target.mTvDate = null;
    }
}
