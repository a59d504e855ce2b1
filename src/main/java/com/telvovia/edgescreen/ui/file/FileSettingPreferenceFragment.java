/*
 * Builds the file preference screen from XML and manages one switch, show hidden files. Its state
 * is loaded from and written to AppPreferences by hand, with a default of true, rather than left
 * to the preference library.
 */
package com.telvovia.edgescreen.ui.file;

import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.ui.setting.customize.ASwitchPreference;

public class FileSettingPreferenceFragment extends PreferenceFragmentCompat
        implements Preference.OnPreferenceChangeListener {

    AppPreferences settings = MvpApp.getInstance().getAppPreferences();

    ASwitchPreference showHiddenPref;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.file_setting);

        // The key comes from a string resource, and the cast assumes that preference is an
        // ASwitchPreference.
        showHiddenPref = (ASwitchPreference) findPreference(getString(R.string.pref_file_show_hidden));
        showHiddenPref.setOnPreferenceChangeListener(this);
        loadShowHiddenSetting();
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference == showHiddenPref) {
            boolean enable = (boolean) newValue;
            showHiddenPref.setChecked(enable);
            settings.setBoolean("pref_file_show_hidden", enable);
        }
        return false;
    }

    private void loadShowHiddenSetting() {
        boolean showHidden= settings.getBoolean("pref_file_show_hidden", true);
        showHiddenPref.setChecked(showHidden);
    }

}
