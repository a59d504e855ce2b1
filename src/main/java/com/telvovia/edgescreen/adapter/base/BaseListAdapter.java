/*
 * Common base for the list adapters. It declares getItems and setItems for reading and replacing
 * the data. It also stores the click and long-click listeners that subclasses hand to each holder
 * when they create it.
 */
package com.telvovia.edgescreen.adapter.base;

import android.support.v7.widget.RecyclerView;

import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.OnItemLongClickListener;

import java.util.List;

public abstract class BaseListAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Refers to this adapter; it is set once in the constructor.
     */
    protected BaseListAdapter self;

    protected OnItemClickListener onItemClickListener;
    protected OnItemLongClickListener onItemLongClickListener;

    public BaseListAdapter() {
        self = this;
    }

    public abstract List<Object> getItems();

    public abstract void setItems(List<Object> items);

    /**
     * Only the field is stored; holders that already exist keep the listener they were given.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }
}
