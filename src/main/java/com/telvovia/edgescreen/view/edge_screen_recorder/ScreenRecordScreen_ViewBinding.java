/*
 * Binds ScreenRecordScreen's countdown TextView by id, failing if it is missing, and clears that
 * field on unbind; a second unbind throws IllegalStateException.
 */
package com.telvovia.edgescreen.view.edge_screen_recorder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class ScreenRecordScreen_ViewBinding implements Unbinder {
  private ScreenRecordScreen target;

  public ScreenRecordScreen_ViewBinding(ScreenRecordScreen target, View source) {
    this.target = target;

    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tvCountDown, "field 'mTvCountDown'", TextView.class);
  }

  @Override
  public void unbind() {
    ScreenRecordScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCountDown = null;
  }
}
