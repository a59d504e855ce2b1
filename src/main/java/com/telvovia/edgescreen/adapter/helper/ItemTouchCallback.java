package com.telvovia.edgescreen.adapter.helper;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Maps touch gestures onto an ItemTouchHelperAdapter. Grids drag in four directions and never
 * swipe.
 */
public class ItemTouchCallback extends android.support.v7.widget.a.a_2.a_3 {
    private final ItemTouchHelperAdapter listener;

    private boolean longPressDragEnabled = true;
    private boolean swipeEnabled = true;

    public ItemTouchCallback(ItemTouchHelperAdapter listener){
        this.listener = listener;
    }

    @Override
    public int a(RecyclerView recyclerView, RecyclerView.x viewHolder) {
        final int dragFlags;
        final int swipeFlags;

        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
          // up | down | left | right
          dragFlags = 15;
          swipeFlags = 0;
        } else {
          // Any layout manager that is not a GridLayoutManager must be a LinearLayoutManager, or
          // this cast throws.
          int flags = ((LinearLayoutManager) recyclerView.getLayoutManager()).g();
          // horizontal lists drag start | end, vertical lists up | down; swiping is always start | end
          dragFlags = flags == 0 ? 48 : 3;
          swipeFlags = 48;
        }

        return b(dragFlags, swipeFlags);
    }

    @Override
    public boolean a() {
        return longPressDragEnabled;
    }

    @Override
    public boolean b() {
        return swipeEnabled;
    }

    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.x viewHolder, RecyclerView.x target) {
        //Only allow drag items in the same type
        if (viewHolder.j() != target.j()) {
            return false;
        }

        // The result of onItemMove is ignored, so every move within the same type is reported as
        // accepted.
        listener.onItemMove(viewHolder.g(), target.g());
        return true;
    }

    @Override
    public void a(RecyclerView.x viewHolder, int i) {
        // The int argument is unused, so every direction leads to the same dismiss call.
        listener.onItemDismiss(viewHolder.g());
    }

    @Override
    public void b(RecyclerView.x viewHolder, int actionState) {
        // any state other than idle
        if (actionState != 0 && viewHolder instanceof ItemStateListener) {
            ((ItemStateListener) viewHolder).onItemSelected();
        }

        super.b(viewHolder, actionState);
    }

    @Override
    public void d(RecyclerView recyclerView, RecyclerView.x viewHolder) {
        super.d(recyclerView, viewHolder);
        // Undoes the fade that the swipe branch below applies, so a reused view is not left partly
        // transparent.
        viewHolder.a.setAlpha(1.0f);

        if (viewHolder instanceof ItemStateListener) {
            ((ItemStateListener) viewHolder).onItemClear();
        }
    }

    @Override
    public void a(Canvas canvas, RecyclerView recyclerView, RecyclerView.x viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // swipe state: fade the item out as it moves away
        if (actionState == 1) {
            // Opacity falls linearly with distance. On a 400px-wide item, dX of -100 gives 0.75,
            // and a full width gives 0.
            final float alpha = 1 - Math.abs(dX) / viewHolder.a.getWidth();
            viewHolder.a.setAlpha(alpha);
            // This branch moves the view itself and skips super, so only the horizontal offset is
            // applied.
            viewHolder.a.setTranslationX(dX);
        } else {
            super.a(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
