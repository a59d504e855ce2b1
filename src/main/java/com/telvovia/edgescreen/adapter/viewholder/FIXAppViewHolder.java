/*
 * Shows one app slot. A complete AppInfo gets its icon and label, and an incomplete one gets an
 * add icon with no label. Clicks and long presses go to their listeners with the adapter position.
 * bindPrimary tags the dragableView child with the item, so DragDropListener can find the item in
 * the adapter's list on a drop.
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
import com.telvovia.edgescreen.model.app.AppInfo;

public class FIXAppViewHolder extends ItemViewHolder {

    /**
     * These fields are package-private so that FIXAppViewHolder_ViewBinding, in the same package,
     * can assign them.
     */
    @BindView(R.id.imgIcon)
    ImageView mImageIcon;
    @BindView(R.id.tvDesc)
    TextView mTvAppName;
    @BindView(R.id.dragableView)
    View mDragableView;

    public FIXAppViewHolder(Context context, View view) {
        super(context, view);
        ButterKnife.bind(this, view);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike long presses, plain clicks do not check isPositionValid().
                if (listener != null) {
                    listener.onItemClick(getAdapterPosition(), FIXAppViewHolder.this);
                }
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null && isPositionValid()) {
                    listener.onItemLongClick(getAdapterPosition(), FIXAppViewHolder.this);
                }
                // Returns true even when nothing is reported, so the long press is always
                // consumed.
                return true;
            }
        });
    }

    @Override
    public void bindSecondary(Object data) {
        if (data instanceof AppInfo) {
            AppInfo item = (AppInfo) data;
            if (!item.isIncomplete()) {
                // Clears the add background left by the incomplete branch when a recycled holder
                // shows a real app.
                mImageIcon.setBackground(null);
                mImageIcon.setImageDrawable(item.getIcon());
                mTvAppName.setText(item.getLabel());
                mTvAppName.setVisibility(View.VISIBLE);
            } else {
                mImageIcon.setImageResource(R.drawable.ic_add);
                mImageIcon.setBackgroundResource(R.drawable.background_add_app);
                // INVISIBLE rather than GONE keeps the label's space, so the icon does not shift.
                mTvAppName.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void bindPrimary(Object data) {
        // DragDropListener looks up this tag with indexOf in the adapter's items, so it must equal
        // one of the adapter's items.
        mDragableView.setTag(data);
    }
}
