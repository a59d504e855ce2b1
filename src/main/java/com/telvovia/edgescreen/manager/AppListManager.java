/*
 * Keeps the app shortcuts for each edge page in preferences, as 30 slots per page type. Each slot
 * holds a "label:package:activity" string. On first use of a page, getItems seeds it by having
 * saveDefaultApps write up to ten launcher activities and set the page's setup flag. loadItems
 * then turns every slot into an AppInfo, and a blank slot or an uninstalled app becomes
 * AppInfo.empty(). getLaunchableApps builds the full pick list, sorted by label, from the same
 * launcher query. Change listeners are only collected here; callers fetch the list and notify the
 * listeners themselves.
 */
package com.telvovia.edgescreen.manager;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.model.app.AppInfo;
import com.telvovia.edgescreen.ui.edge_setting_app.EdgeChangeListener;
import com.telvovia.edgescreen.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AppListManager {

    /**
     * Created on the first getInstance call; the constructor reads MvpApp's preferences, so MvpApp
     * must already be set up by then.
     */
    private static AppListManager instance;
    private AppPreferences preferences;
    private List<EdgeChangeListener> changeListeners;

    private AppListManager() {
        this.preferences = MvpApp.getInstance().getAppPreferences();
        this.changeListeners = new ArrayList<>();
    }

    public static AppListManager getInstance() {
        if (instance == null) {
            instance = new AppListManager();
        }
        return instance;
    }

    // Keys have the form "label:packageName:activityName".
    private AppInfo createItemFromKey(String key) {
        // A null key means the slot was never filled.
        if (key == null) {
            return AppInfo.empty();
        }

        PackageManager packageManager = MvpApp.getInstance().getPackageManager();
        String[] parts = key.split(":");
        // A well-formed key such as "Maps:com.a:com.a.Main" splits into three parts; anything
        // shorter cannot name both a package and an activity.
        if (parts.length < 3) {
            return AppInfo.empty();
        }

        // Read from the end, since the label itself may hold a colon.
        String packageName = parts[parts.length - 2];
        String className = parts[parts.length - 1];
        if (packageName != null) {
            try {
                // For an uninstalled package, getApplicationInfo throws NameNotFoundException,
                // which lands in the catch, so a stale slot becomes an empty item rather than
                // failing the whole list.
                if (packageManager.getApplicationInfo(packageName, 0) != null) {
                    Drawable icon = packageManager.getActivityIcon(
                            new ComponentName(packageName, className));
                    return new AppInfo(key, icon);
                }
            } catch (Exception e) {
                Logger.logDebug("Can't get application info");
            }
        }
        return AppInfo.empty();
    }

    private String buildItemKey(ResolveInfo resolveInfo) {
        String appName = resolveInfo.loadLabel(MvpApp.getInstance().getPackageManager()).toString();
        // An app with an empty label yields no key, so neither buildItem nor saveDefaultApps can
        // store it.
        if (!appName.isEmpty() && resolveInfo.activityInfo.packageName != null) {
            if (resolveInfo.activityInfo.name != null) {
                return appName + ":" + resolveInfo.activityInfo.packageName + ":" + resolveInfo.activityInfo.name;
            }
        }
        return null;
    }

    private AppInfo buildItem(ResolveInfo resolveInfo) {
        Drawable icon = resolveInfo.loadIcon(MvpApp.getInstance().getPackageManager());
        String name = buildItemKey(resolveInfo);
        if (name == null) {
            return AppInfo.empty();
        }
        return new AppInfo(name, icon);
    }

    /**
     * Example: type 1 gives "SETUP_APP" and type 3 gives "SETUP_APP3"; each page type has its own
     * seeding flag.
     */
    public static String getSetupKey(int type) {
        boolean firstMode = type == 1;
        return firstMode ? "SETUP_APP" : "SETUP_APP" + type;
    }

    // The first page uses the plain key; other pages append their page index.
    public static String getPositionKey(int index, int type) {
        boolean firstMode = type == 1;
        // Example: index 0, type 1 gives "app_pos_key1"; index 0, type 3 gives
        // "app_pos_key1app_pos_key2".
        return firstMode ? "app_pos_key" + (index + 1) :
                "app_pos_key" + (index + 1) + "app_pos_key" + (type - 1);
    }

    private List<Object> loadItems(int type) {
        List<Object> apps = new ArrayList<>();
        // Always returns exactly 30 entries, padding with empty items, so callers can index slots
        // by position.
        for (int i = 0; i < 30; i++) {
            String key = getPositionKey(i, type);
            // The value read here is the full stored key, not only a package name.
            String packageName = this.preferences.getString(key, null);

            apps.add(this.createItemFromKey(packageName));
        }
        return apps;
    }

    public List<Object> getItems(int type) {
        String setupKey = getSetupKey(type);
        boolean isInitialized = this.preferences.getBoolean(setupKey, false);
        if (isInitialized) {
            return loadItems(type);
        } else {
            // Seeds the first ten launcher apps and sets the flag, so later calls skip straight to
            // loadItems.
            saveDefaultApps(type);
            return loadItems(type);
        }
    }

    /**
     * Listeners are only stored here; getChangeListeners hands out this same list for callers to
     * notify.
     */
    public void addChangeListener(EdgeChangeListener edgeChangeListener) {
        this.changeListeners.add(edgeChangeListener);
    }

    /**
     * Incomplete entries are dropped. The result is ordered by label, not package name; entries
     * with a null label compare as equal.
     */
    public List<Object> getLaunchableApps() {
        List<Object> apps = new ArrayList<>();
        PackageManager packageManager = MvpApp.getInstance().getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(mainIntent, 0);

        for (int i = 0; i < resolveInfos.size(); i++) {
            AppInfo appInfo = this.buildItem(resolveInfos.get(i));
            if (appInfo.isIncomplete()) continue;
            apps.add(appInfo);
        }

        Collections.sort(apps, new Comparator<Object>() {
            @Override
            public int compare(Object item1, Object item2) {
                AppInfo app1 = (AppInfo) item1;
                AppInfo app2 = (AppInfo) item2;
                String label1 = app1.getLabel();
                String label2 = app2.getLabel();
                if (label1 != null && label2 != null) {
                    // String.compareTo is case-sensitive, so "Zoom" sorts before "camera".
                    return label1.compareTo(label2);
                }
                return 0;
            }
        });
        return apps;
    }

    public void saveDefaultApps(int type) {
        int count = 0;
        PackageManager packageManager = MvpApp.getInstance().getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(mainIntent, 0);

        // count advances only when a key is written, so apps without a key don't use up slots. For
        // example, 12 activities where 2 are unlabeled still fill 10 slots.
        for (int i = 0; i < resolveInfos.size() && count < 10; i++) {
            String key = this.buildItemKey(resolveInfos.get(i));
            if (key != null) {
                this.preferences.setString(getPositionKey(count, type), key);
                count++;
            }
        }
        // The flag is set even when fewer than ten apps, or none, were written, so the page is
        // never reseeded.
        this.preferences.setBoolean(getSetupKey(type), true);
    }

    /**
     * Returns the internal list itself, so anything a caller adds or removes changes the
     * registrations.
     */
    public List<EdgeChangeListener> getChangeListeners() {
        return this.changeListeners;
    }
}
