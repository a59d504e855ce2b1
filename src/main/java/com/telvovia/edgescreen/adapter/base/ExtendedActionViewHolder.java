/*
 * Action holder base adding nothing to ActionViewHolder beyond a protected constructor.
 */
package com.telvovia.edgescreen.adapter.base;

import android.content.Context;
import android.view.View;

public abstract class ExtendedActionViewHolder extends ActionViewHolder {

    protected ExtendedActionViewHolder(Context context, View itemView) {
        super(context, itemView);
    }
}
