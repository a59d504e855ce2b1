package com.telvovia.edgescreen.adapter.viewholder;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.OnItemLongClickListener;
import com.telvovia.edgescreen.adapter.base.ItemViewHolder;
import com.telvovia.edgescreen.model.calendar.CalendarEvent;

import java.text.SimpleDateFormat;

/**
 * Card for one CalendarEvent; location and notes sections collapse when empty.
 */
public class FIXEventViewHolder extends ItemViewHolder {
    @BindView(R.id.locationLayout) View mLocationLayout;
    @BindView(R.id.noteLayout) View mNoteLayout;
    @BindView(R.id.timeLayout) View mTimeLayout;
    @BindView(R.id.eventColor) View mEventColor;
    @BindView(R.id.eventCard) CardView mEventCardView;
    @BindView(R.id.tvLocation) TextView mTvLocation;
    @BindView(R.id.tvTitle) TextView mTvTitle;
    @BindView(R.id.tvDesc) TextView mTvDesc;
    @BindView(R.id.tvDuration) TextView mTvDuration;

    public FIXEventViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Uses the default locale and time zone. hh is the 12-hour clock, so 13:05 formats as 01:05.
     */
    private String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(Long.valueOf(time));
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && FIXEventViewHolder.this.isPositionValid()) {
                    listener.onItemClick(FIXEventViewHolder.this.getPosition(), FIXEventViewHolder.this);
                }
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
    }

    @Override
    public void bindSecondary(Object item) {
        if (item instanceof CalendarEvent) {
            CalendarEvent itemTag = (CalendarEvent) item;

            int color = itemTag.getColor();
            // Zero counts as no color and leaves the current background unchanged.
            if (color != 0) {
                mEventColor.setBackgroundColor(color);
            }

            String location = itemTag.getLocation();
            // Null and empty both hide the section; GONE also removes its space.
            if (location == null || location.isEmpty()) {
                mLocationLayout.setVisibility(View.GONE);
            } else {
                mLocationLayout.setVisibility(View.VISIBLE);
                mTvLocation.setText(itemTag.getLocation());
            }

            String accent;
            // All-day events show a fixed label instead of times.
            if (itemTag.isAllDay()) {
                this.mTvDuration.setText("All Day");
            } else {
                TextView mTvDuration = this.mTvDuration;
                String format = "%s - %s";
                Object[] objArr = new Object[2];

                // Both ends share one pattern, so 09:00 to 10:30 reads "09:00 - 10:30" with no
                // date.
                objArr[0] = formatTime(itemTag.getStartTime(), "hh:mm");
                objArr[1] = formatTime(itemTag.getEndTime(), "hh:mm");
                mTvDuration.setText(String.format(format, objArr));
            }

            this.mTvTitle.setText(itemTag.getTitle());

            accent = itemTag.getDescription();
            // The notes section hides the same way for a null or empty description.
            if (accent == null || accent.isEmpty()) {
                this.mNoteLayout.setVisibility(View.GONE);
            } else {
                this.mNoteLayout.setVisibility(View.VISIBLE);
                this.mTvDesc.setText(itemTag.getDescription());
            }
        }
    }

    @Override
    public void bindPrimary(Object item) {
        // The item is kept as the card's view tag.
        this.itemView.setTag(item);
    }
}
