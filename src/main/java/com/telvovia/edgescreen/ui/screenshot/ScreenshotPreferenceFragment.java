/*
 * Preference page for screen recording options: audio on or off, save folder and file name format.
 * Values live in AppPreferences rather than in the preference framework's own storage. They are
 * loaded into the widgets when the page is created and written back by the change handler. Tapping
 * the save path opens FolderScreen, and when it returns with success the summary is refreshed from
 * the stored path.
 */
package com.telvovia.edgescreen.ui.screenshot;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.constants.StoragePaths;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.ui.folder.FolderScreen;
import com.telvovia.edgescreen.ui.setting.customize.AListPreferences;
import com.telvovia.edgescreen.ui.setting.customize.ASwitchPreference;

public class ScreenshotPreferenceFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener {
    ASwitchPreference audioSwitch;
    Preference savePathPreference;
    AListPreferences fileFormatPreference;
    AppPreferences preferences;

    /**
     * The preferences object is fetched at construction, so it is ready before onCreatePreferences
     * loads the values.
     */
    public ScreenshotPreferenceFragment() {
        this.preferences = MvpApp.getInstance().getAppPreferences();
    }

    private void loadPreferences() {
        // Defaults apply when nothing is stored yet: audio on, the download directory, and the
        // pattern yyMMdd_HHmmss.
        boolean audioRecorder = this.preferences.getBoolean("pref_scr_audio", true);
        this.audioSwitch.setChecked(audioRecorder);
        String savePath = this.preferences.getString("pref_scr_savepath", StoragePaths.downloadDirectory);
        this.savePathPreference.setSummary(savePath);
        String fileFormat = this.preferences.getString("pref_scr_filename", "yyMMdd_HHmmss");
        this.fileFormatPreference.setSummary(fileFormat);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.screenshot_setting);
        // These casts require the XML entries for these keys to be the custom switch and list
        // preference types.
        this.audioSwitch = (ASwitchPreference) findPreference(getString(R.string.pref_scr_audio));
        this.savePathPreference = findPreference(getString(R.string.pref_scr_save_path));
        this.fileFormatPreference = (AListPreferences) findPreference(getString(R.string.pref_scr_file_format));
        this.audioSwitch.setOnPreferenceChangeListener(this);
        this.fileFormatPreference.setOnPreferenceChangeListener(this);
        this.savePathPreference.setOnPreferenceClickListener(this);
        loadPreferences();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference == this.savePathPreference) {
            startActivityForResult(new Intent(getActivity(), FolderScreen.class), 100);
        }
        // Returning false lets the framework carry on with its default click handling after the
        // folder picker is started.
        return false;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        if (preference == this.audioSwitch) {
            boolean audioRecorder = ((Boolean) newValue).booleanValue();
            this.audioSwitch.setChecked(audioRecorder);
            this.preferences.setBoolean("pref_scr_audio", audioRecorder);
        } else if (preference == this.fileFormatPreference) {
            this.fileFormatPreference.setSummary(String.valueOf(newValue));
            this.fileFormatPreference.setValue(String.valueOf(newValue));
            this.preferences.setString("pref_scr_filename", String.valueOf(newValue));
        }
        // Returning false stops the framework from saving newValue itself, which is why the widget
        // state and AppPreferences are updated by hand above.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 matches the folder picker started in onPreferenceClick; a cancelled
        // pick leaves the summary as it was.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            String savePath = this.preferences.getString("pref_scr_savepath", StoragePaths.downloadDirectory);
            this.savePathPreference.setSummary(savePath);
        }
    }
}
