package com.telvovia.edgescreen.ui.shopping;

import android.os.Bundle;

import com.telvovia.edgescreen.R;

public class FirstSalePreferenceFragment extends ShoppingPreferenceFragment {
    @Override public void a(Bundle savedInstanceState, String rootKey) {
        b(getPreferencesResId());
    }

    public int getPreferencesResId() {
        return R.xml.purchase_premium;
    }
}
