/*
 * Callback for a long press on a row, given its position and holder.
 */
package com.telvovia.edgescreen.adapter;

import android.support.v7.widget.RecyclerView;

public interface OnItemLongClickListener {

    void onItemLongClick(int pos, RecyclerView.ViewHolder holder);
}
