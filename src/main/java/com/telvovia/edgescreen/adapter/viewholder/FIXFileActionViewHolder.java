/*
 * Shows a FileActionItem as a row with a title and an icon resource, and forwards taps on the
 * whole row to the click listener. bindPrimary stores the item in the view's tag. bindSecondary
 * fills the text and image, and items of any other type leave the views unchanged. Long presses
 * are ignored.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.OnItemLongClickListener;
import com.telvovia.edgescreen.adapter.base.ItemViewHolder;
import com.telvovia.edgescreen.model.file.FileActionItem;

public class FIXFileActionViewHolder extends ItemViewHolder {
    @BindView(R.id.btnFileAction) TextView mBtnFileAction;
    @BindView(R.id.imgActionIcon) ImageView mActionIcon;

    public FIXFileActionViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the holder's position and the holder itself. A null
                // listener or an invalid position makes the tap do nothing.
                if (listener != null && FIXFileActionViewHolder.this.isPositionValid()) {
                    listener.onItemClick(FIXFileActionViewHolder.this.getPosition(), FIXFileActionViewHolder.this);
                }
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
    }

    @Override
    public void bindSecondary(Object item) {
        if (item instanceof FileActionItem) {
            FileActionItem fileActionItem = (FileActionItem) item;
            this.mBtnFileAction.setText(fileActionItem.getTitle());
            // getIcon must return a drawable resource id, because it goes straight to
            // setImageResource.
            this.mActionIcon.setImageResource(fileActionItem.getIcon());
        }
    }

    @Override
    public void bindPrimary(Object item) {
        this.itemView.setTag(item);
    }
}
