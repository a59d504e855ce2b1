/*
 * Assigns FIXEventViewHolder's nine view fields by id from the event item layout and sets them all
 * to null on unbind. The four layout and colour fields are fetched as plain View, so any view type
 * fits there. The card and text fields are checked against CardView or TextView. Every lookup
 * happens in the constructor and throws there if its id is missing, with the field name in the
 * message.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class FIXEventViewHolder_ViewBinding implements Unbinder {
    private FIXEventViewHolder target;

    public FIXEventViewHolder_ViewBinding(FIXEventViewHolder target, View view) {
        super();
        this.target = target;
        target.mLocationLayout = Utils.findRequiredView(view, R.id.locationLayout, "field \'mLocationLayout\'");
        target.mNoteLayout = Utils.findRequiredView(view, R.id.noteLayout, "field \'mNoteLayout\'");
        target.mTimeLayout = Utils.findRequiredView(view, R.id.timeLayout, "field \'mTimeLayout\'");
        target.mEventColor = Utils.findRequiredView(view, R.id.eventColor, "field \'mEventColor\'");
        target.mEventCardView = Utils.findRequiredViewAsType(view, R.id.eventCard, "field \'mEventCardView\'", CardView.class);
        target.mTvLocation = Utils.findRequiredViewAsType(view, R.id.tvLocation, "field \'mTvLocation\'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field \'mTvTitle\'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(view, R.id.tvDesc, "field \'mTvDesc\'", TextView.class);
        target.mTvDuration = Utils.findRequiredViewAsType(view, R.id.tvDuration, "field \'mTvDuration\'", TextView.class);
    }

    @Override
    public void unbind() {
        FIXEventViewHolder target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field bound in the constructor, in the same order.
        target.mLocationLayout = null;
        target.mNoteLayout = null;
        target.mTimeLayout = null;
        target.mEventColor = null;
        target.mEventCardView = null;
        target.mTvLocation = null;
        target.mTvTitle = null;
        target.mTvDesc = null;
        target.mTvDuration = null;
    }
}
