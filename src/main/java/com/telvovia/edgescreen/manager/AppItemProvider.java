package com.telvovia.edgescreen.manager;

import android.app.Activity;

import com.telvovia.edgescreen.factory.SettingItemFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton. Only the activity from the first getInstance call is kept; the argument is ignored on
 * every later call.
 */
public class AppItemProvider {

    private static AppItemProvider instance;
    private Activity activity;

    private AppItemProvider(Activity activity) {
        this.activity = activity;
    }

    public static AppItemProvider getInstance(Activity activity) {
        if (instance == null) {
            instance = new AppItemProvider(activity);
        }
        return instance;
    }

    /**
     * Returns a new list on each call. List order is display order, so ids 3 and 2 are
     * deliberately out of numeric order.
     */
    public List<Object> getItems() {
        List<Object> items = new ArrayList<>();
        items.add(SettingItemFactory.createSettingItem(0, activity));
        items.add(SettingItemFactory.createSettingItem(1, activity));
        items.add(SettingItemFactory.createSettingItem(3, activity));
        items.add(SettingItemFactory.createSettingItem(2, activity));
        return items;
    }
}
