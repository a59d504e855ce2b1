/*
 * Base view holder that keeps the Context it was built with and splits binding into two steps. The
 * adapters here call bindPrimary and then bindSecondary with the same item on each bind.
 * Subclasses must also accept click and long-click listeners, which the adapters pass to them when
 * they create the holder.
 */
package com.telvovia.edgescreen.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.OnItemLongClickListener;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    protected Context context;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    public abstract void bindPrimary(Object object);

    public abstract void bindSecondary(Object object);

    /**
     * True unless getAdapterPosition() reports RecyclerView.NO_POSITION.
     */
    protected boolean isPositionValid() {
        return getAdapterPosition() != RecyclerView.NO_POSITION;
    }

    public abstract void setOnItemClickListener(OnItemClickListener listener);

    public abstract void setOnItemLongClickListener(OnItemLongClickListener listener);
}
