/*
 * Works like the large ad row, but fills the ad with the medium layout. It has three constructors
 * so the row can be created from code, from XML, or from XML with a default style attribute. Each
 * constructor sets the ad row layout and keeps the context before any bind. On the first bind the
 * container is looked up and an ad load begins. The null check on the container stops later binds,
 * such as after scrolling, from starting another load.
 */
package com.telvovia.edgescreen.ui.setting.customize;

import android.content.Context;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.external.ads.nativead.NativeAdLoader;

public class AAdMediumPreference extends Preference {
    private Context context;
    private NativeAdLoader adLoader;
    /**
     * Typed as a plain ViewGroup, so the adContainer element in the row layout may be any kind of
     * group view and the cast still holds.
     */
    private ViewGroup adContainer;

    public AAdMediumPreference(Context context) {
        super(context);
        setLayoutResource(R.layout.layout_ad_pref);
        storeContext(context);
    }

    public AAdMediumPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.layout_ad_pref);
        storeContext(context);
    }

    public AAdMediumPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutResource(R.layout.layout_ad_pref);
        storeContext(context);
    }

    private void storeContext(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // The ad is only loaded the first time the preference is bound
        if (adContainer == null) {
            // The cast fails if the row layout gives adContainer a view that is not a group.
            adContainer = (ViewGroup) holder.findViewById(R.id.adContainer);

            adLoader = new NativeAdLoader(context, adContainer, "YOUR_FACEBOOK_PLACEMENT_ID",
                    R.layout.ad_medium, "DeletedByAllInOne");
            adLoader.loadAdsWithPriority(2, null);
        }
    }
}
