/*
 * Plain holder base without bindActions, the type BasicAdapter's factory call returns.
 */
package com.telvovia.edgescreen.adapter.base;

import android.content.Context;
import android.view.View;

public abstract class ItemViewHolder extends BaseViewHolder {

    public ItemViewHolder(Context context, View itemView) {
        super(context, itemView);
    }
}
