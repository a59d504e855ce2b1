/*
 * Callback pair: one signals billing readiness, the other delivers updated purchases.
 */
package com.telvovia.edgescreen.external.billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface BillingCallback {
    void onBillingReady();

    void onPurchasesUpdated(List<Purchase> purchases);
}
