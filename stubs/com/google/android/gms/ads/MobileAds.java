// Stand-in for Google Mobile Ads (AdMob), which no registry here serves. No ad network is
// reachable, so there is nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
