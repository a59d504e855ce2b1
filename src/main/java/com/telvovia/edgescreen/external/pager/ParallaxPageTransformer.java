/*
 * Pins each page's sub view in place while its main view slides with the swipe, and hides both
 * views on pages that have moved left of center; every page layout must contain both ids.
 */
package com.telvovia.edgescreen.external.pager;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;
import com.telvovia.edgescreen.R;

public class ParallaxPageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View view, float position) {
        View mainLayout = view.findViewById(R.id.mainLayout);
        View subViewLayout = view.findViewById(R.id.subViewLayout);

        // Only pages partly on screen, strictly between -1 and 1, stay opaque.
        view.setAlpha(position > -1f && position < 1f ? 1f : 0f);

        // Sub view moving from left to right
        ViewHelper.setTranslationX(subViewLayout, 0f - view.getWidth() * position);

        // Example: with a page width of 1080 at position 0.5, the sub view gets -540, which
        // cancels the page's own offset.
        if (position >= 0) {
            mainLayout.setVisibility(View.VISIBLE);
            subViewLayout.setVisibility(View.VISIBLE);

            // Main view translation
            ViewHelper.setTranslationX(mainLayout, mainLayout.getWidth() * position - view.getWidth() * position);

        } else {
            mainLayout.setVisibility(View.INVISIBLE);
            subViewLayout.setVisibility(View.INVISIBLE);
        }
    }
}
