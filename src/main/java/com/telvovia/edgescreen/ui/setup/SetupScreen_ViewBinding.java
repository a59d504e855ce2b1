/*
 * Connects SetupScreen's loading view and description text to the inflated layout by id, and fails
 * if a required view is missing. unbind clears both references.
 */
package com.telvovia.edgescreen.ui.setup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class SetupScreen_ViewBinding implements Unbinder {
  private SetupScreen target;

  public SetupScreen_ViewBinding(SetupScreen target, View source) {
    this.target = target;

    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mTvSetupDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvSetupDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    SetupScreen target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mTvSetupDesc = null;
  }
}
