/*
 * Handles drop events for items dragged within or between RecyclerViews whose adapters are
 * BaseListAdapter. A drop on a view with id dragableView finds the dragged item and the target
 * item by their view tags in copies of the adapters' lists. It then swaps the two items in the
 * same list, or moves the dragged item into the target list, and writes the copies back with
 * setItems. Until a drop is seen, every event makes the dragged view visible again.
 */
package com.telvovia.edgescreen.adapter.helper;

import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.View;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DragDropListener implements View.OnDragListener {

  /**
   * There is one flag per listener instance, so every view sharing this instance sees the same
   * drop state.
   */
  private boolean dropped = false;
  /**
   * When false, drops onto a different list leave both lists untouched, while swaps within the
   * same list still happen.
   */
  private boolean acceptMove = true;

  public void setAcceptMove(boolean acceptMove) {
    this.acceptMove = acceptMove;
  }

  @Override
  public boolean onDrag(View view, DragEvent event) {
    // Each drag starts with no drop, so the visibility restore below runs again.
    if (event.getAction() == DragEvent.ACTION_DRAG_STARTED) {
      dropped = false;
    }
    if (event.getAction() == DragEvent.ACTION_DROP) {
      // Stays true until the next drag starts, so the visibility restore below no longer runs.
      dropped = true;
      View draggedView = (View) event.getLocalState();
      if (view.getId() == R.id.dragableView) {
        RecyclerView target = (RecyclerView) view.getParent();
        BaseListAdapter toAdapter = (BaseListAdapter) target.getAdapter();

        List<Object> toList = new ArrayList<>();
        toList.addAll(toAdapter.getItems());

        // This is -1 when the tag is not among the target items, and the move branch then appends
        // instead of replacing.
        int indexOfTheCurrentView = toList.indexOf(view.getTag());

        if (draggedView != null) {
          RecyclerView start = (RecyclerView) draggedView.getParent();
          BaseListAdapter fromAdapter = (BaseListAdapter) start.getAdapter();

          List<Object> fromList = new ArrayList<>();
          fromList.addAll(fromAdapter.getItems());

          Object tagView = draggedView.getTag();
          int indexView = fromList.indexOf(tagView);

          if (start == target) {
            if (indexOfTheCurrentView >= 0) {
              // In the same list the dragged and target items trade places, so dragging A onto C
              // in [A,B,C] gives [C,B,A].
              Collections.swap(fromList, indexView, indexOfTheCurrentView);
              fromAdapter.setItems(fromList);
            }
          } else {
            if (acceptMove) {
              fromList.remove(indexView);
              fromAdapter.setItems(fromList);

              if (indexOfTheCurrentView >= 0) {
                // The item that was in the target slot is overwritten, not moved back to the
                // source list. Dropping A from [A,B] onto Y in [X,Y] gives [B] and [X,A].
                toList.set(indexOfTheCurrentView, tagView);
                toAdapter.setItems(toList);
              } else {
                toList.add(tagView);
                toAdapter.setItems(toList);
              }
            }
          }
        }
      }
    }

    if (!dropped && event.getLocalState() != null) {
      ((View) event.getLocalState()).setVisibility(View.VISIBLE);
    }

    // Returning true for every event, ACTION_DRAG_STARTED included, keeps this view receiving the
    // rest of the drag's events.
    return true;
  }
}
