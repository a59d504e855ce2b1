package com.telvovia.edgescreen.ui.shopping;

import android.support.v4.app.Fragment;
import android.support.v4.app.n;
import android.support.v4.app.r;

import java.util.List;

public class ShoppingPagerAdapter extends r {
    private List<ShoppingFragment> fragments;

    public ShoppingPagerAdapter(final n fm, List<ShoppingFragment> fragments) {
        super(fm);

        this.fragments = fragments;
    }

    @Override public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override public int b() {
        return fragments.size();
    }

    @Override
    public CharSequence c(int position) {
        return fragments.get(position).getTitle();
    }
}
