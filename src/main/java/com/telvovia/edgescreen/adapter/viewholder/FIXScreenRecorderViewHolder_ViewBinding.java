/*
 * Finds the icon and title views of a FIXScreenRecorderViewHolder by id and requires both to exist
 * with the expected types. unbind nulls those fields again.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class FIXScreenRecorderViewHolder_ViewBinding implements Unbinder {
  private FIXScreenRecorderViewHolder target;

  public FIXScreenRecorderViewHolder_ViewBinding(FIXScreenRecorderViewHolder target, View source) {
    this.target = target;

    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImgIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FIXScreenRecorderViewHolder target = this.target;
    // The first unbind clears target, so any later call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgIcon = null;
    target.mTvTitle = null;
  }
}
