/*
 * A shortcut whose run does nothing; it only carries the id, icon, label and color it is given.
 */
package com.telvovia.edgescreen.shortcuts;

import android.graphics.drawable.Drawable;

public class EmptyShortcut extends Shortcut{

    public EmptyShortcut(int shortcutId, Drawable icon, String label, int color) {
        super(shortcutId, icon, label, color);
    }

    @Override
    public void run() {
        // Do nothing
    }
}
