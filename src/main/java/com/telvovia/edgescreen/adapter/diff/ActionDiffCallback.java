/*
 * Decides, for two lists of ActionItem objects, whether an old and a new position hold the same
 * entry and whether that entry's content is unchanged. Both lists come from BaseDiffCallback and
 * must hold only ActionItem, or the casts throw ClassCastException.
 */
package com.telvovia.edgescreen.adapter.diff;

import com.telvovia.edgescreen.model.action.ActionItem;

import java.util.List;

public class ActionDiffCallback extends BaseDiffCallback {

    public ActionDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        final ActionItem oldAction = (ActionItem) oldItems.get(oldItemPosition);
        final ActionItem newAction = (ActionItem) newItems.get(newItemPosition);
        // Equal hash codes alone mark the two positions as the same entry, so identity follows
        // whatever fields ActionItem hashes.
        return oldAction.hashCode() == newAction.hashCode();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final ActionItem oldAction = (ActionItem) oldItems.get(oldItemPosition);
        final ActionItem newAction = (ActionItem) newItems.get(newItemPosition);

        return oldAction.getId() == newAction.getId();
    }
}
