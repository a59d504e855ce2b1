/*
 * Compares old and new ContactBadge lists position by position for a list diff. Entries match by
 * hashCode, and an entry's content is unchanged when both names are equal or both are null. Any
 * element that is not a ContactBadge makes the casts throw ClassCastException.
 */
package com.telvovia.edgescreen.adapter.diff;

import com.telvovia.edgescreen.model.contact.ContactBadge;

import java.util.List;

public class ContactBadgeDiffCallback extends BaseDiffCallback {

    public ContactBadgeDiffCallback(List<Object> oldItems, List<Object> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        final ContactBadge oldBadge = (ContactBadge) oldItems.get(oldItemPosition);
        final ContactBadge newBadge = (ContactBadge) newItems.get(newItemPosition);
        return oldBadge.hashCode() == newBadge.hashCode();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        final ContactBadge oldBadge = (ContactBadge) oldItems.get(oldItemPosition);
        final ContactBadge newBadge = (ContactBadge) newItems.get(newItemPosition);
        String oldBadgeName = oldBadge.getName();
        String newBadgeName = newBadge.getName();

        // A name that is null on one side only counts as changed, while two null names count as
        // unchanged.
        return (oldBadgeName != null && newBadgeName != null
                && oldBadgeName.equals(newBadgeName))
                || (oldBadgeName == null && newBadgeName == null);
    }
}
