/*
 * Exposes an icon, a name and an untyped tag. Nothing in this class assigns them, so here they
 * stay null.
 */
package com.telvovia.edgescreen.model.display;

import android.graphics.drawable.Drawable;

public class DisplayItem {

    private Drawable icon;
    private String name;
    private Object tag;

    public Drawable getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public Object getTag() {
        return tag;
    }
}
