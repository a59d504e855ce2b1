/*
 * Compares Note lists for DiffUtil. Hash codes decide identity, and the note text decides whether
 * a matched pair changed. Casting throws on any other type.
 */
package com.telvovia.edgescreen.adapter.diff;

import com.telvovia.edgescreen.data.gallery.Note;

import java.util.List;

public class NoteDiffCallback extends BaseDiffCallback {

    public NoteDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Note firstObject = (Note) oldItems.get(oldItemPosition);
        Note secondObject = (Note) newItems.get(newItemPosition);
        return firstObject.hashCode() == secondObject.hashCode();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Note firstObject = (Note) oldItems.get(oldItemPosition);
        Note secondObject = (Note) newItems.get(newItemPosition);
        String firstName = firstObject.getText();
        String secondName = secondObject.getText();
        // A null text on either side counts as a change, so such notes are rebound on every diff.
        return firstName != null && secondName != null && firstName.equals(secondName);
    }
}
