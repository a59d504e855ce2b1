/*
 * Shows one shortcut as an icon on a round badge filled with the shortcut's own color, or as an
 * empty add slot when the shortcut is invalid. bindSecondary chooses between the two looks, and
 * bindPrimary tags the item view with its item. Clicks on the whole cell go to an
 * OnItemClickListener with the current position, and long clicks are not wired.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.OnItemLongClickListener;
import com.telvovia.edgescreen.adapter.base.ItemViewHolder;
import com.telvovia.edgescreen.shortcuts.Shortcut;

public class FIXSoftKeyViewHolder extends ItemViewHolder {
    @BindView(R.id.imgIcon)
    ImageView mImgIcon;

    @BindView(R.id.tvDesc)
    TextView mTvTitle;

    public FIXSoftKeyViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click is dropped when no listener is set or isPositionValid() is false.
                if (listener != null && isPositionValid()) {
                    listener.onItemClick(getPosition(), FIXSoftKeyViewHolder.this);
                }
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {

    }

    @Override
    public void bindSecondary(Object item) {
        if (item instanceof Shortcut) {
            Shortcut shortcut = (Shortcut) item;
            // Each branch sets the image, the background and the title visibility. The holder is
            // reused, so anything left alone would keep the previous shortcut's look.
            if (shortcut.isInvalid()) {
                // The image is cleared so only the add background shows. The title keeps its old
                // text but is hidden and still takes its space.
                mImgIcon.setImageDrawable(null);
                mImgIcon.setBackgroundResource(R.drawable.background_add_app);
                mTvTitle.setVisibility(View.INVISIBLE);
            } else {
                // A new oval is built per bind, so no two cells share one drawable whose setColor
                // would change both.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.OVAL);
                // getColor() is used directly as the fill color value.
                gradientDrawable.setColor(shortcut.getColor());
                mImgIcon.setBackgroundDrawable(gradientDrawable);
                mImgIcon.setImageDrawable(shortcut.getIcon());
                mTvTitle.setText(shortcut.getLabel());
                mTvTitle.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void bindPrimary(Object item) {
        itemView.setTag(item);
    }
}
