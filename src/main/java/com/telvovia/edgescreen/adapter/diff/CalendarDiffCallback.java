/*
 * Compares CalendarInfo lists for DiffUtil. Hash codes decide which entries are the same calendar,
 * and ids decide whether a matched pair changed.
 */
package com.telvovia.edgescreen.adapter.diff;

import com.telvovia.edgescreen.model.calendar.CalendarInfo;

import java.util.List;

public class CalendarDiffCallback extends BaseDiffCallback {

    public CalendarDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        CalendarInfo firstObject = (CalendarInfo) oldItems.get(oldItemPosition);
        CalendarInfo secondObject = (CalendarInfo) newItems.get(newItemPosition);
        return firstObject.hashCode() == secondObject.hashCode();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        CalendarInfo firstObject = (CalendarInfo) oldItems.get(oldItemPosition);
        CalendarInfo secondObject = (CalendarInfo) newItems.get(newItemPosition);
        int first = firstObject.getId();
        int second = secondObject.getId();
        // Only the id is compared; for example, ids 3 and 3 mean no change whatever the other
        // fields hold.
        return first == second;
    }
}
