/*
 * Shows one edge panel entry in a reorderable settings list: a thumbnail, a title, an active
 * checkbox and an edit label. bindPrimary stores the EdgeItem in itemView's tag, and getItem reads
 * it back. The checkbox listener writes the checked state straight into that item, and a tap on
 * the row goes to the OnItemClickListener with the adapter position. Reordering does not use
 * platform drag and drop: a long press passes the holder to the ViewHolderDragStarter given to the
 * constructor.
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
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.OnItemLongClickListener;
import com.telvovia.edgescreen.adapter.base.DraggableViewHolder;
import com.telvovia.edgescreen.adapter.helper.ItemStateListener;
import com.telvovia.edgescreen.adapter.helper.ViewHolderDragStarter;
import com.telvovia.edgescreen.model.edge.EdgeItem;

public class SDEdgeInfoViewHolder extends DraggableViewHolder implements ItemStateListener {

    @BindView(R.id.imgThumb)
    ImageView mImgThumb;

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.cboEdge)
    CheckBox mCheckBox;

    @BindView(R.id.tvEdit)
    TextView mTvEdit;


    public SDEdgeInfoViewHolder(Context context, View itemView, ViewHolderDragStarter callback) {
        super(context, itemView, callback);
        // The four @BindView fields are null until this call returns.
        ButterKnife.bind(this, itemView);

    }

    /**
     * Returns whatever bindPrimary last stored, as an Object. View.getTag gives null before any
     * tag is set, and the checkbox listener casts the result to EdgeItem.
     */
    public Object getItem() {
        return itemView.getTag();
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener clickListener) {
        // setChecked in bindSecondary also fires this listener. The write goes to the tag's item,
        // so the tag must already hold this row's EdgeItem or another item changes.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
               ((EdgeItem) getItem()).setActive(isChecked);
            }
        });
        // A tap anywhere on the row outside the checkbox reaches this listener. It does nothing
        // when no listener was given or while isPositionValid() is false.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null && isPositionValid()) {
                    // The position is read at tap time, so it reflects any reordering done since
                    // binding.
                    int position = getAdapterPosition();
                    clickListener.onItemClick(position, SDEdgeInfoViewHolder.this);
                }
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {

    }

    @Override
    public void bindActions() {
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // callback is the ViewHolderDragStarter handed to the constructor. Returning false
                // leaves the long click unconsumed.
                callback.onStartDrag(SDEdgeInfoViewHolder.this);
                return false;
            }
        });
    }

    @Override
    public void bindSecondary(Object item) {
        if (item instanceof EdgeItem) {
            EdgeItem edgeInfo = (EdgeItem) item;
            // Glide loads the icon resource, crops it to fill the thumbnail, and with
            // DiskCacheStrategy.RESULT keeps the transformed image on disk rather than the source.
            Glide.with(context)
                    .load(edgeInfo.getIconRes())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(mImgThumb);
            mTvTitle.setText(edgeInfo.getLabel());
            // Example: if the box shows unchecked and isActive() is true, setChecked(true) fires
            // the listener, which calls setActive(true) on the tagged item. With the tag already
            // set to this edgeInfo, that write changes nothing.
            mCheckBox.setChecked(edgeInfo.isActive());
            // The edit label follows isEnabled, not isActive. INVISIBLE keeps its space, so the
            // row layout stays the same either way.
            if (edgeInfo.isEnabled()) {
                mTvEdit.setVisibility(View.VISIBLE);
            } else {
                mTvEdit.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void bindPrimary(Object item) {
        // This must run before bindSecondary for the same item, because bindSecondary's setChecked
        // can fire the listener that writes into this tag.
        itemView.setTag(item);
    }

    @Override
    public void onItemSelected() {

    }

    @Override
    public void onItemClear() {

    }

}
