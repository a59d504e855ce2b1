/*
 * Activity that shows the shopping pages as tabs over a view pager. onCreate inflates the layout
 * and binds views. setupViews then installs the toolbar with a close action, builds the fragment
 * list and links the tabs to the pager. The in-app purchase and premium pages are always added;
 * the first-sale and big-sale pages are added only when the sale catalog allows them.
 */
package com.telvovia.edgescreen.ui.shopping;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.external.sale.SalePrefs;
import com.telvovia.edgescreen.external.sale.SaleType;
import com.telvovia.edgescreen.ui.mvp.MvpActivity;
import com.telvovia.edgescreen.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shopping screen display a list of ShoppingFragment, each of fragment
 * has different information but they are the same layout and functionality
 * (purchase)
 *
 * User can purchase an item by clicking on a button
 */

public class ShoppingScreen extends MvpActivity {
    private ShoppingPagerAdapter pagerAdapter;
    private SalePrefs catalog = SalePrefs.getInstance();

    private List<ShoppingFragment> fragments = new ArrayList<>();
    private AppPreferences appPreferences = MvpApp.getInstance().getAppPreferences();

    private void setupFragments() {
        // Clearing first stops repeated calls from adding duplicate pages.
        fragments.clear();
        // The order here is the tab order: in-app purchase, premium, then any allowed sales. With
        // both sales allowed there are four tabs; with neither there are two.
        fragments.add(ShoppingFragment.newInstance(SaleType.IN_APP_PURCHASE.getCode()));
        fragments.add(ShoppingFragment.newInstance(SaleType.PREMIUM.getCode()));

        if (catalog.canShow(SaleType.FIRST_SALE)) {
            fragments.add(ShoppingFragment.newInstance(SaleType.FIRST_SALE.getCode()));
        }

        if (catalog.canShow(SaleType.BIG_SALE)) {
            fragments.add(ShoppingFragment.newInstance(SaleType.BIG_SALE.getCode()));
        }

        pagerAdapter = new ShoppingPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
    }

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.viewpager) ViewPager mViewPager;
    @BindView(R.id.tabs) TabLayout mTabLayout;

    public void setupViews() {
        setSupportActionBar(mToolbar);
        AppUtils.setupToolbar(this, new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        setupFragments();
        // The tabs are linked after the adapter is set, so their titles come from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        ButterKnife.bind(this);
        setupViews();
    }
}
