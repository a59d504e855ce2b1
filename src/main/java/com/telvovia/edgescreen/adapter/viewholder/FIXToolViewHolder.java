/*
 * Shows one toggle tool and keeps it current as its state changes. Each holder registers with the
 * ToolSetup singleton when constructed and then receives every state change. bindSecondary records
 * the Toggle being shown, and onStateChanged uses it to match changes by toggle id and pass them
 * to applyStatus. Incomplete toggles are drawn as an add-tool placeholder.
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
import com.telvovia.edgescreen.manager.ToolSetup;
import com.telvovia.edgescreen.data.tool.Toggle;

public class FIXToolViewHolder extends ItemViewHolder implements ToolSetup.ToolStateListener {
    @BindView(R.id.imgIcon)
    ImageView mImageIcon;

    @BindView(R.id.tvDesc)
    TextView mTvToolTitle;

    /**
     * The toggle last bound. It is null until the first bindSecondary with a Toggle, and
     * onStateChanged reads it to filter changes.
     */
    private Toggle tool;

    public FIXToolViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
        // Registration happens before any toggle is bound, which is why onStateChanged must cope
        // with tool being null.
        ToolSetup.getInstance().addStateListener(this);
    }

    // states 0 and 1 switch enabled/disabled; any other state selects a level icon
    private void applyStatus(final int status) {
        if (status == 0 || status == 1) {
            // State 0 enables both views and state 1 disables them; for example, status 1 gives
            // setEnabled(false).
            mTvToolTitle.setEnabled(status == 0);
            mImageIcon.setEnabled(status == 0);
        } else {
            // Any other status, say 3, replaces the icon with tool.iconForLevel(3) and leaves the
            // enabled flags as they were.
            mImageIcon.setImageDrawable(tool.iconForLevel(status));
        }
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null && isPositionValid()) {
                    listener.onItemClick(getPosition(), FIXToolViewHolder.this);
                }
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(final OnItemLongClickListener listener) {
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The listener is called whenever one is set, with whatever getPosition() returns.
                if (listener != null) {
                    listener.onItemLongClick(getPosition(), FIXToolViewHolder.this);
                }
                // Consumed, so no click follows on release.
                return true;
            }
        });
    }

    @Override
    public void onStateChanged(int id, int status) {
        // Every registered holder receives each change; only the holder showing that toggle id
        // reacts, and one not bound yet has no tool.
        if (tool != null && tool.getToggleId() == id) {
            applyStatus(status);
        }
    }

    @Override
    public void bindSecondary(Object item) {
        if (item instanceof Toggle) {
            tool = (Toggle) item;
            // An incomplete toggle still becomes tool, so state changes matching its id still
            // reach applyStatus.
            if (!tool.isIncomplete()) {
                mImageIcon.setImageDrawable(tool.getIcon());
                mTvToolTitle.setText(tool.getLabel());
                mTvToolTitle.setVisibility(View.VISIBLE);
                // This runs after the base icon is set, so a level state can replace that icon
                // with its level icon.
                applyStatus(tool.getState());
            } else {
                mImageIcon.setImageResource(R.drawable.ic_add_tool);
                mTvToolTitle.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void bindPrimary(Object item) {
        itemView.setTag(item);
    }
}
