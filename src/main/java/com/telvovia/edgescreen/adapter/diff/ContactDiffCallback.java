package com.telvovia.edgescreen.adapter.diff;

import com.telvovia.edgescreen.model.contact.ContactInfo;

import java.util.List;

/**
 * Both lists must hold only ContactInfo objects, or the casts below throw ClassCastException.
 */
public class ContactDiffCallback extends BaseDiffCallback {

  public ContactDiffCallback(List<Object> oldItems, List<Object> newItems) {
    super(oldItems, newItems);
  }

  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    final ContactInfo oldContact = (ContactInfo) oldItems.get(oldItemPosition);
    final ContactInfo newContact = (ContactInfo) newItems.get(newItemPosition);
    // Any two entries with equal hash codes are treated as the same row.
    return oldContact.hashCode() == newContact.hashCode();
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    final ContactInfo oldContact = (ContactInfo) oldItems.get(oldItemPosition);
    final ContactInfo newContact = (ContactInfo) newItems.get(newItemPosition);

    String oldEmail = oldContact.getEmail();
    String newEmail = newContact.getEmail();

    // Equal emails, or both null, mean unchanged. A null on one side only means changed.
    return (oldEmail != null && newEmail != null
        && oldEmail.equals(newEmail))
        || (oldEmail == null && newEmail == null);
  }
}
