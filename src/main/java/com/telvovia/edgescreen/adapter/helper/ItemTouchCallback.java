/*
 * Sets up ItemTouchHelper gestures for a RecyclerView and forwards their results to an
 * ItemTouchHelperAdapter. Movement flags depend on the layout manager, and drags between holders
 * of different view types are refused. Swipes fade the item out. View holders that implement
 * ItemStateListener are told when a gesture starts and when their view is cleared.
 */
package com.telvovia.edgescreen.adapter.helper;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class ItemTouchCallback extends ItemTouchHelper.Callback {
    /**
     * Receives moves and swipe dismissals as adapter positions.
     */
    private final ItemTouchHelperAdapter listener;

    /**
     * Both flags start as true, and ItemTouchHelper reads them through isLongPressDragEnabled and
     * isItemViewSwipeEnabled.
     */
    private boolean longPressDragEnabled = true;
    private boolean swipeEnabled = true;

    public ItemTouchCallback(ItemTouchHelperAdapter listener){
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        final int dragFlags;
        final int swipeFlags;

        // Grid must be checked first because GridLayoutManager extends LinearLayoutManager, so
        // otherwise the linear branch would also match it. Any other layout manager fails the cast
        // below.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
          // up | down | left | right
          dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
          swipeFlags = 0;
        } else {
          int orientation = ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation();
          // horizontal lists drag start | end, vertical lists up | down; swiping is always start | end
          dragFlags = orientation == LinearLayoutManager.HORIZONTAL
                  ? ItemTouchHelper.START | ItemTouchHelper.END : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
          swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        }

        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        //Only allow drag items in the same type
        if (viewHolder.getItemViewType() != target.getItemViewType()) {
            // Refusing the move keeps the dragged item in place while it is over a holder of
            // another type.
            return false;
        }

        // The boolean returned by onItemMove is ignored, and returning true lets ItemTouchHelper
        // treat the move as done.
        listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // The listener gets the position the holder had at the moment it was swiped.
        listener.onItemDismiss(viewHolder.getAdapterPosition());
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // any state other than idle
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder instanceof ItemStateListener) {
            ((ItemStateListener) viewHolder).onItemSelected();
        }

        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Resets the alpha that onChildDraw lowers during a swipe, so a returned or recycled view
        // is not left faded.
        viewHolder.itemView.setAlpha(1.0f);

        if (viewHolder instanceof ItemStateListener) {
            ((ItemStateListener) viewHolder).onItemClear();
        }
    }

    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // swipe state: fade the item out as it moves away
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls linearly with swipe distance. With a width of 400 and dX of -100 it is 1
            // - 100/400 = 0.75, and dX at the full width gives 0.
            final float alpha = 1 - Math.abs(dX) / viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            // Translation is applied here instead of through super.onChildDraw, which handles only
            // the other states.
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
