/*
 * Activity that hosts the two gallery pages in a tabbed ViewPager. onCreate binds the views and
 * then sets up the toolbar, pager and tabs. The toolbar's navigation action finishes with
 * RESULT_CANCELED, while the back key is handed to whichever page is showing.
 */
package com.telvovia.edgescreen.ui.gallery;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.ui.gallery.fragment.BaseGalleryFragment;
import com.telvovia.edgescreen.ui.mvp.MvpActivity;
import com.telvovia.edgescreen.util.AppUtils;

public class GalleryScreen extends MvpActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    private GalleryPagerAdapter pagerAdapter;

    private void setupPager() {
        pagerAdapter = new GalleryPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    public void setupViews() {
        setSupportActionBar(mToolbar);
        AppUtils.setupToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        setupPager();
        // Tabs are linked after the adapter is set, so they can take their labels from
        // getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    public void initPresenter() {

    }

    @Override
    public void onBackPressed() {
        // Back is not passed to super, so the activity's default back handling never runs; what
        // happens is up to the current fragment's onBack. The cast holds because the adapter
        // stores only BaseGalleryFragment instances.
        BaseGalleryFragment fragment = (BaseGalleryFragment) pagerAdapter.getItem(mViewPager.getCurrentItem());
        fragment.onBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
        initPresenter();
        setupViews();
    }
}
