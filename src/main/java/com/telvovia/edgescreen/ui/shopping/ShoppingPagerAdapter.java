/*
 * Pager adapter that serves a fixed list of shopping fragments by position. Each tab title comes
 * from that fragment's getTitle.
 */
package com.telvovia.edgescreen.ui.shopping;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ShoppingPagerAdapter extends FragmentPagerAdapter {
    private List<ShoppingFragment> fragments;

    public ShoppingPagerAdapter(final FragmentManager fm, List<ShoppingFragment> fragments) {
        super(fm);

        // The caller's list is kept by reference, so later changes to it show up in the count and
        // items.
        this.fragments = fragments;
    }

    @Override public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }
}
