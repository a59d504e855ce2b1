/*
 * Ad callbacks; NativeAdLoader passes adType 1 for its AdMob banners and 2 for Facebook native
 * ads.
 */
package com.telvovia.edgescreen.external.ads.nativead;

import com.telvovia.edgescreen.external.ads.ErrorListener;

public interface NativeAdListener extends ErrorListener {

    public void onAdLoaded(int adType);

    public void onAdClicked(int adType);

    public void onAdFailed(String errorMessage);

}
