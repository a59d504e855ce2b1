/*
 * Backs a RecyclerView whose rows can be dragged to reorder and dismissed, over the adapter's own
 * copy of a list with one fixed view type. ViewHolderFactory builds single-drag ActionViewHolders
 * that carry the ViewHolderDragStarter passed to the constructor, along with the current
 * listeners. onItemMove and onItemDismiss, called through ItemTouchHelperAdapter, change the list
 * first and then send the matching notification. setItems replaces the list through a DiffUtil
 * diff when the view type has a diff callback, and through a full refresh when it has none.
 */
package com.telvovia.edgescreen.adapter;

import android.content.Context;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovia.edgescreen.adapter.base.ActionViewHolder;
import com.telvovia.edgescreen.adapter.base.BaseViewHolder;
import com.telvovia.edgescreen.adapter.base.SimpleBaseAdapter;
import com.telvovia.edgescreen.adapter.diff.BaseDiffCallback;
import com.telvovia.edgescreen.adapter.helper.ItemTouchHelperAdapter;
import com.telvovia.edgescreen.adapter.helper.ViewHolderDragStarter;
import com.telvovia.edgescreen.factory.DiffCallbackFactory;
import com.telvovia.edgescreen.factory.ViewHolderFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DraggableAdapter extends SimpleBaseAdapter implements ItemTouchHelperAdapter {

    private List<Object> items = new ArrayList<>();
    private Context context;
    private int viewType;
    private ViewHolderDragStarter dragStarter;

    /**
     * Copies the elements into the adapter's list; dragStarter is kept and handed to every holder
     * created later.
     */
    public DraggableAdapter(Context context, List<Object> items, int viewType, ViewHolderDragStarter dragStarter) {
        this.context = context;
        this.items.addAll(items);
        this.viewType = viewType;
        this.dragStarter = dragStarter;
    }

    /**
     * Returns null when the factory reports -1 for the view type. Listeners and the drag starter
     * are passed with the values they hold now, then bindActions runs on the fully set-up holder.
     */
    public ActionViewHolder createHolder(ViewGroup parent, int viewType) {
        int layout = ViewHolderFactory.getItemLayoutId(viewType);
        if (layout != -1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            ActionViewHolder holder = ViewHolderFactory.createSingleDragViewHolder(viewType, context, view, dragStarter);
            holder.setOnItemClickListener(onItemClickListener);
            holder.setOnItemLongClickListener(onItemLongClickListener);
            holder.bindActions();

            return holder;
        }
        return null;
    }

    @Override
    public List<Object> getItems() {
        return items;
    }

    @Override
    public void onItemDismiss(int position) {
        // Removal comes before notifyItemRemoved so the count RecyclerView reads matches; a
        // position outside the list makes ArrayList.remove throw.
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public void setItems(List items) {
        DiffUtil.DiffResult result = null;
        // The diff reads this.items, so it must run before the list is cleared.
        BaseDiffCallback callback = DiffCallbackFactory.createDiffCallback(viewType, this.items, items);
        if (callback != null) {
            result = DiffUtil.calculateDiff(callback);
        }

        // Without a diff callback for this view type, fall back to a full refresh
        if (result == null) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        } else {
            // The new items must be in the list before dispatchUpdatesTo so that the rows it
            // rebinds read the new data.
            this.items.clear();
            this.items.addAll(items);
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Moves the item by adjacent swaps, shifting the items in between by one. For example,
        // with [A, B, C, D] and a move from 1 to 3, swap(1,2) gives A C B D and swap(2,3) gives A
        // C D B.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        // One move notification covers the whole shift, because the list now matches an item taken
        // from fromPosition and put at toPosition.
        notifyItemMoved(fromPosition, toPosition);
        // Always reports the move as accepted.
        return true;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        Object item = items.get(position);
        viewHolder.bindPrimary(item);
        viewHolder.bindSecondary(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
