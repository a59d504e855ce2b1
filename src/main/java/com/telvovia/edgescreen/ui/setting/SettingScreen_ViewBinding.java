/*
 * Connects SettingScreen's toolbar fields to views inside a given source view and sends clicks on
 * the done button to onProClicked through a debouncing listener. unbind undoes this by clearing
 * the fields and the click listener, and may run only once.
 */
package com.telvovia.edgescreen.ui.setting;

import android.support.annotation.CallSuper;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;

public class SettingScreen_ViewBinding implements Unbinder {
  private SettingScreen target;
  private View toolbarDoneView;

  public SettingScreen_ViewBinding(final SettingScreen target, View source) {
    this.target = target;

    // Required lookups throw when the view id is missing from the layout, so both views must
    // exist.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_done, "field 'mToolbarPro' and method 'onProClicked'");
    target.mToolbarPro = view;
    toolbarDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onProClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingScreen target = this.target;
    // A second unbind call throws because the target reference is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarPro = null;

    toolbarDoneView.setOnClickListener(null);
    toolbarDoneView = null;
  }
}
