/*
 * Caches each SKU's display price in app preferences under a key built from its id, falling back
 * to a localized purchase label until one is stored, and serves a fixed SKU list.
 */
package com.telvovia.edgescreen.external.billing;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class SkuPriceStore {
    /**
     * Read at class load, so the app instance must exist before any member here is used.
     */
    private static AppPreferences prefs = MvpApp.getInstance().getAppPreferences();
    private static List<String> skuList = new ArrayList<>();

    private static String priceKey(String sku) {
        return "PREF_PRICE_" + sku;
    }

    public static String getPrice(String sku) {
        return prefs.getString(priceKey(sku), AppUtils.getString(R.string.common_purchase));
    }

    public static void setPrice(String sku, String price) {
        prefs.setString(priceKey(sku), price);
    }

    /**
     * Fills the list on the first call and returns the same mutable list each time.
     */
    public static List<String> getSkus() {
        if (skuList.isEmpty()) {
            skuList.add("sku_music");
            skuList.add("sku_myfile");
            skuList.add("sku_remove_ad");
            skuList.add("sku_premium");
            skuList.add("sku_premium_first_sale");
            skuList.add("sku_premium_big_sale");
        }

        return skuList;
    }
}
