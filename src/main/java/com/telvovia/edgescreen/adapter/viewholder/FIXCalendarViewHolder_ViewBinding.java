package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.telvovia.edgescreen.R;

public class FIXCalendarViewHolder_ViewBinding implements Unbinder {
  private FIXCalendarViewHolder target;

  public FIXCalendarViewHolder_ViewBinding(FIXCalendarViewHolder target, View source) {
    this.target = target;

    target.mTvCalendarDisplayName = b_2.a(source, R.id.tvCalendarDisplayName, "field 'mTvCalendarDisplayName'", TextView.class);
    target.mTvAccountName = b_2.a(source, R.id.tvAccountName, "field 'mTvAccountName'", TextView.class);
    target.mCboCalendar = b_2.a(source, R.id.cboCalendar, "field 'mCboCalendar'", CheckBox.class);
  }
}
