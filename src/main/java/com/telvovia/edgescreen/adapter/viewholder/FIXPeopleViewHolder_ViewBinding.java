/*
 * Finds the icon and name views of a FIXPeopleViewHolder by id and fails at construction when the
 * layout lacks either or the type does not match. unbind nulls both fields so the holder no longer
 * references them.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class FIXPeopleViewHolder_ViewBinding implements Unbinder {
  private FIXPeopleViewHolder target;

  public FIXPeopleViewHolder_ViewBinding(FIXPeopleViewHolder target, View source) {
    this.target = target;

    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImageIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    FIXPeopleViewHolder target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageIcon = null;
    target.mTvName = null;
  }
}
