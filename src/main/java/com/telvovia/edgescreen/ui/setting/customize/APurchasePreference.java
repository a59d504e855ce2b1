/*
 * A settings row that offers a purchase, with an item name, a price and a buy button. The first
 * bind looks up the three views, copies the title into the name and the summary into the price,
 * and wires the button to the registered listener. markPurchased switches the button to its
 * purchased look and removes click handling. markPurchased and setButtonText touch the cached
 * views, so they work only after that first bind.
 */
package com.telvovia.edgescreen.ui.setting.customize;

import android.content.Context;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceViewHolder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.util.AppUtils;

public class APurchasePreference extends Preference {
    private TextView nameView;
    private TextView priceView;
    private Button purchaseButton;

    /**
     * Read when the button is clicked, not when it is bound. A listener set after the first bind
     * still takes effect, and if it is null a click does nothing.
     */
    private APurchasePreference.OnPurchaseClickListener listener;

    public APurchasePreference(Context context) {
        super(context);
        setLayoutResource(R.layout.layout_purchase_pref);
        storeContext(context);
    }

    public APurchasePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.layout_purchase_pref);
        storeContext(context);
    }

    public APurchasePreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutResource(R.layout.layout_purchase_pref);
        storeContext(context);
    }

    public APurchasePreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        setLayoutResource(R.layout.layout_purchase_pref);
        storeContext(context);
    }

    private void storeContext(Context context) {
    }

    private void setupViews() {
        // Name and price are copied once. A title or summary changed after the first bind is not
        // shown, because later binds skip this method.
        nameView.setText(getTitle());
        priceView.setText(getSummary());
        purchaseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPurchaseClick(APurchasePreference.this);
                }
            }
        });
    }

    /**
     * Needs the views found by the first bind; before that, purchaseButton is null. Clearing the
     * click listener means a purchased item can no longer reach onPurchaseClick.
     */
    public void markPurchased() {
        purchaseButton.setText(R.string.common_purchased);
        purchaseButton.setBackgroundResource(R.drawable.background_purchase_done);
        purchaseButton.setTextColor(AppUtils.getColor(R.color.purchase));
        purchaseButton.setOnClickListener(null);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // The three fields are always assigned together, so this acts as a first-bind test. Later
        // binds keep the original views and do not run setupViews again.
        if (priceView == null && nameView == null && purchaseButton == null) {
            nameView = (TextView) holder.findViewById(R.id.tvPurchaseItemName);
            priceView = (TextView) holder.findViewById(R.id.tvPurchaseItemPrice);
            purchaseButton = (Button) holder.findViewById(R.id.btnPurchase);
            setupViews();
        }
    }

    public void setOnPurchaseClickListener(APurchasePreference.OnPurchaseClickListener listener) {
        this.listener = listener;
    }

    /**
     * Has the same precondition as markPurchased: purchaseButton is null until the first bind.
     */
    public void setButtonText(String text) {
        purchaseButton.setText(text);
    }

    public interface OnPurchaseClickListener {
        void onPurchaseClick(APurchasePreference preference);
    }
}
