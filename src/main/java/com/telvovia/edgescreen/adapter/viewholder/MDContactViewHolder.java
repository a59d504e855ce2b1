/*
 * Shows one contact as a drag-only grid cell. The constructor binds the views, and bindPrimary
 * stores the item as the tag of the draggable view. bindSecondary draws either a photo or a round
 * letter avatar with the name, or an empty add-slot. bindActions makes a long press start a
 * platform drag that carries that view as local state. A drop handler reaches the contact only
 * through the view's tag, so bindPrimary must have run for the current item before a drag can
 * begin.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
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

public class MDContactViewHolder extends ExtendedActionViewHolder {

    @BindView(R.id.dragableView)
    View mDragableView;

    @BindView(R.id.imgIcon)
    ImageView mImageIcon;

    @BindView(R.id.tvDesc)
    TextView mTvName;

    public MDContactViewHolder(Context context, View itemView) {
        super(context, itemView);
        // Fills the three @BindView fields. They stay null until this call returns, so nothing in
        // the superclass constructor may use them.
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
                // The clip carries no useful content. The payload is v, passed as local state,
                // together with the tag that bindPrimary set on it. Flags 0 leave out
                // DRAG_FLAG_GLOBAL, so the drag stays inside this window.
                v.startDrag(ClipData.newPlainText("", ""), myShadow, v, 0);
                // INVISIBLE rather than GONE hides the source while its shadow follows the finger
                // but keeps its layout slot, so the neighbouring cells do not shift.
                v.setVisibility(View.INVISIBLE);
                // Returning false reports the long click as not consumed.
                return false;
            }
        });
        DragDropListener listener = new DragDropListener();
        // A new DragDropListener is made on each call and has acceptMove turned off. The holders
        // with a remove button keep the listener's default instead.
        listener.setAcceptMove(false);
        mDragableView.setOnDragListener(listener);
    }

    @Override
    public void bindSecondary(Object item) {
        if (item instanceof ContactInfo) {
            ContactInfo contact = (ContactInfo) item;
            // A contact with a missing name is drawn as an empty add-slot: a background drawable,
            // no image and a hidden name.
            if (!contact.isNameMissing()) {
                mImageIcon.setBackground(null);

                // Both branches replace whatever image a recycled cell still holds. The letter
                // avatar takes charAt(0), which needs a non-empty display name.
                if (contact.hasPhotoUri()) {
                    ImageLoader.loadImage(context, Uri.parse(contact.getPhotoUri()), mImageIcon);
                } else {
                    // Letter avatar tinted by a colour derived from the name
                    com.amulyakhare.textdrawable.TextDrawable textDrawable = com.amulyakhare.textdrawable.TextDrawable.builder().buildRound("" + contact.getDisplayName().charAt(0), AppUtils.getMaterialColor(contact.getDisplayName()));
                    mImageIcon.setImageDrawable(textDrawable);
                }

                mTvName.setText(contact.getDisplayName());
                mTvName.setVisibility(View.VISIBLE);
            } else {
                // Holders are recycled, so the drawable is cleared explicitly; otherwise the
                // previous contact's photo would cover the add-slot background.
                mImageIcon.setImageDrawable(null);
                mImageIcon.setBackgroundResource(R.drawable.background_add_app);
                mTvName.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void bindPrimary(Object item) {
        // The tag goes on the drag view rather than on itemView, because the drag uses that view
        // as its local state.
        mDragableView.setTag(item);
    }

}
