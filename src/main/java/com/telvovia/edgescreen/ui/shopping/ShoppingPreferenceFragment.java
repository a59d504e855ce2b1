package com.telvovia.edgescreen.ui.shopping;

import android.support.v7.preference.Preference;
import android.support.v7.preference.g;

public abstract class ShoppingPreferenceFragment extends g {
    protected Preference findPreferenceByResId(int resId) {
        return a(getString(resId));
    }
}
