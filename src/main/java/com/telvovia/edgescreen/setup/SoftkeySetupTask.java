/*
 * A setup step that saves up to four default soft key shortcut ids into the preference slots
 * softkey_pos_key1 to softkey_pos_key4 and then sets SETUP_SOFTKEY, which isApplied reads back.
 */
package com.telvovia.edgescreen.setup;

import android.app.Activity;

import com.telvovia.edgescreen.manager.SoftkeySetup;
import com.telvovia.edgescreen.shortcuts.Shortcut;

import java.util.List;

public class SoftkeySetupTask extends SetupTask {

    public SoftkeySetupTask(Activity activity) {
        super(activity);
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String[] getPermissions() {
        return new String[0];
    }

    @Override
    public void apply() {
        List<Object> shortcuts = SoftkeySetup.getInstance().getDefaultSoftkeys();
        // Slot numbers start at 1, so the shortcut at index 0 goes to softkey_pos_key1. Shortcuts
        // after the fourth are dropped, and if the list is shorter, the remaining slots are left
        // untouched.
        for (int i = 0; i < shortcuts.size() && i < 4; i++) {
            Shortcut shortcut = (Shortcut) shortcuts.get(i);
            prefs.setInt("softkey_pos_key" + (i + 1), shortcut.getShortcutId());
        }
        prefs.setBoolean("SETUP_SOFTKEY", true);
    }

    @Override
    public boolean isApplied() {
        return prefs.getBoolean("SETUP_SOFTKEY", false);
    }
}
