/*
 * Compares DisplayItem lists for DiffUtil. Hash codes decide identity, and names decide whether a
 * matched pair changed. Casting throws on any other type.
 */
package com.telvovia.edgescreen.adapter.diff;

import com.telvovia.edgescreen.model.display.DisplayItem;

import java.util.List;

public class DisplayItemDiffCallback extends BaseDiffCallback {

    public DisplayItemDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        DisplayItem firstObject = (DisplayItem) oldItems.get(oldItemPosition);
        DisplayItem secondObject = (DisplayItem) newItems.get(newItemPosition);
        return firstObject.hashCode() == secondObject.hashCode();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        DisplayItem firstObject = (DisplayItem) oldItems.get(oldItemPosition);
        DisplayItem secondObject = (DisplayItem) newItems.get(newItemPosition);
        String firstName = firstObject.getName();
        String secondName = secondObject.getName();
        // A null name on either side counts as a change, so matched items with no name are rebound
        // on every diff.
        return firstName != null && secondName != null && firstName.equals(secondName);
    }
}
