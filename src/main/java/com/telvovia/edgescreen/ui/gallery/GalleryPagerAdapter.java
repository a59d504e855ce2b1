/*
 * Gives the gallery pager exactly two pages, phone images first and app images second, with tab
 * titles taken from each fragment's getTitle.
 */
package com.telvovia.edgescreen.ui.gallery;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.telvovia.edgescreen.ui.gallery.fragment.AppGalleryFragment;
import com.telvovia.edgescreen.ui.gallery.fragment.BaseGalleryFragment;
import com.telvovia.edgescreen.ui.gallery.fragment.PhoneGalleryFragment;

import java.util.ArrayList;
import java.util.List;

public class GalleryPagerAdapter extends FragmentPagerAdapter {

    /**
     * The fragments are created once in the constructor, and getItem returns these same instances;
     * GalleryScreen relies on that when it forwards back presses.
     */
    private List<BaseGalleryFragment> fragments = new ArrayList<>();

    public GalleryPagerAdapter(FragmentManager fm) {
        super(fm);

        fragments.add(new PhoneGalleryFragment());
        fragments.add(new AppGalleryFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getTitle();
    }

}
