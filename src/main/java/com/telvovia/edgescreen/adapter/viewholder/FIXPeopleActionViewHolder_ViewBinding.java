/*
 * Looks up the three views of a FIXPeopleActionViewHolder by id, stores them in its fields, and
 * clears them again on unbind. Each lookup is required, so a layout missing one of these ids fails
 * at construction with the quoted field name in the error.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class FIXPeopleActionViewHolder_ViewBinding implements Unbinder {
  private FIXPeopleActionViewHolder target;

  public FIXPeopleActionViewHolder_ViewBinding(FIXPeopleActionViewHolder target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredView(source, R.id.peopleActionLayout, "field 'mRootLayout'");
    target.mImgActionIcon = Utils.findRequiredViewAsType(source, R.id.imgActionIcon, "field 'mImgActionIcon'", ImageView.class);
    target.mTvActionTitle = Utils.findRequiredViewAsType(source, R.id.tvActionTitle, "field 'mTvActionTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FIXPeopleActionViewHolder target = this.target;
    // The first call nulls target, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootLayout = null;
    target.mImgActionIcon = null;
    target.mTvActionTitle = null;
  }
}
