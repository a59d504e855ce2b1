/*
 * Finds the settings screen's toolbar, title and done button in the root view and stores them in
 * the screen's fields. Done clicks go through a debouncing listener to onSettingDone. unbind may
 * run only once: it clears the fields and detaches the listener from the stored done view, and a
 * second call throws IllegalStateException.
 */
package com.telvovia.edgescreen.ui.setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class EdgeSettingScreen_ViewBinding implements Unbinder {
  private EdgeSettingScreen target;

  private View viewToolbarDone;

  public EdgeSettingScreen_ViewBinding(final EdgeSettingScreen target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    // The same view is also kept in viewToolbarDone, so unbind can still reach it after the
    // screen's field is cleared.
    viewToolbarDone = target.mToolbarDone = Utils.findRequiredView(source, R.id.toolbar_done,
        "field 'mToolbarDone' and method 'onSettingDone'");
    viewToolbarDone.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSettingDone();
      }
    });
  }

  @Override
  public void unbind() {
    EdgeSettingScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mToolbarDone = null;

    viewToolbarDone.setOnClickListener(null);
    viewToolbarDone = null;
  }
}
