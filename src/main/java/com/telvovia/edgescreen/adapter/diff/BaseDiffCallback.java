/*
 * Holds the old and new lists for one DiffUtil pass and reports their sizes; subclasses supply the
 * comparisons.
 */
package com.telvovia.edgescreen.adapter.diff;

import android.support.v7.util.DiffUtil;

import java.util.List;

public abstract class BaseDiffCallback extends DiffUtil.Callback {

    protected final List<Object> oldItems;
    protected final List<Object> newItems;

    /**
     * Keeps the references as given, so neither list may change until DiffUtil.calculateDiff
     * returns.
     */
    protected BaseDiffCallback(List<Object> oldItems, List<Object> newItems) {
        this.oldItems = oldItems;
        this.newItems = newItems;
    }

    @Override
    public int getOldListSize() {
        return oldItems.size();
    }

    @Override
    public int getNewListSize() {
        return newItems.size();
    }
}
