/*
 * Compares CalendarEvent lists for DiffUtil. Event ids decide which entries are the same event,
 * and titles decide whether a matched pair changed. Casting throws if either list holds another
 * type.
 */
package com.telvovia.edgescreen.adapter.diff;

import com.telvovia.edgescreen.model.calendar.CalendarEvent;

import java.util.List;

public class EventDiffCallback extends BaseDiffCallback {

    public EventDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        CalendarEvent firstObject = (CalendarEvent) oldItems.get(oldItemPosition);
        CalendarEvent secondObject = (CalendarEvent) newItems.get(newItemPosition);
        return firstObject.getId() == secondObject.getId();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        CalendarEvent firstObject = (CalendarEvent) oldItems.get(oldItemPosition);
        CalendarEvent secondObject = (CalendarEvent) newItems.get(newItemPosition);
        String firstName = firstObject.getTitle();
        String secondName = secondObject.getTitle();
        // Two null titles count as equal, so such an event is left alone; a title going from null
        // to a text, or back, counts as a change and rebinds the row.
        return (firstName != null && secondName != null && firstName.equals(secondName)) || (firstName == null && secondName == null);
    }
}
