/*
 * Shows one contact action as an icon and title from a ContactBadge, on a background picked by the
 * row's adapter position. bindPrimary tags the item view with its item, and bindSecondary fills
 * the views. Clicks on the whole row go to an OnItemClickListener with the current position, and
 * long clicks are not wired.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.OnItemLongClickListener;
import com.telvovia.edgescreen.adapter.base.ItemViewHolder;
import com.telvovia.edgescreen.model.contact.ContactBadge;
import com.telvovia.edgescreen.util.AppUtils;

public class FIXPeopleActionViewHolder extends ItemViewHolder {
    /**
     * The four backgrounds are cycled by position, so their order decides which drawable a row
     * gets.
     */
    private Drawable[] backgrounds = new Drawable[]{
            AppUtils.getDrawable(R.drawable.background_btn_call),
            AppUtils.getDrawable(R.drawable.background_btn_message),
            AppUtils.getDrawable(R.drawable.background_btn_email),
            AppUtils.getDrawable(R.drawable.background_btn_back)
    };

    @BindView(R.id.peopleActionLayout)
    View mRootLayout;

    @BindView(R.id.imgActionIcon)
    ImageView mImgActionIcon;

    @BindView(R.id.tvActionTitle)
    TextView mTvActionTitle;

    public FIXPeopleActionViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // A click is dropped when no listener is set or isPositionValid() is false. The holder
        // itself is passed along so the listener can read its tag or views.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && isPositionValid()) {
                    listener.onItemClick(getPosition(), FIXPeopleActionViewHolder.this);
                }
            }
        });
    }

    /**
     * Left empty, so a long press on this row does nothing here.
     */
    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {

    }

    @Override
    public void bindSecondary(Object item) {
        // An item of any other type leaves the views untouched, so they keep what an earlier bind
        // put there.
        if (item instanceof ContactBadge) {
            ContactBadge contactBadge = (ContactBadge) item;
            int position = getPosition();
            // The position is read at bind time. With four backgrounds, positions 0 to 3 get call,
            // message, email and back, and position 5 gives 5 % 4 = 1, the message background.
            int index = position % backgrounds.length;
            mRootLayout.setBackground(backgrounds[index]);
            mImgActionIcon.setImageDrawable(contactBadge.getIcon());
            mTvActionTitle.setText(contactBadge.getName());
        }
    }

    @Override
    public void bindPrimary(Object item) {
        itemView.setTag(item);
    }
}
