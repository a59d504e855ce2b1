/*
 * Stores which products have been bought as boolean preferences and applies their effect on edge
 * items. purchase() records the flag under the key from prefKey() and then grants the product
 * through EdgeManager, while isPurchased() and hasPremium() read the same keys back. Owning any of
 * the three premium skus counts as owning every sku. The single instance is created when the class
 * loads and reads its preferences from the application object.
 */
package com.telvovia.edgescreen.external.sale;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.manager.EdgeManager;
import com.telvovia.edgescreen.preferences.AppPreferences;

// this is a wrapper manage all skus
public class PurchaseManager {
    private static final PurchaseManager getInstance = new PurchaseManager();

    private AppPreferences skus;
    private String[] skuIds;

    /**
     * Runs once, when the class is first used, so the application preferences must be available by
     * then.
     */
    private PurchaseManager() {
        skus = MvpApp.getInstance().getAppPreferences();
        skuIds = new String[]{
                "sku_remove_ad",
                "sku_music",
                "sku_myfile",
                "sku_premium",
                "sku_premium_first_sale",
                "sku_premium_big_sale"
        };

        init();
    }

    public static PurchaseManager getInstance() {
        return getInstance;
    }

    private void init() {

    }

    /**
     * "sku_remove_ad" and unknown ids fall through with no effect here; the flag written by
     * purchase() is their only record.
     */
    private void grantSku(String productId) {
        EdgeManager manager = EdgeManager.getInstance();
        switch (productId) {
            case "sku_music":
                manager.addEdgeItem(7);
                manager.notifyListUpdated();
                break;
            case "sku_myfile":
                manager.addEdgeItem(9);
                manager.notifyListUpdated();
                break;
            case "sku_premium":
            case "sku_premium_first_sale":
            case "sku_premium_big_sale":
                unlockPremium();
                break;
        }
    }

    /**
     * Adds both items that sku_music and sku_myfile add separately, with one list update.
     */
    private void unlockPremium() {
        EdgeManager manager = EdgeManager.getInstance();
        manager.addEdgeItem(7);
        manager.addEdgeItem(9);
        manager.notifyListUpdated();
    }

    /**
     * Maps a sku to its preference key; an unmatched sku gives null.
     */
    public String prefKey(String sku) {
        String prefKey = null;

        switch (sku) {
            case "sku_remove_ad":
                prefKey = "PREF_REMOVE_AD";
                break;
            case "sku_music":
                prefKey = "pref_edge_unlock7";
                break;
            case "sku_myfile":
                prefKey = "pref_edge_unlock9";
                break;
            case "sku_premium":
                prefKey = "pref_edge_unlock13";
                break;
            case "sku_premium_first_sale":
                prefKey = "pref_edge_unlock14";
                break;
            case "sku_premium_big_sale":
                prefKey = "pref_edge_unlock15";
                break;
        }

        return prefKey;
    }

    /**
     * Example: with only sku_premium_big_sale bought, isPurchased("sku_music") is true because
     * hasPremium() is.
     */
    public boolean isPurchased(String sku) {
        return skus.getBoolean(prefKey(sku), false) || hasPremium();
    }

    public String[] getSkus() {
        return skuIds;
    }

    /**
     * The flag is written before the grant, so isPurchased() reports true even for skus whose
     * grant does nothing.
     */
    public void purchase(String sku) {
        skus.setBoolean(prefKey(sku), true);
        grantSku(sku);
    }

    public boolean hasPremium() {
        return skus.getBoolean(prefKey("sku_premium"), false) ||
                skus.getBoolean(prefKey("sku_premium_first_sale"), false)||
                skus.getBoolean(prefKey("sku_premium_big_sale"), false);
    }
}
