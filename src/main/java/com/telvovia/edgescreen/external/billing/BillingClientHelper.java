/*
 * Wraps one Play Billing client for one-time (INAPP) products and passes its results to a
 * BillingCallback. The constructor builds the client with this object as its purchase listener and
 * connects at once. After a successful setup the callback hears onBillingReady and then the owned
 * purchases. querySkuDetails and launchPurchaseFlow call the client directly and do not check that
 * setup has finished.
 */
package com.telvovia.edgescreen.external.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Connects to the billing client on creation. Once connected it calls onBillingReady, then
 * reports the owned purchases through onPurchasesUpdated, as it does after a completed purchase.
 */
public class BillingClientHelper implements PurchasesUpdatedListener {
    private final BillingCallback callback;
    private final BillingClient billingClient;

    public BillingClientHelper(BillingCallback callback) {
        this.callback = callback;
        // setListener(this) sends the results of each purchase flow to onPurchasesUpdated below.
        billingClient = BillingClient.newBuilder(MvpApp.getInstance()).setListener(this).build();
        startConnection();
    }

    /**
     * Does nothing once connected, so onBillingReady may call it again.
     */
    public void startConnection() {
        if (billingClient.isReady()) {
            return;
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                // On a failed setup only a log line is written; the callback hears nothing and no
                // retry is made here.
                if (responseCode != BillingClient.BillingResponse.OK) {
                    Logger.logDebug("Billing setup failed: " + responseCode);
                    return;
                }
                callback.onBillingReady();
                queryPurchases();
            }

            @Override
            public void onBillingServiceDisconnected() {
                // The disconnect is only logged; this class does not reconnect on its own.
                Logger.logDebug("Billing service disconnected");
            }
        });
    }

    public void queryPurchases() {
        // A synchronous call limited to INAPP products; a non-OK response is dropped with no log
        // and no callback.
        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (result.getResponseCode() == BillingClient.BillingResponse.OK) {
            callback.onPurchasesUpdated(result.getPurchasesList());
        }
    }

    public void querySkuDetails(List<String> skus, SkuDetailsResponseListener listener) {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skus)
                .setType(BillingClient.SkuType.INAPP)
                .build();
        billingClient.querySkuDetailsAsync(params, listener);
    }

    /**
     * The outcome arrives later through onPurchasesUpdated; the code returned here only says
     * whether the flow started, and it is only logged.
     */
    public void launchPurchaseFlow(Activity activity, String sku, ArrayList<String> oldSkus, String billingType) {
        BillingFlowParams params = BillingFlowParams.newBuilder()
                .setSku(sku)
                .setOldSkus(oldSkus)
                .setType(billingType)
                .build();
        int responseCode = billingClient.launchBillingFlow(activity, params);
        Logger.logInfo("Purchase flow for " + sku + " started: " + responseCode);
    }

    /**
     * Passes the same arguments to launchPurchaseFlow unchanged.
     */
    public void launchPurchase(Activity activity, String sku, ArrayList<String> oldSkus, String billingType) {
        launchPurchaseFlow(activity, sku, oldSkus, billingType);
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // A cancelled or failed purchase is only logged, so the callback hears only about OK
        // results.
        if (responseCode == BillingClient.BillingResponse.OK) {
            callback.onPurchasesUpdated(purchases);
        } else {
            Logger.logDebug("Purchase not completed: " + responseCode);
        }
    }
}
