package com.telvovia.edgescreen.ui.splash;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.telvovia.edgescreen.R;

public class SplashScreen_ViewBinding implements Unbinder {
  private SplashScreen target;

  public SplashScreen_ViewBinding(SplashScreen target, View source) {
    this.target = target;

    target.mAdViewContainer = Utils.a(source, R.id.adContainer, "field 'mAdViewContainer'", ViewGroup.class);
    target.mTvTimer = Utils.a(source, R.id.tvTimer, "field 'mTvTimer'", Button.class);
    target.mShimerLayout = Utils.a(source, R.id.shimmer_view_container, "field 'mShimerLayout'", ShimmerFrameLayout.class);
  }
}
