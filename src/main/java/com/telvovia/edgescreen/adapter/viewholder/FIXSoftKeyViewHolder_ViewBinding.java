/*
 * Finds the icon and title views of a FIXSoftKeyViewHolder by id, failing at construction when
 * either is missing or of the wrong type. unbind nulls both fields.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class FIXSoftKeyViewHolder_ViewBinding implements Unbinder {
  private FIXSoftKeyViewHolder target;

  public FIXSoftKeyViewHolder_ViewBinding(FIXSoftKeyViewHolder target, View source) {
    this.target = target;

    target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImgIcon'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FIXSoftKeyViewHolder target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgIcon = null;
    target.mTvTitle = null;
  }
}
