/*
 * Compares Title lists for DiffUtil. Hash codes decide identity, and getValue decides whether a
 * matched pair changed.
 */
package com.telvovia.edgescreen.adapter.diff;

import com.telvovia.edgescreen.data.folder.Title;

import java.util.List;

public class TitleDiffCallback extends BaseDiffCallback {

    public TitleDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Title firstObject = (Title) oldItems.get(oldItemPosition);
        Title secondObject = (Title) newItems.get(newItemPosition);
        return firstObject.hashCode() == secondObject.hashCode();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Title firstObject = (Title) oldItems.get(oldItemPosition);
        Title secondObject = (Title) newItems.get(newItemPosition);
        String first = firstObject.getValue();
        String second = secondObject.getValue();
        // A null value on either side counts as a change, so such titles are rebound on every
        // diff.
        return first != null && second != null && first.equals(second);
    }
}
