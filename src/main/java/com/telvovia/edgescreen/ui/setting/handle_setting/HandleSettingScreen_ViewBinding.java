/*
 * Binds HandleSettingScreen's view fields from a root view, wires its direction radio buttons, and
 * later undoes both. The constructor looks up each id through ButterKnife's Utils, which fails
 * with the given field description when a view is missing or of the wrong type. It assigns each
 * view into the activity's package-visible fields. Each radio button also gets a debouncing click
 * listener that forwards the clicked view to onDirectionChanged. unbind nulls every field and
 * detaches the two listeners, and it can run only once.
 */
package com.telvovia.edgescreen.ui.setting.handle_setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.telvovia.edgescreen.R;

 public class HandleSettingScreen_ViewBinding implements Unbinder {
  private HandleSettingScreen target;

  /**
   * The radio button views are kept so unbind can detach their click listeners after the target's
   * fields are cleared.
   */
  private View rdoLeftView;

  private View rdoRightView;

  public HandleSettingScreen_ViewBinding(final HandleSettingScreen target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSbAlpha = Utils.findRequiredViewAsType(source, R.id.sbAlpha, "field 'mSbAlpha'", SeekBar.class);
    target.mSbWidth = Utils.findRequiredViewAsType(source, R.id.sbWidth, "field 'mSbWidth'", SeekBar.class);
    target.mSbHeight = Utils.findRequiredViewAsType(source, R.id.sbHeight, "field 'mSbHeight'", SeekBar.class);
    target.mSbOffset = Utils.findRequiredViewAsType(source, R.id.sbOffset, "field 'mSbOffset'", SeekBar.class);
    target.mSbColor = Utils.findRequiredViewAsType(source, R.id.sbColorPicker, "field 'mSbColor'", ColorSeekBar.class);
    target.mTvAlphaValue = Utils.findRequiredViewAsType(source, R.id.tvAlphaValue, "field 'mTvAlphaValue'", TextView.class);
    target.mTvWidthValue = Utils.findRequiredViewAsType(source, R.id.tvWidthValue, "field 'mTvWidthValue'", TextView.class);
    target.mTvHeightValue = Utils.findRequiredViewAsType(source, R.id.tvHeightValue, "field 'mTvHeightValue'", TextView.class);
    target.mTvOffsetValue = Utils.findRequiredViewAsType(source, R.id.tvOffsetValue, "field 'mTvOffsetValue'", TextView.class);
    // The view is looked up once and used both for the field and for the click listener, which is
    // why the description names the field and the method.
    view = Utils.findRequiredView(source, R.id.rdoLeft, "field 'mRdoLeft' and method 'onDirectionChanged'");
    target.mRdoLeft = Utils.castView(view, R.id.rdoLeft, "field 'mRdoLeft'", RadioButton.class);
    rdoLeftView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onDirectionChanged once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // castParam checks that the clicked view is a RadioButton before handing it to the
        // activity.
        target.onDirectionChanged(Utils.castParam(clicked, "doClick", 0, "onDirectionChanged", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.rdoRight, "field 'mRdoRight' and method 'onDirectionChanged'");
    target.mRdoRight = Utils.castView(view, R.id.rdoRight, "field 'mRdoRight'", RadioButton.class);
    rdoRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDirectionChanged(Utils.castParam(clicked, "doClick", 0, "onDirectionChanged", 0, RadioButton.class));
      }
    });
    target.mAdViewContainer = Utils.findRequiredViewAsType(source, R.id.adContainer, "field 'mAdViewContainer'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    HandleSettingScreen target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSbAlpha = null;
    target.mSbWidth = null;
    target.mSbHeight = null;
    target.mSbOffset = null;
    target.mSbColor = null;
    target.mTvAlphaValue = null;
    target.mTvWidthValue = null;
    target.mTvHeightValue = null;
    target.mTvOffsetValue = null;
    target.mRdoLeft = null;
    target.mRdoRight = null;
    target.mAdViewContainer = null;

    // Detaching the listeners drops the reference to the activity that each one holds through the
    // final target it captured.
    rdoLeftView.setOnClickListener(null);
    rdoLeftView = null;
    rdoRightView.setOnClickListener(null);
    rdoRightView = null;
  }
}
