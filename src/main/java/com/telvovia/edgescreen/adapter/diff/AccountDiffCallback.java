package com.telvovia.edgescreen.adapter.diff;

import com.telvovia.edgescreen.model.contact.ContactInfo;

import java.util.List;

/**
 * Both lists must hold only ContactInfo objects, or the casts below throw ClassCastException.
 */
public class AccountDiffCallback extends BaseDiffCallback {

  public AccountDiffCallback(List<Object> oldItems, List<Object> newItems) {
    super(oldItems, newItems);
  }

  @Override
  public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
    final ContactInfo oldBadge = (ContactInfo) oldItems.get(oldItemPosition);
    final ContactInfo newBadge = (ContactInfo) newItems.get(newItemPosition);
    // Any two entries with equal hash codes are treated as the same row.
    return oldBadge.hashCode() == newBadge.hashCode();
  }

  @Override
  public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
    final ContactInfo oldBadge = (ContactInfo) oldItems.get(oldItemPosition);
    final ContactInfo newBadge = (ContactInfo) newItems.get(newItemPosition);

    String oldBadgeEmail = oldBadge.getDisplayName();
    String newBadgeEmail = newBadge.getDisplayName();

    // Equal names, or both null, mean unchanged. A null on one side only means changed.
    return (oldBadgeEmail != null && newBadgeEmail != null
        && oldBadgeEmail.equals(newBadgeEmail))
        || (oldBadgeEmail == null && newBadgeEmail == null);
  }
}
