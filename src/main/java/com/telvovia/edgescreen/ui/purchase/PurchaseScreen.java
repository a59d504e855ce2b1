/*
 * Lists purchasable edge items in a horizontal list and starts an in-app purchase when one is
 * tapped. A tap uses the item's package name as the product id and hands it to
 * BillingClientHelper. Results come back through onPurchasesUpdated, which records each product
 * and, for two known product ids, adds an edge item and refreshes the shared EdgeManager list and
 * this screen's adapter. onCreate must bind views and attach the presenter before initViews, which
 * builds the adapter and billing helper and loads a native ad into the ad container.
 */
package com.telvovia.edgescreen.ui.purchase;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.Purchase;
import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.BasicAdapter;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.external.ads.nativead.NativeAdLoader;
import com.telvovia.edgescreen.external.billing.BillingCallback;
import com.telvovia.edgescreen.external.billing.BillingClientHelper;
import com.telvovia.edgescreen.external.sale.PurchaseManager;
import com.telvovia.edgescreen.manager.EdgeManager;
import com.telvovia.edgescreen.model.edge.EdgeItem;
import com.telvovia.edgescreen.ui.mvp.MvpActivity;
import com.telvovia.edgescreen.util.AppUtils;

import java.util.List;

public class PurchaseScreen extends MvpActivity implements OnItemClickListener, BillingCallback, PurchaseView {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rvEdge)
    RecyclerView mRvEdge;
    @BindView(R.id.adContainer)
    ViewGroup mAdViewContainer;

    private PurchasePresenter presenter;

    private BasicAdapter adapter;
    private BillingClientHelper billingHelper;
    private AppPreferences appPreferences = MvpApp.getInstance().getAppPreferences();


    /**
     * These managers come from app-wide singletons, so an item added here reaches other screens
     * that listen to EdgeManager.
     */
    private EdgeManager edgeManager = MvpApp.getInstance().getEdgeManager();
    private PurchaseManager billingRepository = PurchaseManager.getInstance();

    private NativeAdLoader adLoader;

    /**
     * Nothing happens when billing becomes ready; a purchase starts only from an item tap.
     */
    @Override
    public void onBillingReady() {

    }

    /**
     * Every product id is first recorded with PurchaseManager. Only sku_music and sku_myfile also
     * call addEdgeItem, with 7 or 9, notify EdgeManager's listeners and redraw this adapter. Any
     * other id is only recorded.
     */
    private void onSkuPurchased(String sku) {
        this.billingRepository.purchase(sku);
        if (sku.equals("sku_music")) {
            edgeManager.addEdgeItem(7);
            edgeManager.notifyListUpdated();
            adapter.notifyDataSetChanged();
        } else if (sku.equals("sku_myfile")) {
            edgeManager.addEdgeItem(9);
            edgeManager.notifyListUpdated();
            adapter.notifyDataSetChanged();
        }
    }

    private void loadAd() {
        adLoader = new NativeAdLoader(this, mAdViewContainer, "YOUR_FB_PLACEMENT_ID", R.layout.ad_medium,
                "DeletedByAllInOne");
        adLoader.loadAdsWithPriority(2, null);
    }

    public void initViews() {
        setSupportActionBar(mToolbar);
        AppUtils.setupToolbar(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        adapter = new BasicAdapter(this, edgeManager.getPositionItems(), 8);
        adapter.setOnItemClickListener(this);

        mRvEdge.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRvEdge.setAdapter(adapter);

        // onItemClick checks this helper for null, so taps start a purchase only after this
        // assignment.
        billingHelper = new BillingClientHelper(this);
        loadAd();
    }

    @Override
    public void onItemClick(int position, RecyclerView.ViewHolder holder) {
        if (billingHelper != null) {
            // The item's package name is used as the billing product id, so it must match a
            // product set up for billing; "inapp" selects one-time in-app products.
            EdgeItem edgeItem = (EdgeItem) adapter.getItems().get(position);
            String mSku = edgeItem.getPackageName();
            billingHelper.launchPurchaseFlow(this, mSku, null, "inapp");
        }
    }


    @Override
    public void onPurchasesUpdated(List<Purchase> purchases) {
        // A null or empty list leaves all state unchanged; otherwise each purchase is applied in
        // list order.
        if (purchases == null || purchases.isEmpty()) {
            return;
        }

        for (Purchase item : purchases) {
            onSkuPurchased(item.getSku());
        }
    }

    public void initPresenter() {
        // The presenter comes from the shared factory and is attached to this activity as its
        // PurchaseView before initViews runs.
        presenter = presenterFactory.createPurchasePresenter();
        presenter.attachView(PurchaseScreen.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        ButterKnife.bind(this);
        initPresenter();
        initViews();
    }
}
