/*
 * Compares Position lists for DiffUtil. Hash codes decide identity, and the index decides whether
 * a matched pair changed.
 */
package com.telvovia.edgescreen.adapter.diff;

import com.telvovia.edgescreen.model.position.Position;

import java.util.List;

public class PositionDiffCallback extends BaseDiffCallback {

    public PositionDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        Position firstObject = (Position) oldItems.get(oldItemPosition);
        Position secondObject = (Position) newItems.get(newItemPosition);
        return firstObject.hashCode() == secondObject.hashCode();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        Position firstObject = (Position) oldItems.get(oldItemPosition);
        Position secondObject = (Position) newItems.get(newItemPosition);
        int first = firstObject.getIndex();
        int second = secondObject.getIndex();
        // For example, a matched pair whose index goes from 2 to 4 counts as changed and is
        // rebound.
        return first == second;
    }
}
