/*
 * Preference screen for the premium tab. It inflates the preference XML returned by
 * getPreferencesResId when its preferences are created.
 */
package com.telvovia.edgescreen.ui.shopping;

import android.os.Bundle;

import com.telvovia.edgescreen.R;

public class PremiumPreferenceFragment extends ShoppingPreferenceFragment {

    @Override public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(getPreferencesResId());
    }

    public int getPreferencesResId() {
        return R.xml.purchase_premium;
    }
}
