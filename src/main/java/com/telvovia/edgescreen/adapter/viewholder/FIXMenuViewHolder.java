/*
 * Shows a DisplayItem as a menu row with an icon drawable and a name, and forwards row taps with
 * the holder's position to the click listener. bindPrimary keeps the item in the view's tag and
 * bindSecondary fills the views. Long presses are ignored.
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
import com.telvovia.edgescreen.model.display.DisplayItem;

public class FIXMenuViewHolder extends ItemViewHolder {
    @BindView(R.id.menuTitle) TextView mTvTitle;
    @BindView(R.id.menuIcon) ImageView mImageIcon;

    public FIXMenuViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener or an invalid position makes the tap do nothing.
                if (listener != null && FIXMenuViewHolder.this.isPositionValid()) {
                    listener.onItemClick(FIXMenuViewHolder.this.getPosition(), FIXMenuViewHolder.this);
                }
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
    }

    @Override
    public void bindSecondary(Object item) {
        if (item instanceof DisplayItem) {
            DisplayItem displayItem = (DisplayItem) item;
            // getIcon supplies a Drawable object, not a resource id, so it is set with
            // setImageDrawable. Items of other types leave both views unchanged.
            this.mImageIcon.setImageDrawable(displayItem.getIcon());
            this.mTvTitle.setText(displayItem.getName());
        }
    }

    @Override
    public void bindPrimary(Object item) {
        this.itemView.setTag(item);
    }
}
