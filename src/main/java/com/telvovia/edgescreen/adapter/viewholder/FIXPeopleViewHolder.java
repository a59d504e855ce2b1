/*
 * Shows one contact cell: the contact's photo, or a colored letter tile when it has none, above
 * the display name. A contact whose name is missing is drawn as an add placeholder instead.
 * bindPrimary tags the item view with its item, and bindSecondary fills the views from a
 * ContactInfo. Both click and long click on the whole cell are forwarded with the current
 * position.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.OnItemLongClickListener;
import com.telvovia.edgescreen.adapter.base.ItemViewHolder;
import com.telvovia.edgescreen.model.contact.ContactInfo;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.util.ImageLoader;

public class FIXPeopleViewHolder extends ItemViewHolder {
    @BindView(R.id.imgIcon)
    public ImageView mImageIcon;

    @BindView(R.id.tvDesc)
    public TextView mTvName;

    public FIXPeopleViewHolder(Context context, View itemView) {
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
                    listener.onItemClick(getPosition(), FIXPeopleViewHolder.this);
                }
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null && isPositionValid()) {
                    listener.onItemLongClick(getPosition(), FIXPeopleViewHolder.this);
                }
                // Returning false leaves the long press unconsumed, so a normal click can still
                // follow on release.
                return false;
            }
        });
    }

    @Override
    public void bindSecondary(Object item) {
        // An item that is not a ContactInfo leaves the views as they were.
        if (item instanceof ContactInfo) {
            ContactInfo contactInfo = (ContactInfo) item;
            // Both branches set the image, scale type, background and name visibility. The holder
            // is reused, so any of these left unset would keep the previous contact's value.
            if (!contactInfo.isNameMissing()) {
                // Clearing the background undoes the add background that the missing-name branch
                // may have set on this reused view.
                mImageIcon.setBackground(null);
                if (contactInfo.hasPhotoUri()) {
                    // getPhotoUri() is parsed as the image URI here.
                    ImageLoader.loadImage(context,
                            Uri.parse(contactInfo.getPhotoUri()), mImageIcon);
                } else {
                    // no photo: draw the first letter on a color derived from the text
                    TextDrawable drawable = TextDrawable.builder()
                            .buildRect("" + contactInfo.getDisplayName().charAt(0),
                                    AppUtils.getMaterialColor(contactInfo.getDisplayName()));
                    // getDisplayName() must be non-empty here, because its first character is taken for
                    // the letter.
                    mImageIcon.setImageDrawable(drawable);
                }
                // FIT_CENTER scales the photo or tile to the icon's bounds. The placeholder below
                // uses CENTER_INSIDE, which only scales down, so the small add icon is never
                // enlarged.
                mImageIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                mTvName.setVisibility(View.VISIBLE);
                mTvName.setText(contactInfo.getDisplayName());
            } else {
                mImageIcon.setImageResource(R.drawable.ic_add);
                mImageIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                mImageIcon.setBackgroundResource(R.drawable.background_add_app);
                // INVISIBLE rather than GONE keeps the name's space, so the cell layout does not
                // shift for placeholders.
                mTvName.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void bindPrimary(Object item) {
        itemView.setTag(item);
    }
}
