/*
 * Action holder base that stores a ViewHolderDragStarter in callback for subclasses;
 * DraggableAdapter supplies it through the factory.
 */
package com.telvovia.edgescreen.adapter.base;

import android.content.Context;
import android.view.View;

import com.telvovia.edgescreen.adapter.helper.ViewHolderDragStarter;

public abstract class DraggableViewHolder extends ActionViewHolder {

    protected ViewHolderDragStarter callback;

    protected DraggableViewHolder(Context context, View itemView, ViewHolderDragStarter callback) {
        super(context, itemView);
        this.callback = callback;
    }
}
