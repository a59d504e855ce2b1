/*
 * Describes one edge panel entry: an id, icon, label, optional package, an enabled flag, and an
 * active flag seeded from preferences. isPackageAvailable treats a null package as available and
 * otherwise asks PurchaseManager whether it was bought.
 */
package com.telvovia.edgescreen.model.edge;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.external.sale.PurchaseManager;

public class EdgeItem {
    private int id;
    private int iconRes;
    private String label;
    private String packageName;
    private boolean enabled;
    private boolean active;

    public EdgeItem(int id, int iconRes, String label, String packageName, boolean enabled) {
        this.id = id;
        this.iconRes = iconRes;
        this.label = label;
        this.packageName = packageName;
        this.enabled = enabled;
        // Active is read once, at construction, defaulting to true. setActive changes only this
        // object, not the stored preference.
        this.active = readEnabledPref();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isPackageAvailable() {
        return packageName == null || PurchaseManager.getInstance().isPurchased(packageName);
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean readEnabledPref() {
        // The key is the prefix plus the id, so id 3 reads pref_edge_enable3.
        return MvpApp.getInstance().getAppPreferences().getBoolean("pref_edge_enable" + this.id, true);
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public String toString() {
        return this.label;
    }
}
