package com.telvovia.edgescreen.ui.shopping;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.telvovia.edgescreen.R;

public class ShoppingScreen_ViewBinding implements Unbinder {
  private ShoppingScreen target;

  public ShoppingScreen_ViewBinding(ShoppingScreen target, View source) {
    this.target = target;

    target.mToolbar = b_2.a(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = b_2.a(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = b_2.a(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
  }
}
