/*
 * One page of the shopping pager, configured by a sale type. onCreateView inflates the layout
 * once, binds views and calls refresh, which builds the page. Building picks the matching
 * preference fragment as child content, loads the promo image, resolves the page's SKU from the
 * sale catalog and starts a countdown if a sale deadline is still ahead. It then creates the
 * billing helper and wires the purchase button to buy that SKU. When billing is ready, existing
 * purchases are queried; each reported purchase is recorded, and this page's SKU switches the
 * button to a purchased state.
 */
package com.telvovia.edgescreen.ui.shopping;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.external.billing.BillingCallback;
import com.telvovia.edgescreen.external.billing.BillingClientHelper;
import com.telvovia.edgescreen.external.billing.SkuPriceStore;
import com.telvovia.edgescreen.external.sale.PurchaseManager;
import com.telvovia.edgescreen.external.sale.SalePrefs;
import com.telvovia.edgescreen.external.sale.SaleType;
import com.telvovia.edgescreen.ui.mvp.MvpFragment;
import com.telvovia.edgescreen.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic fragment to show an in app purchase option in ShoppingScreen
 * It's type will be differ from other
 *
 * It's type can be BIG_SALE, PREMIUM, FIRST_SALE, IN_APP_PURCHASE
 */

public class ShoppingFragment extends MvpFragment implements BillingCallback {
    private View rootView;
    private List<String> skuList = new ArrayList<>();
    private PurchaseManager purchaseManager = PurchaseManager.getInstance();
    private SalePrefs catalog = SalePrefs.getInstance();
    private SaleType pageType;
    private BillingClientHelper billingHelper;
    private CountDownTimer countDownTimer;

    /**
     * Create a shopping fragment corresponding to it's type
     */
    public static ShoppingFragment newInstance(int saleCode) {
        Bundle args = new Bundle();

        ShoppingFragment fragment = new ShoppingFragment();
        // Maps the code to a SaleType; every later switch on this page reads this field.
        fragment.pageType = SaleType.fromCode(saleCode);
        return fragment;
    }

    /**
     * Detect if sku is purchased, then update the view
     */
    private void handlePurchase(final String sku) {
        // Recording is skipped when the manager already has the SKU, so repeated updates do not
        // record the same purchase twice.
        if (!purchaseManager.isPurchased(sku)) {
            purchaseManager.purchase(sku);
        }

        // skuList holds this page's SKU at index 0. The button switches when the reported SKU is
        // that one, or when that SKU was already recorded by an earlier update. skuList must not
        // be empty here; onPurchasesUpdated checks for this.
        if (sku.equals(skuList.get(0)) || purchaseManager.isPurchased(skuList.get(0))) {
            // mark the current view so the use cannot able to
            // purchase the same item again and again
            showPurchasedState();
        }
    }

    private void setupView() {
        ShoppingPreferenceFragment fragment = null;

        // Each of the four sale types maps to its own preference screen, which is placed in
        // shoppingContainer.
        switch (pageType) {
            case IN_APP_PURCHASE:
                fragment = new InAppPurchaseFragment();
                break;
            case FIRST_SALE:
                fragment = new FirstSalePreferenceFragment();
                break;
            case BIG_SALE:
                fragment = new BigSalePreferenceFragment();
                break;
            case PREMIUM:
                fragment = new PremiumPreferenceFragment();
                break;
        }

        // Decodes the promo drawable as an RGB_565 bitmap, which uses half the memory of
        // ARGB_8888, and caches the transformed result on disk.
        Glide.with(this)
            .load(Integer.valueOf(getPromoImageRes()))
            .asBitmap()
            .format(com.bumptech.glide.load.DecodeFormat.PREFER_RGB_565)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
            .into(mImgPurchaseThumb);

        // The header is hidden only on the in-app purchase page, which lists its items in the
        // child fragment instead.
        if (pageType == SaleType.IN_APP_PURCHASE) {
            mShoppingHeader.setVisibility(View.GONE);
        }

        // Put the shopping fragment item to view
        getChildFragmentManager().beginTransaction().replace(R.id.shoppingContainer, fragment).commit();

        // Get the product id for the fragment as skuList
        addSku();

        // Start the count down if has
        startCountdown();

        // Create the billing helper and set up the purchase views
        billingHelper = new BillingClientHelper(this);
        mTvPurchaseName.setText(getProductName());
        mTvPurchaseMessage.setText(getMessage());
        mBtnPurchase.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // With no SKU for this sale type, the button does nothing.
                if (skuList.isEmpty()) return;
                billingHelper.launchPurchaseFlow(getActivity(),
                    skuList.get(0), null, "inapp");
            }
        });

        // Get the price for the sku
        mBtnPurchase.setText(SkuPriceStore.getPrice(catalog.skuFor(pageType)));
    }

    private void startCountdown() {
        // Set listener for each tick of the clock
        // let it show the time left and handle events
        // when a clock is expired

        final long timer = catalog.getTimer(pageType);
        final long curTime = System.currentTimeMillis();
        // A deadline at or before now means no sale is running, so no timer is created and the
        // timer view is left as it is.
        if (timer <= curTime) {
            return;
        }

        // Counts down the remaining milliseconds, ticking every 1000 ms. For example, a deadline
        // 90000 ms away gives about 90 ticks, each showing the formatted time left.
        countDownTimer = new CountDownTimer(timer - curTime, 1000) {
            @Override public void onTick(long millisUntilFinished) {
                mTvTimer.setText(AppUtils.formatDuration(millisUntilFinished));
            }

            // When time runs out, the catalog's sale state for this type is reset and the timer is
            // hidden.
            @Override public void onFinish() {
                // reset the sale and hide the timer
                catalog.reset(pageType);
                mTvTimer.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();
    }

    private int getPromoImageRes() {
        switch (pageType) {
            case IN_APP_PURCHASE:
                return R.drawable.promo;

            case FIRST_SALE:
                return R.drawable.promo;

            case BIG_SALE:
                return R.drawable.promo;

            case PREMIUM:
                return R.drawable.promo;
        }

        return -1;
    }

    private void addSku() {
        final String sku = catalog.skuFor(pageType);
        // A null SKU leaves skuList empty, which turns off both buying and purchase matching on
        // this page.
        if (sku == null) return;

        skuList.add(sku);
    }

    private String getProductName() {
        return SaleType.getTitle(pageType);
    }

    @BindView(R.id.imgPurchaseThumb) ImageView mImgPurchaseThumb;
    @BindView(R.id.tvPurchaseName) TextView mTvPurchaseName;
    @BindView(R.id.tvPrice) TextView mTvPurchaseMessage;
    @BindView(R.id.shoppingHeader) View mShoppingHeader;
    @BindView(R.id.btnPurchase) Button mBtnPurchase;
    @BindView(R.id.tvTimer) TextView mTvTimer;

    /**
     * Clearing the click listener stops the purchased item from being bought again from this page.
     */
    private void showPurchasedState() {
        mBtnPurchase.setText(R.string.common_purchased);
        mBtnPurchase.setTextColor(AppUtils.getColor(R.color.purchase));
        mBtnPurchase.setBackgroundResource(R.drawable.background_purchase_done);
        mBtnPurchase.setOnClickListener(null);
    }

    public String getTitle() {
        switch (pageType) {
            case IN_APP_PURCHASE:
                return AppUtils.getString(R.string.shopping_title_iap);

            case FIRST_SALE:
                return AppUtils.getString(R.string.shopping_title_first_sale);

            case BIG_SALE:
                return AppUtils.getString(R.string.shopping_title_big_sale);

            case PREMIUM:
                return AppUtils.getString(R.string.shopping_title_lifetime);
        }

        return null;
    }

    @Override public void onPurchasesUpdated(List<Purchase> purchases) {
        // Returns early when there are no purchases or this page has no SKU, because
        // handlePurchase reads skuList.get(0).
        if (purchases == null || purchases.isEmpty() || skuList.isEmpty()) {
            return;
        }

        for (Purchase purchase : purchases) {
            handlePurchase(purchase.getSku());
        }


    }

    public String getMessage() {
        return SaleType.getMessage(pageType);
    }

    /**
     * Rebuilds the whole page on every call, including a new billing helper and a new child
     * fragment.
     */
    public void refresh() {
        setupView();
    }

    @Override public void onBillingReady() {
        // Billing ready, query the current purchased item to check if user has
        // bought the item before
        billingHelper.queryPurchases();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept when the view is recreated, so later calls reuse it and only
        // rebind the views.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_shopping, container, false);
        }
        ButterKnife.bind(this, rootView);
        refresh();
        return rootView;
    }
}
