/*
 * Shows one installed app as a drag-only grid cell. bindPrimary puts the AppInfo in the draggable
 * view's tag, and bindSecondary draws its icon and label or an empty add-slot. bindActions lets a
 * long press start a platform drag carrying that view, so the drop side reads the app from the
 * tag. Taps are not reported to any listener.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.content.ClipData;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.OnItemLongClickListener;
import com.telvovia.edgescreen.adapter.base.ExtendedActionViewHolder;
import com.telvovia.edgescreen.adapter.helper.DragDropListener;
import com.telvovia.edgescreen.model.app.AppInfo;

public class MDDeviceAppViewHolder extends ExtendedActionViewHolder {

    @BindView(R.id.dragableView)
    View mDragableView;

    @BindView(R.id.imgIcon)
    ImageView mImageIcon;

    @BindView(R.id.tvDesc)
    TextView mTvAppName;

    public MDDeviceAppViewHolder(Context context, View itemView) {
        super(context, itemView);
        // The @BindView fields are null until this binding completes.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {

    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {

    }

    @Override
    public void bindActions() {
        mDragableView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
                // The dragged view is the local state, so a drop handler gets the view and the
                // AppInfo in its tag.
                v.startDrag(ClipData.newPlainText("", ""), myShadow, v, 0);
                // INVISIBLE keeps the cell's layout space while its shadow is dragged, so the grid
                // does not reflow.
                v.setVisibility(View.INVISIBLE);
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        DragDropListener listener = new DragDropListener();
        // A fresh DragDropListener with acceptMove off is attached on every bindActions call.
        listener.setAcceptMove(false);
        mDragableView.setOnDragListener(listener);
    }

    @Override
    public void bindSecondary(Object item) {
        if (item instanceof AppInfo) {
            AppInfo app = (AppInfo) item;
            // An incomplete app is drawn as an add-slot instead of an icon and label.
            if (!app.isIncomplete()) {
                // This clears any add-slot background left on a recycled cell by an earlier
                // incomplete item.
                mImageIcon.setBackground(null);
                mImageIcon.setImageDrawable(app.getIcon());
                mTvAppName.setText(app.getLabel());
                mTvAppName.setVisibility(View.VISIBLE);
            } else {
                // The image is cleared so that a recycled cell shows only the add-slot background,
                // not an old icon.
                mImageIcon.setImageDrawable(null);
                mImageIcon.setBackgroundResource(R.drawable.background_add_app);
                mTvAppName.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void bindPrimary(Object item) {
        // This is the tag the drop side finds on the dragged view; bindSecondary does not set it.
        mDragableView.setTag(item);
    }

}
