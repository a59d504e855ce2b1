/*
 * Builds a fresh soft-key shortcut for an item id on every call, taking its icon, label and
 * background color from resources through AppUtils; nothing is cached.
 */
package com.telvovia.edgescreen.factory;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.shortcuts.AccessibilityActionShortcut;
import com.telvovia.edgescreen.shortcuts.EmptyShortcut;
import com.telvovia.edgescreen.data.softkey.HomeShortcut;
import com.telvovia.edgescreen.shortcuts.AccessibilitySecondaryShortcut;
import com.telvovia.edgescreen.shortcuts.RecentAppsShortcut;
import com.telvovia.edgescreen.data.softkey.ScreenshotShortcut;
import com.telvovia.edgescreen.shortcuts.Shortcut;
import com.telvovia.edgescreen.util.AppUtils;

public class SoftKeyItemFactory {

    public static Shortcut createSoftKeyItem(int itemId) {
        Shortcut shortcut;
        switch (itemId) {
            // Id -1 yields an EmptyShortcut with a null icon, a null label and a color of 0, so it
            // carries no resources to render.
            case -1:
                shortcut = new EmptyShortcut(itemId, null, null, 0);
                break;
            case 0:
                // Ids 0 to 4 take background colors 1 to 5 in order. For example, id 3 builds a
                // ScreenshotShortcut with softkey_background_4.
                shortcut = new HomeShortcut(itemId, AppUtils.getDrawable(R.drawable.ic_softkey_home), AppUtils.getString(R.string.softkey_home), AppUtils.getColor(R.color.softkey_background_1));
                break;
            case 1:
                // Back (1) and power (4) are the two items built from the accessibility shortcut
                // classes; the other three each have a dedicated class.
                shortcut = new AccessibilityActionShortcut(itemId, AppUtils.getDrawable(R.drawable.ic_softkey_back), AppUtils.getString(R.string.softkey_back), AppUtils.getColor(R.color.softkey_background_2));
                break;
            case 2:
                shortcut = new RecentAppsShortcut(itemId, AppUtils.getDrawable(R.drawable.ic_softkey_recentapp), AppUtils.getString(R.string.softkey_recentapp), AppUtils.getColor(R.color.softkey_background_3));
                break;
            case 3:
                shortcut = new ScreenshotShortcut(itemId, AppUtils.getDrawable(R.drawable.ic_softkey_screenshot), AppUtils.getString(R.string.softkey_screenshot), AppUtils.getColor(R.color.softkey_background_4));
                break;
            case 4:
                shortcut = new AccessibilitySecondaryShortcut(itemId, AppUtils.getDrawable(R.drawable.ic_softkey_power), AppUtils.getString(R.string.softkey_power), AppUtils.getColor(R.color.softkey_background_5));
                break;
            default:
                // Any id outside -1 through 4 returns null.
                shortcut = null;
        }
        return shortcut;
    }

}
