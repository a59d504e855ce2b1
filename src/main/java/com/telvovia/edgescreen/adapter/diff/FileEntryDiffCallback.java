/*
 * Compares FileEntry lists for DiffUtil. Hash codes decide identity, and paths decide whether a
 * matched pair changed. Casting throws on any other type.
 */
package com.telvovia.edgescreen.adapter.diff;

import com.telvovia.edgescreen.model.file.FileEntry;

import java.util.List;

public class FileEntryDiffCallback extends BaseDiffCallback {

    public FileEntryDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        FileEntry firstObject = (FileEntry) oldItems.get(oldItemPosition);
        FileEntry secondObject = (FileEntry) newItems.get(newItemPosition);
        return firstObject.hashCode() == secondObject.hashCode();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        FileEntry firstObject = (FileEntry) oldItems.get(oldItemPosition);
        FileEntry secondObject = (FileEntry) newItems.get(newItemPosition);
        String first = firstObject.getPath();
        String second = secondObject.getPath();
        // A null path on either side counts as a change, so such entries are rebound on every
        // diff.
        return first != null && second != null && first.equals(second);
    }
}
