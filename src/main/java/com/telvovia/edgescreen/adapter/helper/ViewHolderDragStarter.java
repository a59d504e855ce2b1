/*
 * Callback that receives the view holder for which a drag should begin.
 */
package com.telvovia.edgescreen.adapter.helper;

import android.support.v7.widget.RecyclerView;

public interface ViewHolderDragStarter {

  void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
