/*
 * Supplies the four soft key items and seeds preferences with defaults on first use. getSoftkeys
 * checks the SETUP_SOFTKEY flag. If the flag is unset, it writes the default shortcut ids into
 * softkey_pos_key1 to softkey_pos_key4 and sets the flag. In both cases it then rebuilds the items
 * from the stored ids through SoftKeyItemFactory.
 */
package com.telvovia.edgescreen.manager;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.factory.SoftKeyItemFactory;
import com.telvovia.edgescreen.shortcuts.Shortcut;

import java.util.ArrayList;
import java.util.List;

public class SoftkeySetup {
    private static SoftkeySetup instance;

    private AppPreferences prefs = MvpApp.getInstance().getAppPreferences();

    private SoftkeySetup() {
    }

    public static SoftkeySetup getInstance() {
        if (instance == null)
            instance = new SoftkeySetup();
        return instance;
    }

    private void saveSoftkeys() {
        List<Object> defaultSoftkeys = getInstance().getDefaultSoftkeys();
        // The bound of 4 matches the four slots loadSoftkeys reads. Each default is cast to
        // Shortcut, so a factory result of another type throws ClassCastException.
        for (int i = 0; i < defaultSoftkeys.size() && i < 4; i++) {
            Shortcut shortcut = (Shortcut) defaultSoftkeys.get(i);
            prefs.setInt("softkey_pos_key" + (i + 1), shortcut.getShortcutId());
        }
        prefs.setBoolean("SETUP_SOFTKEY", true);
    }

    private List<Object> loadSoftkeys() {
        List<Object> softkeys = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // A slot with no stored key yields -1, which is passed to the factory as is.
            int id = prefs.getInt("softkey_pos_key" + (i + 1), -1);
            softkeys.add(SoftKeyItemFactory.createSoftKeyItem(id));
        }
        return softkeys;
    }

    public List<Object> getSoftkeys() {
        if (prefs.getBoolean("SETUP_SOFTKEY", false)) {
            return loadSoftkeys();
        } else {
            saveSoftkeys();
            return loadSoftkeys();
        }
    }

    public List<Object> getDefaultSoftkeys() {
        List<Object> defaults = new ArrayList<>();

        defaults.add(SoftKeyItemFactory.createSoftKeyItem(0));
        defaults.add(SoftKeyItemFactory.createSoftKeyItem(1));
        defaults.add(SoftKeyItemFactory.createSoftKeyItem(3));
        defaults.add(SoftKeyItemFactory.createSoftKeyItem(4));

        return defaults;
    }
}
