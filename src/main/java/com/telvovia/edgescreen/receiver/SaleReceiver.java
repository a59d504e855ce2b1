/*
 * Ends a sale when its broadcast arrives: the int extra "sale" becomes a SaleType and the matching
 * entry in SalePrefs is reset. FIRST_SALE and BIG_SALE also log the finish; PRO_SALE resets
 * without logging.
 */
package com.telvovia.edgescreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.external.sale.SalePrefs;
import com.telvovia.edgescreen.external.sale.SaleType;
import com.telvovia.edgescreen.util.IntentUtils;
import com.telvovia.edgescreen.util.Logger;

public class SaleReceiver extends BroadcastReceiver {

    private SalePrefs saleTracker = SalePrefs.getInstance();
    private AppPreferences prefs = MvpApp.getInstance().getAppPreferences();

    private Context context;

    private void finishProSale() {
        saleTracker.reset(SaleType.PRO_SALE);
    }

    /**
     * Each known sale type maps to exactly one reset; NONE and any other value fall to default and
     * change nothing.
     */
    private void handleSale(SaleType saleType) {
        switch (saleType) {
            case FIRST_SALE:
                finishFirstSale();
                break;
            case BIG_SALE:
                finishBigSale();
                break;
            case PRO_SALE:
                finishProSale();
                break;
            default:
                break;
        }
    }

    private void finishBigSale() {
        Logger.logInfo("Finish big sale");
        saleTracker.reset(SaleType.BIG_SALE);
    }

    private void finishFirstSale() {
        Logger.logInfo("Finish first sale");
        saleTracker.reset(SaleType.FIRST_SALE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        Logger.logInfo("Sale receiver");

        // A null intent is only logged.
        if (intent == null) {
            Logger.logDebug("There is no data for sale");
            return;
        }

        // A missing extra defaults to the code of NONE, which handleSale ignores; e.g. an intent
        // without "sale" logs and resets nothing.
        SaleType saleType = SaleType.fromCode(IntentUtils.getIntExtraOrDefault(intent, "sale",
                SaleType.NONE.getCode()));
        handleSale(saleType);
    }
}
