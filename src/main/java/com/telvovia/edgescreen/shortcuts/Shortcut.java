/*
 * Base for shortcuts: holds an id, icon, label and color that are set only at construction, and
 * leaves the action to run.
 */
package com.telvovia.edgescreen.shortcuts;

import android.graphics.drawable.Drawable;

public abstract class Shortcut {

    private int shortcutId;
    private Drawable icon;
    private String label;
    private int color;

    public Shortcut(int shortcutId, Drawable icon, String label, int color) {
        this.shortcutId = shortcutId;
        this.icon = icon;
        this.label = label;
        this.color = color;
    }

    public abstract void run();

    /**
     * SoftkeySetupTask saves this id into the softkey preference slots.
     */
    public int getShortcutId() {
        return shortcutId;
    }

    public Drawable getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    /**
     * True when the icon or label is missing. The id and color are not checked.
     */
    public boolean isInvalid() {
        return icon == null || label == null;
    }
}
