/*
 * Base for the shopping preference screens. It adds a lookup of a preference by the string
 * resource that holds its key.
 */
package com.telvovia.edgescreen.ui.shopping;

import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

public abstract class ShoppingPreferenceFragment extends PreferenceFragmentCompat {
    protected Preference findPreferenceByResId(int resId) {
        return findPreference(getString(resId));
    }
}
