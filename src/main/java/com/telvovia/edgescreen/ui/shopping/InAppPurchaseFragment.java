/*
 * Lists three separately purchasable items as preferences and runs their purchases through the
 * billing helper. When preferences are created, each row is looked up by its string-resource key
 * and given this fragment as click listener, and the billing helper is created with this fragment
 * as its callback. When billing is ready, prices for the purchase manager's SKUs are queried and
 * written onto the buttons, then existing purchases are queried. Each purchase update is recorded
 * in the purchase manager, and every item already owned is marked as purchased.
 */
package com.telvovia.edgescreen.ui.shopping;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.external.billing.BillingCallback;
import com.telvovia.edgescreen.external.billing.BillingClientHelper;
import com.telvovia.edgescreen.external.sale.PurchaseManager;
import com.telvovia.edgescreen.ui.setting.customize.APurchasePreference;
import com.telvovia.edgescreen.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Preference list shown inside ShoppingFragment
 * It's used to display multiple item of purchase
 */
public class InAppPurchaseFragment extends ShoppingPreferenceFragment
    implements BillingCallback, APurchasePreference.OnPurchaseClickListener {
    APurchasePreference noAdsPref;
    APurchasePreference musicPref;
    APurchasePreference screenRecorderPref;
    private BillingClientHelper billingHelper;
    private PurchaseManager purchaseManager = PurchaseManager.getInstance();

    private void markPurchased(APurchasePreference pref, String sku) {
        if (purchaseManager.isPurchased(sku)) {
            pref.markPurchased();
        }
    }

    /**
     * Records the SKU only if it is not yet known, then re-checks all three rows rather than just
     * the one bought, so one update also marks items bought earlier.
     */
    private void onSkuPurchased(final String sku) {
        if (!purchaseManager.isPurchased(sku)) {
            purchaseManager.purchase(sku);
        }

        // mark the purchased items
        markPurchased(noAdsPref, "sku_remove_ad");
        markPurchased(musicPref, "sku_music");
        markPurchased(screenRecorderPref, "sku_myfile");
    }

    /**
     * All three keys must exist in the XML, because each lookup result is cast and used without a
     * null check.
     */
    @Override public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(getPreferencesResId());
        noAdsPref = (APurchasePreference) findPreferenceByResId(R.string.pref_purchase_iap_no_ads);
        musicPref = (APurchasePreference) findPreferenceByResId(R.string.pref_purchase_iap_music);
        screenRecorderPref = (APurchasePreference) findPreferenceByResId(R.string.pref_purchase_iap_screenrecorder);

        noAdsPref.setOnPurchaseClickListener(this);
        musicPref.setOnPurchaseClickListener(this);
        screenRecorderPref.setOnPurchaseClickListener(this);

        billingHelper = new BillingClientHelper(this);
    }

    /**
     * Matches the clicked preference by identity against the stored rows and ignores any other
     * preference. Each SKU is bought as an in-app product, not a subscription.
     */
    @Override public void onPurchaseClick(final APurchasePreference preference) {
        if (preference == noAdsPref) {
            billingHelper.launchPurchaseFlow(getActivity(),
                "sku_remove_ad", null, "inapp");
        } else if (preference == musicPref) {
            billingHelper.launchPurchaseFlow(getActivity(),
                "sku_music", null, "inapp");
        } else if (preference == screenRecorderPref) {
            billingHelper.launchPurchaseFlow(getActivity(),
                "sku_myfile", null, "inapp");
        }
    }

    /**
     * A null or empty list leaves every row unchanged.
     */
    @Override public void onPurchasesUpdated(List<Purchase> purchases) {
        if (purchases == null || purchases.isEmpty()) {
            return;
        }

        for (Purchase purchase : purchases) {
            onSkuPurchased(purchase.getSku());
        }
    }

    /**
     * Copies the manager's SKU array into a list, which is the form querySkuDetails is given.
     */
    @Override public void onBillingReady() {
        final List<String> skuList = new ArrayList<>();
        Collections.addAll(skuList, purchaseManager.getSkus());
        billingHelper.querySkuDetails(skuList, new SkuDetailsResponseListener() {
            @Override public void onSkuDetailsResponse(int nResponse, List<SkuDetails> skuDetails) {
                // Any non-zero code is a failed query, since 0 is the billing library's OK code.
                // Prices are then skipped, but owned purchases are still queried.
                if (nResponse != 0) {
                    billingHelper.queryPurchases();
                    return;
                }

                // SKUs other than the three known ones are logged and otherwise ignored.
                for (SkuDetails skuDetail : skuDetails) {
                    Logger.logInfo("Sku: " + skuDetail.getSku() + " - Price: " + skuDetail.getPrice());
                    if (skuDetail.getSku().equals("sku_remove_ad")) {
                        noAdsPref.setButtonText(skuDetail.getPrice());
                    } else if (skuDetail.getSku().equals("sku_music")) {
                        musicPref.setButtonText(skuDetail.getPrice());
                    } else if (skuDetail.getSku().equals("sku_myfile")) {
                        screenRecorderPref.setButtonText(skuDetail.getPrice());
                    }
                }
                billingHelper.queryPurchases();
            }
        });
    }

    public int getPreferencesResId() {
        return R.xml.purchase_iap;
    }

}
