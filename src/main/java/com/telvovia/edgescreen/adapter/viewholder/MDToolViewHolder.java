/*
 * Shows one tool toggle in an editable list row with a remove button, and starts a drag on first
 * touch. bindPrimary tags the draggable view with the Toggle, and bindSecondary shows its icon,
 * label and remove button or hides them. setOnItemClickListener sends remove taps to the adapter
 * with the current adapter position. The drag listener is used with its default settings.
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
import com.telvovia.edgescreen.data.tool.Toggle;

public class MDToolViewHolder extends ExtendedActionViewHolder {

    @BindView(R.id.dragableView)
    View mDragableView;

    @BindView(R.id.btnAppRemove)
    View mBtnRemove;

    @BindView(R.id.imgIcon)
    ImageView mImageIcon;

    @BindView(R.id.tvDesc)
    TextView mTvToolTitle;

    public MDToolViewHolder(Context context, View itemView) {
        super(context, itemView);
        // The four @BindView fields are null until this completes.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // The listener is attached to the remove button only; the rest of the row reports no
        // click.
        mBtnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No-op without a listener or while isPositionValid() is false.
                if (listener != null && isPositionValid()) {
                    // The position is taken at click time, so moves or removals since binding are
                    // accounted for.
                    int position = getAdapterPosition();
                    listener.onItemClick(position, MDToolViewHolder.this);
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
            public boolean onTouch(View v, MotionEvent event) {
                // The drag begins on ACTION_DOWN with no long press. Returning true consumes the
                // down event, and all other events return false so the view handles them itself.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ClipData data = ClipData.newPlainText("", "");
                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                    v.startDrag(data, shadowBuilder, v, 0);
                    // INVISIBLE keeps the row's space while the shadow is dragged.
                    v.setVisibility(View.INVISIBLE);
                    return true;
                } else {
                    return false;
                }
            }
        });
        // setAcceptMove is not called on this listener, unlike in MDToolSettingViewHolder.
        mDragableView.setOnDragListener(new DragDropListener()
        );
    }

    @Override
    public void bindSecondary(Object item) {
        if (item instanceof Toggle) {
            Toggle toggle = (Toggle) item;
            if (!toggle.isIncomplete()) {
                mImageIcon.setImageDrawable(toggle.getIcon());
                mTvToolTitle.setText(toggle.getLabel());
                // The remove button is shown only for a complete toggle, so an incomplete row
                // offers nothing to remove.
                mBtnRemove.setVisibility(View.VISIBLE);
                mTvToolTitle.setVisibility(View.VISIBLE);
            } else {
                // Clearing the image keeps a recycled row from showing the previous toggle's icon.
                mImageIcon.setImageDrawable(null);
                mBtnRemove.setVisibility(View.INVISIBLE);
                mTvToolTitle.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void bindPrimary(Object item) {
        // The drop side reads the Toggle from this tag.
        mDragableView.setTag(item);
    }

}
