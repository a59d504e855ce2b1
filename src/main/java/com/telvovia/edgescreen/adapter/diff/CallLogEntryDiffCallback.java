/*
 * Compares CallLogEntry lists for DiffUtil by getDate alone, in both methods; casting throws on
 * any other type.
 */
package com.telvovia.edgescreen.adapter.diff;

import com.telvovia.edgescreen.model.calllog.CallLogEntry;

import java.util.List;

public class CallLogEntryDiffCallback extends BaseDiffCallback {

    public CallLogEntryDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        CallLogEntry firstObject = (CallLogEntry) oldItems.get(oldItemPosition);
        CallLogEntry secondObject = (CallLogEntry) newItems.get(newItemPosition);
        // Entries with the same date are the same item. The content check then compares the same
        // dates, so a matched pair is never rebound, and a changed date shows up as a removal plus
        // an insertion.
        return firstObject.getDate() == secondObject.getDate();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        CallLogEntry firstObject = (CallLogEntry) oldItems.get(oldItemPosition);
        CallLogEntry secondObject = (CallLogEntry) newItems.get(newItemPosition);
        long first = firstObject.getDate();
        long second = secondObject.getDate();
        return first == second;
    }
}
