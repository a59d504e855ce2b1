/*
 * Shows a native ad as a row in a settings list. The constructor swaps in the ad row layout and
 * keeps the context. The first bind finds the row's container and starts an ad load into it with
 * the splash ad layout. Later binds keep the existing loader and do not load again.
 */
package com.telvovia.edgescreen.ui.setting.customize;

import android.content.Context;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.external.ads.nativead.NativeAdLoader;

public class AAdLargePreference extends Preference {
    /**
     * Kept from the constructor because the loader is built later, in onBindViewHolder, and needs
     * it.
     */
    private Context context;
    private NativeAdLoader adLoader;
    private LinearLayout adContainer;

    public AAdLargePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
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
            adContainer = (LinearLayout) holder.findViewById(R.id.adContainer);

            // The loader is handed the container it fills, so the container lookup on the line
            // above must come first.
            adLoader = new NativeAdLoader(context, adContainer, "YOUR_FACEBOOK_PLACEMENT_ID",
                    R.layout.ad_splash, "DeletedByAllInOne");
            adLoader.loadAdsWithPriority(2, null);
        }
    }
}
