/*
 * Shows one tool toggle as a drag-only grid cell. bindPrimary stores the Toggle in the draggable
 * view's tag, and bindSecondary shows its icon and label or blanks both. bindActions lets a long
 * press start a platform drag whose local state is that tagged view. Taps are not forwarded to any
 * listener.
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
import com.telvovia.edgescreen.data.tool.Toggle;

public class MDToolSettingViewHolder extends ExtendedActionViewHolder {

    @BindView(R.id.dragableView)
    View mDragableView;

    @BindView(R.id.imgIcon)
    ImageView mImageIcon;

    @BindView(R.id.tvDesc)
    TextView mTvToolTitle;

    public MDToolSettingViewHolder(Context context, View itemView) {
        super(context, itemView);
        // The bound fields are null before this call.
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
                // The source view travels as local state, so its Toggle tag is available on
                // drop.
                v.startDrag(ClipData.newPlainText("", ""), myShadow, v, 0);
                // INVISIBLE hides the source during the drag but keeps its slot in the layout.
                v.setVisibility(View.INVISIBLE);
                // Returning false marks the long click as not consumed.
                return false;
            }
        });

        DragDropListener listener = new DragDropListener();
        listener.setAcceptMove(false);
        // Each call builds a new listener with acceptMove off, as the other long-press holders do.
        mDragableView.setOnDragListener(listener);
    }

    @Override
    public void bindSecondary(Object item) {
        if (item instanceof Toggle) {
            Toggle toggle = (Toggle) item;
            // An incomplete toggle blanks the icon and hides the title. Unlike the app and contact
            // holders, no add-slot background is set here or cleared.
            if (!toggle.isIncomplete()) {
                mImageIcon.setImageDrawable(toggle.getIcon());
                mTvToolTitle.setText(toggle.getLabel());
                mTvToolTitle.setVisibility(View.VISIBLE);
            } else {
                // Clearing the drawable keeps a recycled cell from showing the previous toggle's
                // icon.
                mImageIcon.setImageDrawable(null);
                mTvToolTitle.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void bindPrimary(Object item) {
        // The drop side finds the Toggle through this tag.
        mDragableView.setTag(item);
    }

}
