package com.telvovia.edgescreen.external.billing;

import com.android.billingclient.api.g;

import java.util.List;

/**
 * Callbacks for when billing becomes ready and when the purchase list changes.
 */
public interface BillingCallback {
    void onBillingReady();

    void onPurchasesUpdated(List<g> purchases);
}
