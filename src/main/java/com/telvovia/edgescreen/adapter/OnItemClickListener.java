/*
 * Callback for a tap on a row, given its position and its holder.
 */
package com.telvovia.edgescreen.adapter;

import android.support.v7.widget.RecyclerView;

public interface OnItemClickListener {

    void onItemClick(int pos, RecyclerView.ViewHolder holder);

}
