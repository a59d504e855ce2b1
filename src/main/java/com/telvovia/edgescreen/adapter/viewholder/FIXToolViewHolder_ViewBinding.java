/*
 * Finds the icon and title views of a FIXToolViewHolder by id, requiring both with their expected
 * types. unbind nulls them again.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class FIXToolViewHolder_ViewBinding implements Unbinder {
  private FIXToolViewHolder target;

  public FIXToolViewHolder_ViewBinding(FIXToolViewHolder target, View source) {
    this.target = target;

    target.mImageIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'mImageIcon'", ImageView.class);
    target.mTvToolTitle = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvToolTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FIXToolViewHolder target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageIcon = null;
    target.mTvToolTitle = null;
  }
}
