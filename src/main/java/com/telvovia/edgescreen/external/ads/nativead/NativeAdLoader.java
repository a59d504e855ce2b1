/*
 * Loads one ad into a caller's container, trying ad sources in the order of a priority queue.
 * loadAdsWithPriority feeds loadAdsWithOrder, which checks AdUtils.isAdsAvailable and copies the
 * order into a list, then loadAdsByQueue stores the listener and queue and loadNextAd pops the
 * head to start an AdMob banner (1), a Facebook native ad (2) or an AdMob medium rectangle (3).
 * Facebook errors pass through onLoadFailed, which pops the next entry. The queue, listener,
 * current Facebook ad and container are fields that every load reads and replaces.
 */
package com.telvovia.edgescreen.external.ads.nativead;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.external.ads.AdUtils;
import com.telvovia.edgescreen.ui.purchase.PurchaseScreen;
import com.telvovia.edgescreen.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;

public class NativeAdLoader {

    /**
     * Remaining ad types to try, consumed from the front by loadNextAd; null until a queue is
     * loaded.
     */
    private ArrayList<Integer> priorityQueue;
    private Context context;
    private NativeAdListener listener;
    private String facebookPlacementId;
    /**
     * Latest Facebook request; each new load replaces it, and callbacks for any other ad object
     * are treated as stale.
     */
    private com.facebook.ads.NativeAd facebookAd;
    private ViewGroup container;
    private int layoutId;
    private String admobUnitId;

    public NativeAdLoader(Context context, ViewGroup adContainer, String facebookPlacementId, int adLayout, String admobUnitId) {
        this.context = context;
        this.container = adContainer;
        this.facebookPlacementId = facebookPlacementId;
        this.layoutId = adLayout;
        this.admobUnitId = admobUnitId;
    }

    /**
     * Callers must make sure the queue is not empty, because remove(0) on an empty list throws;
     * loadAdsByQueue and onLoadFailed both check the size first. A type with no case, such as 4,
     * goes to default, which reports failure straight to the listener without trying later
     * entries.
     */
    private void loadNextAd() {
        int adType = priorityQueue.remove(0);
        switch (adType) {
            case 1:
                loadAdmobBanner();
                break;
            case 2:
                loadFacebookAd();
                break;
            case 3:
                loadAdmobSimpleBanner();
                break;
            default:
                listener.onAdFailed("You have to select priority type ADMOB or FACEBOOK");
                break;
        }
    }

    private void renderFacebookAd(final com.facebook.ads.NativeAd loadedAd) {

        // An ad that arrives after its Activity is destroyed or finishing is not shown; the
        // container is hidden instead.
        if (context instanceof Activity) {
            final Activity activity = ((Activity) context);
            if (activity.isDestroyed()) {
                container.setVisibility(View.GONE);
                return;
            }

            if (activity.isFinishing()) {
                container.setVisibility(View.GONE);
                return;
            }
        }

        // If a newer loadFacebookAd call has replaced facebookAd, this ad is out of date and is
        // not rendered.
        if (facebookAd != loadedAd) {

            container.setVisibility(View.GONE);
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        if (inflater == null) {
            container.setVisibility(View.GONE);
            return;
        }

        View adView = inflater.inflate(layoutId, container, false);

        if (adView == null) {
            container.setVisibility(View.GONE);
            return;
        }

        ViewGroup adRootView = adView.findViewById(R.id.adRootView);
        ImageView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        com.facebook.ads.MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);

        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        LinearLayout nativeAdChoicesContainer = adView.findViewById(R.id.ad_choices_container);

        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);

        // Only the view with id adRootView is added, and addView rejects a view that already has a
        // parent, so this works when that id sits on the layout's root element.
        container.removeAllViews();
        container.addView(adRootView);
        container.setVisibility(View.VISIBLE);

        // Clears any earlier interaction registration of this ad before the views are filled and
        // registered again at the end.
        loadedAd.unregisterView();

        if (nativeAdTitle != null) {
            nativeAdTitle.setText(loadedAd.getAdTitle());
        }

        String adBody = loadedAd.getAdBody();

        if (nativeAdBody != null) {
            nativeAdBody.setVisibility(View.VISIBLE);
            nativeAdBody.setText(adBody);
        }

        if (nativeAdCallToAction != null) {
            // Without a call to action the button keeps its space but is invisible.
            nativeAdCallToAction.setVisibility(loadedAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(loadedAd.getAdCallToAction());
        }

        Glide.with(MvpApp.getInstance())
                .load(loadedAd.getAdIcon().getUrl())
                .centerCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                .into(nativeAdIcon);

        if (nativeAdMedia != null) {
            nativeAdMedia.setNativeAd(loadedAd);
        }

        if (nativeAdSocialContext != null) {
            nativeAdSocialContext.setText(loadedAd.getAdSocialContext());
        }

        if (sponsoredLabel != null) {
            sponsoredLabel.setText(loadedAd.getSponsoredTranslation());
        }

        com.facebook.ads.AdChoicesView AdChoicesView = new com.facebook.ads.AdChoicesView(context, loadedAd, true);

        nativeAdChoicesContainer.removeAllViews();
        nativeAdChoicesContainer.addView(AdChoicesView);
        // Registered last, once every child is filled, so the whole root view handles clicks for
        // the ad.
        loadedAd.registerViewForInteraction(adRootView);
    }

    /**
     * Falls back to the next queued type while any remain. Example: order [2, 1] makes loadNextAd
     * remove 2 and start Facebook; its error arrives here with [1] left, so the AdMob banner is
     * tried. Only an empty queue hides the container and passes the message on.
     */
    private void onLoadFailed(String errorMessage) {
        if (priorityQueue.size() > 0) {
            loadNextAd();
        } else {
            container.setVisibility(View.GONE);
            if (listener != null) {
                listener.onAdFailed(errorMessage);
            }
        }
    }

    /**
     * The container is emptied at once, so the old ad disappears while the new one loads, and the
     * AdView is only added in onAdLoaded.
     */
    private void loadAdmobBanner() {

        container.removeAllViews();
        final AdView adView = new AdView(context);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdSize(AdSize.SMART_BANNER);

        adView.setAdUnitId(admobUnitId);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                String errorMessage = AdUtils.getErrorMessage(errorCode);
                Logger.logDebug("[ADMOB NATIVE BANNER AD]errorMessage: " + errorMessage + " - Error code: " + errorCode);
                if (listener != null) {
                    // This failure goes to the listener directly and not through onLoadFailed, so
                    // the remaining queue entries are not tried.
                    listener.onAdFailed(errorMessage);

                }

                // No purchase banner on network errors
                if (errorCode != 2) {
                    // For example, error code 3 puts the purchase banner into the emptied
                    // container.
                    showPurchaseBanner();
                }
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Logger.logInfo("[ADMOB NATIVE BANNER AD]Loaded");
                if (listener != null) {
                    listener.onAdLoaded(1);
                }

                // Cleared again in case anything was added to the container while the request was
                // running.
                container.removeAllViews();
                container.addView(adView);

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

                Logger.logInfo("[ADMOB NATIVE BANNER AD]Opend");
                if (listener != null) {
                    listener.onAdClicked(1);
                }
            }
        });

        adView.loadAd(adRequest);
    }

    /**
     * Same flow as loadAdmobBanner but with a medium rectangle, using the same admobUnitId.
     */
    private void loadAdmobSimpleBanner() {

        container.removeAllViews();
        final AdView adView = new AdView(context);
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);

        adView.setAdUnitId(admobUnitId);
        adView.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                String errorMessage = AdUtils.getErrorMessage(errorCode);
                // On failure only a log line is written; the listener hears nothing and the
                // container stays empty.
                Logger.logDebug("[ADMOB NATIVE BANNER AD]errorMessage: " + errorMessage);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Logger.logInfo("[ADMOB NATIVE BANNER AD]Loaded");
                if (listener != null) {
                    // Reported as type 1, the same as loadAdmobBanner, so the listener cannot tell
                    // the two apart.
                    listener.onAdLoaded(1);
                }

                container.removeAllViews();
                container.addView(adView);

            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();

                Logger.logInfo("[ADMOB NATIVE BANNER AD]Opend");
                if (listener != null) {
                    listener.onAdClicked(1);
                }
            }
        });

        adView.loadAd(adRequest);
    }

    private void loadFacebookAd() {
        if (AdUtils.shouldShowFacebookAds(context)) {
            Logger.logDebug("[FACEBOOK NATIVE AD]Error: Facebook app not installed");
            onLoadFailed("Facebook app not installed");
            return;
        }

        // Replacing the field makes any ad still in flight from an earlier call stale, so its
        // later callbacks fail the identity checks.
        facebookAd = new com.facebook.ads.NativeAd(context, facebookPlacementId);
        facebookAd.setAdListener(new com.facebook.ads.AdListener() {

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                Logger.logInfo("[FACEBOOK NATIVE AD]Loaded");
                // Only the ad from the latest call is rendered; an older ad arriving late counts
                // as a failure and moves the queue on.
                if (facebookAd != null && facebookAd == ad) {
                    renderFacebookAd(facebookAd);
                    if (listener != null) {
                        listener.onAdLoaded(2);
                    }
                } else {
                    onLoadFailed("Race condition, load() called again before last ad was displayed");
                }
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                Logger.logDebug("[FACEBOOK NATIVE AD]Error: " + adError.getErrorMessage());
                // Errors advance to the next queued type, unlike AdMob banner failures.
                onLoadFailed(adError.getErrorMessage());

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                Logger.logInfo("[FACEBOOK NATIVE AD]Clicked");
                if (listener != null) {
                    listener.onAdClicked(2);
                }
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });

        facebookAd.loadAd();
    }

    private void showPurchaseBanner() {
        // Inflated with no parent, so the banner root's layout parameters are not applied and the
        // container's defaults are used instead.
        View purchaseView = LayoutInflater.from(context).inflate(R.layout.layout_shopping_banner, null, false);

        container.removeAllViews();
        container.addView(purchaseView);

        purchaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(context, PurchaseScreen.class);
                // The context may not be an Activity, and starting an activity from another kind
                // of context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Builds a two-step order: the given type, then a fallback of 4, except when the type is 2 or
     * 4, where the fallback is 1. Examples: 1 gives [1, 4], 2 gives [2, 1], 4 gives [4, 1].
     */
    public void loadAdsWithPriority(int adType, NativeAdListener listener) {

        Integer[] adPriority = new Integer[2];
        adPriority[0] = adType;
        if (adType != 2 && adType != 4) {
            adPriority[1] = 4;
        } else {
            adPriority[1] = 1;
        }

        loadAdsWithOrder(adPriority, listener);
    }

    public void loadAdsByQueue(ArrayList priorityQueue, NativeAdListener listener) {

        // The listener is stored before the empty check, so it replaces any earlier listener even
        // when nothing gets loaded.
        this.listener = listener;
        if (priorityQueue == null || priorityQueue.size() == 0) {
            if (listener != null) {
                listener.onAdFailed("You have to select priority type ADMOB/FACEBOOK");
            }
            return;
        }
        // The list itself is kept, not copied, and loadNextAd removes from it, so the caller's
        // list shrinks as loading proceeds.
        this.priorityQueue = priorityQueue;

        try {
            // Exceptions thrown while dispatching are reported as a failure, for example a
            // ClassCastException from a non-Integer element in the raw list.
            loadNextAd();
        } catch (Exception e) {
            e.printStackTrace();

            if (listener != null) {
                listener.onAdFailed(e.toString());
            }
        }
    }

    public void loadAdsWithOrder(Integer[] priorities, NativeAdListener listener) {

        // When ads are unavailable the container is cleared and hidden, and the listener hears
        // about it through onError, not onAdFailed.
        if (!AdUtils.isAdsAvailable()) {
            if (listener != null) {
                listener.onError("Ad is disabled");
            }
            container.removeAllViews();
            container.setVisibility(View.GONE);
            return;
        }

        if (priorities == null || priorities.length == 0) {
            if (listener != null) {
                listener.onAdFailed("You have to select priority type ADMOB/FACEBOOK");
            }
            return;
        }

        // Arrays.asList is fixed-size, so it is copied into an ArrayList that loadNextAd can
        // remove from.
        loadAdsByQueue(new ArrayList(Arrays.asList(priorities)), listener);

    }
}
