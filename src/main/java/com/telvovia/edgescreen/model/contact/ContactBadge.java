/*
 * Holds a name and an icon. The no-argument constructor leaves both null, and nothing in this
 * class sets them.
 */
package com.telvovia.edgescreen.model.contact;

import android.graphics.drawable.Drawable;

public class ContactBadge {

    private String name;
    private Drawable icon;

    public ContactBadge() {
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }
}
