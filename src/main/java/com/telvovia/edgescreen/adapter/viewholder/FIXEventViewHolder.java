/*
 * Renders a CalendarEvent card with a colour strip, optional location and note sections, a time
 * range or all-day label, and the title. bindPrimary puts the event in the item view's tag and
 * bindSecondary fills the views. A tap anywhere on the row goes to the click listener when the
 * position is valid, and long presses are ignored.
 */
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
     * Builds a new SimpleDateFormat on each call, in the default locale and time zone, and formats
     * the epoch-millisecond value. For example, 14:05 local time becomes 02:05 with the pattern
     * hh:mm.
     */
    private String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(time);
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
            CalendarEvent event = (CalendarEvent) item;

            int color = event.getColor();
            // A colour of 0 leaves the strip's background as it was.
            if (color != 0) {
                mEventColor.setBackgroundColor(color);
            }

            String location = event.getLocation();
            // Null and empty locations both hide the whole location section with GONE, so it takes
            // no space in the card.
            if (location == null || location.isEmpty()) {
                mLocationLayout.setVisibility(View.GONE);
            } else {
                mLocationLayout.setVisibility(View.VISIBLE);
                mTvLocation.setText(event.getLocation());
            }

            if (event.isAllDay()) {
                this.mTvDuration.setText("All Day");
            } else {
                // A start of 09:30 and an end of 11:00 show as "09:30 - 11:00".
                this.mTvDuration.setText(String.format("%s - %s",
                        formatTime(event.getStartTime(), "hh:mm"), formatTime(event.getEndTime(), "hh:mm")));
            }

            this.mTvTitle.setText(event.getTitle());

            String description = event.getDescription();
            // The note section follows the same rule as location: it is hidden with GONE when the
            // description is null or empty.
            if (description == null || description.isEmpty()) {
                this.mNoteLayout.setVisibility(View.GONE);
            } else {
                this.mNoteLayout.setVisibility(View.VISIBLE);
                this.mTvDesc.setText(event.getDescription());
            }
        }
    }

    @Override
    public void bindPrimary(Object item) {
        this.itemView.setTag(item);
    }
}
