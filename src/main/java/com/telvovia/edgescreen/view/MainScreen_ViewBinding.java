/*
 * Connects a MainScreen to views found under a source view. The constructor assigns five required
 * views to the screen's fields and sends btnSetting clicks to openSetting; unbind clears them
 * once. MainScreen.createView reaches it through ButterKnife.bind, so the fields are set before
 * setupViews reads them.
 */
package com.telvovia.edgescreen.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rd.PageIndicatorView;
import com.telvovia.edgescreen.R;

public class MainScreen_ViewBinding implements Unbinder {
  private MainScreen target;

  private View btnSettingView;

  public MainScreen_ViewBinding(final MainScreen target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type, so the layout passed in must contain all five.
    target.mEdgeLayout = Utils.findRequiredViewAsType(source, R.id.edgeLayout, "field 'mEdgeLayout'", FrameLayout.class);
    target.mMainViewPager = Utils.findRequiredViewAsType(source, R.id.mainViewPager, "field 'mMainViewPager'", ViewPager.class);
    target.mImgMainBackground = Utils.findRequiredViewAsType(source, R.id.mainBg, "field 'mImgMainBackground'", ImageView.class);
    target.mPageIndicatorView = Utils.findRequiredViewAsType(source, R.id.pageIndicatorView, "field 'mPageIndicatorView'",
        PageIndicatorView.class);
    target.mViewPagerContainer = Utils.findRequiredViewAsType(source, R.id.viewPagerContainer, "field 'mViewPagerContainer'",
        FrameLayout.class);
    // The settings button has no field on MainScreen. Only its listener is attached, and
    // btnSettingView keeps the view so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.btnSetting, "method 'openSetting'");
    btnSettingView = view;
    // Debouncing drops clicks in the same frame as a handled one, so one tap starts a single
    // dispatch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
          target.openSetting();
      }
    });
  }

  @Override
  public void unbind() {
    MainScreen target = this.target;
    // Throws on a second call because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdgeLayout = null;
    target.mMainViewPager = null;
    target.mImgMainBackground = null;
    target.mPageIndicatorView = null;
    target.mViewPagerContainer = null;

    btnSettingView.setOnClickListener(null);
    btnSettingView = null;
  }
}
