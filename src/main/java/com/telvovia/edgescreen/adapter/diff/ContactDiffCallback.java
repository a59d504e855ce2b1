/*
 * Compares old and new ContactInfo lists position by position for a list diff. Two positions hold
 * the same contact when their hash codes match, and the contact is unchanged when its display name
 * is unchanged. Both lists must contain only ContactInfo, or the casts throw ClassCastException.
 */
package com.telvovia.edgescreen.adapter.diff;

import com.telvovia.edgescreen.model.contact.ContactInfo;

import java.util.List;

public class ContactDiffCallback extends BaseDiffCallback {

  public ContactDiffCallback(List<Object> oldItems, List<Object> newItems) {
    super(oldItems, newItems);
  }

  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    final ContactInfo oldContact = (ContactInfo) oldItems.get(oldItemPosition);
    final ContactInfo newContact = (ContactInfo) newItems.get(newItemPosition);
    // Identity follows whatever fields ContactInfo includes in hashCode, so two contacts with
    // equal hashes are treated as one entry.
    return oldContact.hashCode() == newContact.hashCode();
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    final ContactInfo oldContact = (ContactInfo) oldItems.get(oldItemPosition);
    final ContactInfo newContact = (ContactInfo) newItems.get(newItemPosition);

    String oldName = oldContact.getDisplayName();
    String newName = newContact.getDisplayName();

    // Equal names, or both null, mean unchanged. A null on one side only means changed.
    return (oldName != null && newName != null
        && oldName.equals(newName))
        || (oldName == null && newName == null);
  }
}
