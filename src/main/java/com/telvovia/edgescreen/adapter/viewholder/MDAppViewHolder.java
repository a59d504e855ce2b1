/*
 * Shows one app in an editable list: its icon and label with a remove button, or an add
 * placeholder for an incomplete entry. The row sits on a draggable view. bindActions makes that
 * view start a drag on touch-down and attaches a DragDropListener to it, and bindPrimary tags the
 * same view, not itemView, with the item. Only the remove button forwards clicks.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.content.ClipData;
import android.content.Context;
import android.view.MotionEvent;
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

public class MDAppViewHolder extends ExtendedActionViewHolder {
    @BindView(R.id.dragableView)
    View mDragableView;

    @BindView(R.id.btnAppRemove)
    View mBtnAppRemove;

    @BindView(R.id.imgIcon)
    ImageView mImageIcon;

    @BindView(R.id.tvDesc)
    TextView mTvAppName;

    public MDAppViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // Item clicks come only from the remove button; a tap elsewhere on the row reaches no
        // listener here.
        mBtnAppRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && isPositionValid()) {
                    listener.onItemClick(getPosition(), MDAppViewHolder.this);
                }
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {

    }

    @Override
    public void bindActions() {
        mDragableView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // The view itself is passed as local state, so drag listeners can get it back
                    // from DragEvent.getLocalState(). The empty plain-text ClipData carries no
                    // data.
                    view.startDrag(ClipData.newPlainText("", ""), new View.DragShadowBuilder(view), view, 0);
                    // The source view is hidden while its shadow is dragged, and nothing in this
                    // holder makes it visible again.
                    view.setVisibility(View.INVISIBLE);
                    // Returning true on ACTION_DOWN consumes the touch, so a drag starts at first
                    // contact, with no long press needed.
                    return true;
                }
                return false;
            }
        });

        // The draggable view is both drag source and drop target, with a new listener on each
        // bindActions call.
        DragDropListener dragDropListener = new DragDropListener();
        mDragableView.setOnDragListener(dragDropListener);
    }

    @Override
    public void bindSecondary(Object item) {
        if (item instanceof AppInfo) {
            AppInfo app = (AppInfo) item;
            if (!app.isIncomplete()) {
                mImageIcon.setBackground(null);
                mImageIcon.setImageDrawable(app.getIcon());
                // The label shows getLabel().
                mTvAppName.setText(app.getLabel());
                mBtnAppRemove.setVisibility(View.VISIBLE);
                mTvAppName.setVisibility(View.VISIBLE);
            } else {
                // The placeholder clears the icon and sets the add background. The filled branch
                // clears that background again because the holder is reused.
                mImageIcon.setImageDrawable(null);
                mImageIcon.setBackgroundResource(R.drawable.background_add_app);
                // INVISIBLE keeps the space of the remove button and the name, so the layout does
                // not shift for placeholder rows.
                mBtnAppRemove.setVisibility(View.INVISIBLE);
                mTvAppName.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void bindPrimary(Object item) {
        mDragableView.setTag(item);
    }
}
