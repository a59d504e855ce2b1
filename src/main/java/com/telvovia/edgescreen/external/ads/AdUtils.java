/*
 * Static helpers for ad decisions: turning an ad error code into a log message, deciding from
 * network state and purchases whether ads may be shown at all, and checking whether a package is
 * installed. NativeAdLoader uses them before and during loading.
 */
package com.telvovia.edgescreen.external.ads;

import android.content.Context;
import android.content.pm.PackageManager;

import com.telvovia.edgescreen.external.sale.PurchaseManager;
import com.telvovia.edgescreen.util.AppUtils;

public class AdUtils {

    /**
     * Gates shouldShowFacebookAds; as a static boolean it starts out false.
     */
    private static boolean enabled;

    /**
     * Codes 0 to 3 map to fixed messages; any other code gives an empty string, so callers may log
     * a blank message.
     */
    public static String getErrorMessage(int errorCode) {
        String errorMessage;

        switch (errorCode) {
            case 1:
                errorMessage = "ad unit ID was incorrect";
                break;
            case 2:
                errorMessage = "The ad request was unsuccessful due to network connectivity";
                break;
            case 3:
                errorMessage = "The ad request was successful, but no ad was returned due to lack of ad inventory";
                break;
            case 0:
                errorMessage = "an invalid response was received from the ad server";
                break;

            default:
                errorMessage = "";
                break;
        }
        return errorMessage;
    }

    public static boolean isAdsAvailable() {
        boolean isInternetAvailable = AppUtils.isNetworkConnected();
        boolean isAdRemoveProduct = PurchaseManager.getInstance().isPurchased("sku_remove_ad");
        boolean isPremiumPurchased = PurchaseManager.getInstance().hasPremium();
        // True only with a network connection and when neither the remove-ads product nor premium
        // is purchased; example: online with sku_remove_ad bought gives false.
        return isInternetAvailable && !isAdRemoveProduct && !isPremiumPurchased;
    }

    public static boolean shouldShowFacebookAds(Context context) {
        return enabled && !isAppInstalled(context, "com.facebook.katana");
    }

    public static boolean isAppInstalled(Context context, String uri) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // For a package that is not installed getApplicationInfo throws NameNotFoundException;
            // every exception is caught and read as not installed.
            packageManager.getApplicationInfo(uri, PackageManager.GET_META_DATA);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
