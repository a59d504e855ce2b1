package com.telvovia.edgescreen.ui.setup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.telvovia.edgescreen.R;

public class SetupScreen_ViewBinding implements Unbinder {
  private SetupScreen target;

  public SetupScreen_ViewBinding(SetupScreen target, View source) {
    this.target = target;

    target.mLoadingView = b_2.a(source, R.id.loadingView, "field 'mLoadingView'");
    target.mTvSetupDesc = b_2.a(source, R.id.tvDesc, "field 'mTvSetupDesc'", TextView.class);
  }
}
