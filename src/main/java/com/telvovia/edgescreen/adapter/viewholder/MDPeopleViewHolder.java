/*
 * Shows one contact in an editable list row that has a remove button and starts a drag on first
 * touch. bindPrimary tags the draggable view with the ContactInfo, and bindSecondary draws its
 * photo or letter avatar, name and remove button. setOnItemClickListener routes remove taps to the
 * adapter with the current adapter position. Unlike MDContactViewHolder, dragging needs no long
 * press, and the drag listener keeps its default settings.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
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
import com.telvovia.edgescreen.model.contact.ContactInfo;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.util.ImageLoader;

public class MDPeopleViewHolder extends ExtendedActionViewHolder {

    @BindView(R.id.dragableView)
    View mDragableView;

    @BindView(R.id.btnAppRemove)
    View mBtnRemove;

    @BindView(R.id.imgIcon)
    ImageView mImageIcon;

    @BindView(R.id.tvDesc)
    TextView mTvName;

    public MDPeopleViewHolder(Context context, View itemView) {
        super(context, itemView);
        // The @BindView fields, including the remove button, are null until this call completes.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // Only the remove button gets a click listener; a tap elsewhere in the row reports
        // nothing.
        mBtnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks are ignored without a listener or while isPositionValid() is false.
                if (listener != null && isPositionValid()) {
                    // The position is read at click time rather than at bind time, so moves or
                    // removals made since binding are reflected.
                    int position = getAdapterPosition();
                    listener.onItemClick(position, MDPeopleViewHolder.this);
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
                // The drag starts on the first ACTION_DOWN, without waiting for a long press.
                // Returning true consumes that event, and every other event returns false so it
                // falls through to the view's own touch handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ClipData data = ClipData.newPlainText("", "");
                    View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                    v.startDrag(data, shadowBuilder, v, 0);
                    // INVISIBLE keeps the row's space while its shadow is dragged.
                    v.setVisibility(View.INVISIBLE);
                    return true;
                } else {
                    return false;
                }
            }
        });
        // A plain DragDropListener is used; setAcceptMove is not called here.
        mDragableView.setOnDragListener(new DragDropListener());
    }

    @Override
    public void bindSecondary(Object item) {
        if (item instanceof ContactInfo) {
            ContactInfo contact = (ContactInfo) item;
            if (!contact.isNameMissing()) {
                mImageIcon.setBackground(null);

                // Both branches overwrite the image of a recycled row. The avatar branch uses
                // charAt(0) and so needs a non-empty display name.
                if (contact.hasPhotoUri()) {
                    ImageLoader.loadImage(context, Uri.parse(contact.getPhotoUri()), mImageIcon);
                } else {
                    // Letter avatar tinted by a colour derived from the name
                    com.amulyakhare.textdrawable.TextDrawable textDrawable = com.amulyakhare.textdrawable.TextDrawable.builder().buildRound("" + contact.getDisplayName().charAt(0), AppUtils.getMaterialColor(contact.getDisplayName()));
                    mImageIcon.setImageDrawable(textDrawable);
                }

                mTvName.setText(contact.getDisplayName());
                // The remove button is shown only for a named contact, so an add-slot row offers
                // nothing to remove.
                mBtnRemove.setVisibility(View.VISIBLE);
                mTvName.setVisibility(View.VISIBLE);
            } else {
                // The old drawable is cleared so that only the add-slot background shows on a
                // recycled row.
                mImageIcon.setImageDrawable(null);
                mImageIcon.setBackgroundResource(R.drawable.background_add_app);
                mBtnRemove.setVisibility(View.INVISIBLE);
                mTvName.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void bindPrimary(Object item) {
        // The tag is what the drop side reads from the dragged view.
        mDragableView.setTag(item);
    }

}
