/*
 * Test helper that PanelHost.reset underlies. It then sets the preferences field of
 * PurchaseManager, SalePrefs and SkuPriceStore to the current app's AppPreferences and gives
 * AppUtils the current app as context, so tests call reset before anything else. visiblePanels
 * reads the edge's visible items in page order.
 */
package com.telvovia.edgescreen;

import com.android.billingclient.api.BillingClient;
import com.telvovia.edgescreen.external.billing.SkuPriceStore;
import com.telvovia.edgescreen.external.sale.PurchaseManager;
import com.telvovia.edgescreen.external.sale.SalePrefs;
import com.telvovia.edgescreen.manager.EdgeManager;
import com.telvovia.edgescreen.model.edge.EdgeItem;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.util.AppUtils;

import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Test helper: points the store's singletons at this test's app; forgets recorded purchases. */
public final class StoreHost {

    /**
     * Only static helpers, so no instances.
     */
    private StoreHost() {
    }

    public static void reset() {
        // Runs first, so the singletons it drops are rebuilt against this app.
        PanelHost.reset();
        AppPreferences prefs = MvpApp.getInstance().getAppPreferences();
        ReflectionHelpers.setField(PurchaseManager.getInstance(), "skus", prefs);
        ReflectionHelpers.setField(SalePrefs.getInstance(), "prefs", prefs);
        ReflectionHelpers.setStaticField(SkuPriceStore.class, "prefs", prefs);
        ReflectionHelpers.setStaticField(AppUtils.class, "appContext", MvpApp.getInstance());
        BillingClient.clearPurchases();
    }

    /** The ids of the panels that the edge shows now. */
    public static List<Integer> visiblePanels() {
        EdgeManager edges = EdgeManager.getInstance();
        List<Integer> ids = new ArrayList<>();
        // Index i in the result is the pager's page i.
        for (int i = 0; i < edges.getVisibleCount(); i++) {
            ids.add(((EdgeItem) edges.getVisibleItem(i)).getId());
        }
        return ids;
    }
}
