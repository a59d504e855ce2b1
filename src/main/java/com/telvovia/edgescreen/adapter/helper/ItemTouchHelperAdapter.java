/*
 * Receives item moves and swipe dismissals by adapter position from ItemTouchCallback.
 */
package com.telvovia.edgescreen.adapter.helper;

public interface ItemTouchHelperAdapter {

  boolean onItemMove(int fromPosition, int toPosition);

  void onItemDismiss(int position);
}
