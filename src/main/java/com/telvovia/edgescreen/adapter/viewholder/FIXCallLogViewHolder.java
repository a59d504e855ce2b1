/*
 * Shows one call-log entry. bindSecondary sets the call-type icon, the name or number, the
 * duration and the date from a CallLogEntry's ready-made values. Item clicks go to the listener
 * with the adapter position, and bindPrimary tags the item view with its data. Long presses are
 * not handled.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.OnItemLongClickListener;
import com.telvovia.edgescreen.adapter.base.ItemViewHolder;
import com.telvovia.edgescreen.model.calllog.CallLogEntry;

public class FIXCallLogViewHolder extends ItemViewHolder {

    @BindView(R.id.tvPhoneNumberOrName)
    TextView mTvPhoneNumberOrName;
    @BindView(R.id.tvDate)
    TextView mTvDate;
    @BindView(R.id.imgCallType)
    ImageView mImgCallType;
    @BindView(R.id.tvDuration)
    TextView mTvDuration;

    public FIXCallLogViewHolder(Context context, View itemView) {
        super(context, itemView);
        // Binding must happen here, before any bind call, because the view fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while isPositionValid() is false or no listener is set.
                if (listener != null && isPositionValid()) {
                    listener.onItemClick(getAdapterPosition(), FIXCallLogViewHolder.this);
                }
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {

    }

    @Override
    public void bindSecondary(Object data) {
        // Data of any other type leaves the views showing the previous binding.
        if(data instanceof CallLogEntry)
        {
            CallLogEntry item = (CallLogEntry) data;
            mImgCallType.setImageResource(item.getIconRes());
            mTvPhoneNumberOrName.setText(item.getDisplayName());
            mTvDuration.setText(item.getDurationText());
            mTvDate.setText(item.getFormattedDate());
        }
    }

    @Override
    public void bindPrimary(Object data) {
        // The data is stored on itemView itself, so code that receives this view can read the
        // entry back with getTag.
        itemView.setTag(data);
    }
}
