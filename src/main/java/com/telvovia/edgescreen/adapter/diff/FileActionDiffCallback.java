/*
 * Compares FileActionItem lists for DiffUtil. Hash codes decide identity, and ids decide whether a
 * matched pair changed. Casting throws on any other type.
 */
package com.telvovia.edgescreen.adapter.diff;

import com.telvovia.edgescreen.model.file.FileActionItem;

import java.util.List;

public class FileActionDiffCallback extends BaseDiffCallback {

    public FileActionDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        FileActionItem firstObject = (FileActionItem) oldItems.get(oldItemPosition);
        FileActionItem secondObject = (FileActionItem) newItems.get(newItemPosition);
        return firstObject.hashCode() == secondObject.hashCode();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        FileActionItem firstObject = (FileActionItem) oldItems.get(oldItemPosition);
        FileActionItem secondObject = (FileActionItem) newItems.get(newItemPosition);
        int first = firstObject.getId();
        int second = secondObject.getId();
        // Only the id matters; for example, ids 2 and 2 mean no rebind even if other fields
        // differ.
        return first == second;
    }
}
