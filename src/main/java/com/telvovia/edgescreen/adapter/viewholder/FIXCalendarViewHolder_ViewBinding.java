/*
 * Binds and clears the three view fields of FIXCalendarViewHolder. The constructor finds the
 * display-name text, the account-name text and the checkbox by id under the source view, and
 * ButterKnife fails if one is missing or of the wrong type. unbind sets them back to null.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class FIXCalendarViewHolder_ViewBinding implements Unbinder {
  private FIXCalendarViewHolder target;

  public FIXCalendarViewHolder_ViewBinding(FIXCalendarViewHolder target, View source) {
    this.target = target;

    target.mTvCalendarDisplayName = Utils.findRequiredViewAsType(source, R.id.tvCalendarDisplayName, "field 'mTvCalendarDisplayName'", TextView.class);
    target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'mTvAccountName'", TextView.class);
    target.mCboCalendar = Utils.findRequiredViewAsType(source, R.id.cboCalendar, "field 'mCboCalendar'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FIXCalendarViewHolder target = this.target;
    // Calling unbind twice throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCalendarDisplayName = null;
    target.mTvAccountName = null;
    target.mCboCalendar = null;
  }
}
