/*
 * Feeds a RecyclerView from the adapter's own copy of a list, with one view type fixed at
 * construction. ViewHolderFactory builds a fixed ItemViewHolder for each row, and the adapter
 * hands it the current click and long-click listeners. Each bind passes the item at that position
 * to bindPrimary and then to bindSecondary. setItems replaces the list, dispatching a DiffUtil
 * result when DiffCallbackFactory has a callback for the view type and calling
 * notifyDataSetChanged when it does not.
 */
package com.telvovia.edgescreen.adapter;

import android.content.Context;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvovia.edgescreen.adapter.base.BaseViewHolder;
import com.telvovia.edgescreen.adapter.base.ExtendedBaseAdapter;
import com.telvovia.edgescreen.adapter.base.ItemViewHolder;
import com.telvovia.edgescreen.adapter.diff.BaseDiffCallback;
import com.telvovia.edgescreen.factory.DiffCallbackFactory;
import com.telvovia.edgescreen.factory.ViewHolderFactory;

import java.util.ArrayList;
import java.util.List;

public class BasicAdapter extends ExtendedBaseAdapter {

    private List<Object> items = new ArrayList<>();
    private Context context;
    private int viewType;

    /**
     * Copies the elements, so edits to the caller's list stay invisible until setItems; a null
     * list makes addAll throw.
     */
    public BasicAdapter(Context context, List<Object> items, int viewType) {
        this.context = context;
        this.items.addAll(items);
        this.viewType = viewType;
    }

    /**
     * Returns null when the factory reports -1 for the view type. Unlike the action adapters, no
     * bindActions step follows. Listeners are captured now, so a listener set on the adapter later
     * does not reach holders already created.
     */
    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        int layout = ViewHolderFactory.getItemLayoutId(viewType);
        if (layout != -1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            ItemViewHolder holder = ViewHolderFactory.createFixViewHolder(viewType, context, view);
            holder.setOnItemClickListener(onItemClickListener);
            holder.setOnItemLongClickListener(onItemLongClickListener);

            return holder;
        }
        return null;
    }

    @Override
    public List<Object> getItems() {
        return items;
    }

    @Override
    public void setItems(List items) {
        DiffUtil.DiffResult result = null;
        // The callback reads this.items directly, so the diff is calculated before the list is
        // cleared.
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
            // The new items must be in place before dispatchUpdatesTo, since the rebinds it
            // triggers read positions from this list.
            this.items.clear();
            this.items.addAll(items);
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One type for all rows, so createHolder always receives the constructor's viewType.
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
