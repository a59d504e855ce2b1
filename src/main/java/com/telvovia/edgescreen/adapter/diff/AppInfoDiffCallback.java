/*
 * Compares two AppInfo lists for DiffUtil. Equal hash codes make two entries the same item, and
 * for such pairs equal keys mean the row needs no rebind. Casting throws if either list holds
 * another type.
 */
package com.telvovia.edgescreen.adapter.diff;

import com.telvovia.edgescreen.model.app.AppInfo;

import java.util.List;

public class AppInfoDiffCallback extends BaseDiffCallback {

    public AppInfoDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        AppInfo firstObject = (AppInfo) oldItems.get(oldItemPosition);
        AppInfo secondObject = (AppInfo) newItems.get(newItemPosition);
        return firstObject.hashCode() == secondObject.hashCode();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        AppInfo firstObject = (AppInfo) oldItems.get(oldItemPosition);
        AppInfo secondObject = (AppInfo) newItems.get(newItemPosition);
        String firstName = firstObject.getKey();
        String secondName = secondObject.getKey();
        // Two null keys count as equal, so the row is left alone; one null and one non-null key
        // counts as a change.
        return (firstName != null && secondName != null && firstName.equals(secondName)) || (firstName == null && secondName == null);
    }
}
