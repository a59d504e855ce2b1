/*
 * Base for holders with extra actions. ActionAdapter and DraggableAdapter call bindActions once,
 * after setting the listeners.
 */
package com.telvovia.edgescreen.adapter.base;

import android.content.Context;
import android.view.View;

public abstract class ActionViewHolder extends BaseViewHolder {

    public ActionViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    public abstract void bindActions();
}
