/*
 * Shows one EdgeItem row with a thumbnail, a title, an enable checkbox and an edit link.
 * bindPrimary stores the item in the item view's tag, and the checkbox listener later reads that
 * tag, so the tag must be set before a toggle can reach the item. Toggling the checkbox sets the
 * item active and tells the shared EdgeManager that the list changed. Only a tap on the edit text
 * reaches the click listener, and long presses are ignored.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.OnItemLongClickListener;
import com.telvovia.edgescreen.adapter.base.ItemViewHolder;
import com.telvovia.edgescreen.manager.EdgeManager;
import com.telvovia.edgescreen.model.edge.EdgeItem;

public class FIXEdgeViewHolder extends ItemViewHolder {
    @BindView(R.id.cboEdge) CheckBox mCheckBox;
    @BindView(R.id.imgThumb) ImageView mImgThumb;
    @BindView(R.id.tvEdit) TextView mTvEdit;
    @BindView(R.id.tvTitle) TextView mTvTitle;
    /**
     * Taken from the application singleton when the holder is created, and used for every toggle
     * notification.
     */
    private EdgeManager edgeManager = MvpApp.getInstance().getEdgeManager();

    public FIXEdgeViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps elsewhere on the row are not forwarded, and the tap does nothing when the
                // listener is null or isPositionValid reports false.
                if (listener != null && FIXEdgeViewHolder.this.isPositionValid()) {
                    listener.onItemClick(FIXEdgeViewHolder.this.getPosition(), FIXEdgeViewHolder.this);
                }
            }
        });
        this.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Object itemTag = FIXEdgeViewHolder.this.getItemTag();
                // If the tag is null or not an EdgeItem, for example before bindPrimary has run,
                // the toggle changes nothing.
                if (itemTag instanceof EdgeItem) {
                    ((EdgeItem) itemTag).setActive(isChecked);
                    FIXEdgeViewHolder.this.edgeManager.notifyListUpdated();
                }
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
    }

    public Object getItemTag() {
        return this.itemView.getTag();
    }

    @Override
    public void bindSecondary(Object item) {
        if (item instanceof EdgeItem) {
            EdgeItem edgeItem = (EdgeItem) item;
            Glide.with(this.context).load(edgeItem.getIconRes()).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESULT).into(this.mImgThumb);
            this.mTvTitle.setText(edgeItem.getLabel());
            // The box shows the stored enabled preference, while the edit link's visibility
            // follows isEnabled. If the change listener is already attached, a state change here
            // fires it and writes the value to the item in the tag.
            this.mCheckBox.setChecked(edgeItem.readEnabledPref());
            if (edgeItem.isEnabled()) {
                this.mTvEdit.setVisibility(View.VISIBLE);
            } else {
                this.mTvEdit.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void bindPrimary(Object item) {
        this.itemView.setTag(item);
    }
}
