/*
 * Checks the store screens against recorded purchases: BillingClient.recordPurchase marks a SKU as
 * bought before a screen is built, and StoreHost.visiblePanels lists the panel ids that are
 * unlocked. PurchaseScreen and ShoppingScreen pick up recorded purchases when set up and show
 * bought items as purchased. The sale tab runs a countdown on the main looper, advanced with
 * idleFor, and ends the sale in SalePrefs. The last test buys each SKU through PurchaseManager
 * from cleared preferences and compares the panels that become visible.
 */
package com.telvovia.edgescreen.ui.shopping;

import static com.telvovia.edgescreen.StoreHost.visiblePanels;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.PanelHost;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.StoreHost;
import com.telvovia.edgescreen.external.sale.PurchaseManager;
import com.telvovia.edgescreen.external.sale.SalePrefs;
import com.telvovia.edgescreen.external.sale.SaleScheduler;
import com.telvovia.edgescreen.external.sale.SaleType;
import com.telvovia.edgescreen.ui.purchase.PurchaseScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J17: the store. Purchases are recorded by the test on the billing stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Before
    public void setUp() {
        StoreHost.reset();
    }

    private static View row(PurchaseScreen screen, int position) {
        // Scrolling first, then an exact 720x1000 measure and a layout, puts the requested
        // position on screen; findViewByPosition returns null for a row that is not laid out.
        RecyclerView list = screen.findViewById(R.id.rvEdge);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void panelStoreListsPricesAndARecordedPurchaseUnlocksItsPanelAtOnce() {
        // The recorded purchase alone does not unlock panel 7; it becomes visible once the store
        // screen is set up.
        assertFalse(visiblePanels().contains(7));
        BillingClient.recordPurchase("sku_music");
        PurchaseScreen screen = Robolectric.buildActivity(PurchaseScreen.class).setup().get();
        PanelHost.idle();

        assertTrue(visiblePanels().contains(7));
        // Row 5 shows its bought button and row 8 still offers Purchase.
        assertEquals(View.VISIBLE, row(screen, 5).findViewById(R.id.btnBuyDone).getVisibility());
        View files = row(screen, 8);
        assertEquals(screen.getString(R.string.common_purchase), text(files, R.id.btnBuy));

        // Buying goes to the billing stand-in, which answers unpaid: the panel stays locked.
        files.findViewById(R.id.btnBuy).performClick();
        PanelHost.idle();
        // The unpaid answer leaves panel 9 hidden and row 8's Purchase button shown.
        assertFalse(visiblePanels().contains(9));
        assertEquals(View.VISIBLE, row(screen, 8).findViewById(R.id.btnBuy).getVisibility());
    }

    @Test
    public void premiumBoughtMarksTheStoreAndUnlocksBothPaidPanels() {
        BillingClient.recordPurchase("sku_premium");
        ShoppingScreen screen = Robolectric.buildActivity(ShoppingScreen.class).setup().get();
        PanelHost.idle();

        // Two tabs with no sale running; the sale test reads a third page at index 2.
        assertEquals(2, ((TabLayout) screen.findViewById(R.id.tabs)).getTabCount());
        assertTrue(visiblePanels().containsAll(Arrays.asList(7, 9)));
        String bought = screen.getString(R.string.common_purchased);
        ShoppingPagerAdapter pages = (ShoppingPagerAdapter) ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter();
        assertEquals(bought, text(pages.getItem(1).getView(), R.id.btnPurchase));
        RecyclerView items = ((InAppPurchaseFragment) pages.getItem(0).getChildFragmentManager()
                .findFragmentById(R.id.shoppingContainer)).getListView();
        // All three items on the first page read Purchased once premium is bought.
        assertEquals(3, items.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(bought, text(items.getChildAt(i), R.id.btnPurchase));
        }
    }

    @Test
    public void saleTabCountsDownAndEndsTheSale() {
        SalePrefs sales = SalePrefs.getInstance();
        sales.setEnabled(SaleType.FIRST_SALE, true);
        // A 600000 ms sale is ten minutes.
        SaleScheduler.getInstance().startSale(MvpApp.getInstance(), SaleType.FIRST_SALE, 600000);
        ShoppingScreen screen = Robolectric.buildActivity(ShoppingScreen.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(screen.getString(R.string.shopping_title_first_sale), pager.getAdapter().getPageTitle(2));
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TextView timer = ((ShoppingPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.tvTimer);
        // After one second, 600 s minus 1 s is 599 s, which reads 00:09:59, so only the "00:09:"
        // prefix is checked.
        assertTrue(timer.getText().toString().startsWith("00:09:"));
        // Ten more minutes pass the sale's end, which hides the timer and marks the sale neither
        // running nor showable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertEquals(View.GONE, timer.getVisibility());
        assertFalse(sales.isRunning(SaleType.FIRST_SALE));
        assertFalse(sales.canShow(SaleType.FIRST_SALE));
    }

    @Test
    public void eachSkuUnlocksItsPanels() {
        String[] skus = {"sku_music", "sku_myfile", "sku_premium", "sku_premium_first_sale", "sku_premium_big_sale", "sku_remove_ad"};
        // Parallel to skus: the panel ids each SKU adds; sku_remove_ad adds none.
        List<?>[] unlocked = {Arrays.asList(7), Arrays.asList(9), Arrays.asList(7, 9), Arrays.asList(7, 9), Arrays.asList(7, 9), Arrays.asList()};
        for (int i = 0; i < skus.length; i++) {
            // Clearing the preferences and StoreHost before each SKU keeps earlier purchases from
            // counting.
            MvpApp.getInstance().getSharedPreferences("alitcode_prefs", Context.MODE_PRIVATE).edit().clear().commit();
            StoreHost.reset();
            List<Integer> before = visiblePanels();
            PurchaseManager.getInstance().purchase(skus[i]);
            List<Integer> after = new ArrayList<>(visiblePanels());
            // Removing the panels visible before the purchase leaves only those the SKU unlocked.
            after.removeAll(before);
            assertEquals(skus[i], unlocked[i], after);
            // hasPremium is expected exactly for the SKUs that unlock both panels 7 and 9.
            assertEquals(skus[i], unlocked[i].size() == 2, PurchaseManager.getInstance().hasPremium());
        }
    }
}
