/*
 * Keeps per-sale state in app preferences: whether each sale is enabled or running, whether its
 * dialog has been displayed, and the time its alarm fires. Keys are built from a fixed prefix plus
 * the sale's numeric code, and canShow() combines the enabled flag with purchase state from
 * PurchaseManager to decide whether a sale may be offered. It also holds the first-day flag that
 * gates the first sale.
 */
package com.telvovia.edgescreen.external.sale;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.preferences.AppPreferences;

public class SalePrefs {
    private static final SalePrefs instance = new SalePrefs();

    private AppPreferences prefs;
    private PurchaseManager purchaseManager;

    private SalePrefs() {
        purchaseManager = PurchaseManager.getInstance();
        prefs = MvpApp.getInstance().getAppPreferences();
    }

    public static SalePrefs getInstance() {
        return instance;
    }

    /**
     * Example: BIG_SALE, code 3, gives "PREF_SALE_DIALOG-enable3"; the running, timer and
     * displayed keys follow the same pattern.
     */
    private String enableKey(SaleType sale) {
        return "PREF_SALE_DIALOG-enable" + sale.getCode();
    }

    private String runningKey(SaleType sale) {
        return "PREF_SALE_DIALOG-running" + sale.getCode();
    }

    private String timerKey(SaleType sale) {
        return "PREF_SALE_DIALOG-timer" + sale.getCode();
    }

    /**
     * Only three sale types have a sku; PRO_SALE, NONE and IN_APP_PURCHASE give null.
     */
    public String skuFor(SaleType type) {
        String sku = null;
        switch (type) {
            case FIRST_SALE:
                sku = "sku_premium_first_sale";
                break;
            case BIG_SALE:
                sku = "sku_premium_big_sale";
                break;
            case PREMIUM:
                sku = "sku_premium";
                break;
            case PRO_SALE:
                break;
        }

        return sku;
    }

    public void setTimer(SaleType sale, long timer) {
        prefs.setLong(timerKey(sale), timer);
    }

    public void setEnabled(SaleType sale, boolean isEnable) {
        prefs.setBoolean(enableKey(sale), isEnable);
    }

    public void setFirstDay(boolean firstday) {
        prefs.setBoolean("PREF_FIRST_DAY", firstday);
    }

    public String displayedKey(SaleType sale) {
        return "PREF_SALE_DIALOG-dialog-displayed" + sale.getCode();
    }

    public void setDisplayed(SaleType sale, boolean value) {
        prefs.setBoolean(displayedKey(sale), value);
    }

    /**
     * A user for whom the first-day flag has never been written is eligible, since it defaults to
     * true.
     */
    public boolean isFirstSaleEligible() {
        return prefs.getBoolean("PREF_FIRST_DAY", true)
                && !PurchaseManager.getInstance().isPurchased("sku_premium_first_sale");
    }

    /**
     * Returns 0 when no timer has been stored for this sale.
     */
    public long getTimer(SaleType sale) {
        return prefs.getLong(timerKey(sale), 0L);
    }

    public void setRunning(SaleType sale, boolean isRunning) {
        String key = runningKey(sale);
        prefs.setBoolean(key, isRunning);
    }

    public boolean isDisplayed(SaleType sale) {
        return prefs.getBoolean(displayedKey(sale), false);
    }

    /**
     * PRO_SALE has no sku of its own, so any premium purchase blocks it instead; other types
     * without a sku can never be shown.
     */
    public boolean canShow(SaleType sale) {
        if (sale == SaleType.PRO_SALE) {
            return prefs.getBoolean(enableKey(sale), false) && !purchaseManager.hasPremium();
        }

        String sku = skuFor(sale);
        return prefs.getBoolean(enableKey(sale), false)
                && sku != null && !purchaseManager.isPurchased(sku);
    }

    public boolean isRunning(SaleType sale) {
        return prefs.getBoolean(runningKey(sale), false);
    }

    /**
     * Leaves the stored timer and the displayed flag untouched.
     */
    public void reset(SaleType sale) {
        setRunning(sale, false);
        setEnabled(sale, false);
    }
}
