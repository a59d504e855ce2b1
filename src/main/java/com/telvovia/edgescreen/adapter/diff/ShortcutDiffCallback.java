/*
 * Compares old and new Shortcut lists position by position for a list diff. Shortcuts match by
 * hashCode, and a shortcut is unchanged when its labels are equal or both null. Every element must
 * be a Shortcut, or the casts throw ClassCastException.
 */
package com.telvovia.edgescreen.adapter.diff;

import com.telvovia.edgescreen.shortcuts.Shortcut;

import java.util.List;

public class ShortcutDiffCallback extends BaseDiffCallback {

    public ShortcutDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        final Shortcut oldShortcut = (Shortcut) oldItems.get(oldItemPosition);
        final Shortcut newShortcut = (Shortcut) newItems.get(newItemPosition);
        return oldShortcut.hashCode() == newShortcut.hashCode();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final Shortcut oldShortcut = (Shortcut) oldItems.get(oldItemPosition);
        final Shortcut newShortcut = (Shortcut) newItems.get(newItemPosition);

        String oldLabel = oldShortcut.getLabel();
        String newLabel = newShortcut.getLabel();

        // With labels "Mail" and "Mail" the shortcut is unchanged, and with "Mail" and null it is
        // changed.
        return (oldLabel != null && newLabel != null
                && oldLabel.equals(newLabel))
                || (oldLabel == null && newLabel == null);
    }
}
