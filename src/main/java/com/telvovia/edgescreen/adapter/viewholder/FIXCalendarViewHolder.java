/*
 * Lists one calendar with a checkbox that marks the calendar chosen in app preferences. Checking a
 * box stores that calendar's id and name and notifies the listeners in PlannerListenerRegistry,
 * which every holder joins in its constructor. onDataChanged then checks a holder's box only when
 * its calendar matches the stored id, so the other boxes clear. bindSecondary must run before the
 * checkbox or onDataChanged is used, because both read calendar.
 */
package com.telvovia.edgescreen.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.adapter.OnItemClickListener;
import com.telvovia.edgescreen.adapter.OnItemLongClickListener;
import com.telvovia.edgescreen.adapter.base.ItemViewHolder;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.model.calendar.CalendarInfo;
import com.telvovia.edgescreen.ui.edge_setting_planner.PlannerListener;
import com.telvovia.edgescreen.ui.edge_setting_planner.PlannerListenerRegistry;

public class FIXCalendarViewHolder extends ItemViewHolder implements PlannerListener{

    @BindView(R.id.tvCalendarDisplayName)
    TextView mTvCalendarDisplayName;
    @BindView(R.id.tvAccountName)
    TextView mTvAccountName;
    @BindView(R.id.cboCalendar)
    CheckBox mCboCalendar;

    /**
     * Set by bindSecondary and read by the checkbox listener and by onDataChanged.
     */
    private CalendarInfo calendar;
    /**
     * Taken from the app singleton when the holder is created.
     */
    private AppPreferences prefs = MvpApp.getInstance().getAppPreferences();

    public FIXCalendarViewHolder(Context context, View view) {
        super(context, view);
        ButterKnife.bind(this, view);
        // The holder stays registered for its whole life, since nothing in this class removes it.
        PlannerListenerRegistry.getInstance().addListener(this);
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && isPositionValid()) {
                    listener.onItemClick(getAdapterPosition(), FIXCalendarViewHolder.this);
                }
            }
        });

        mCboCalendar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unchecking stores nothing, so the stored choice stays on the previously chosen
                // calendar.
                if(isChecked)
                {
                    // setChecked(true) from bindSecondary or onDataChanged also lands here if the box
                    // was unchecked. Needs calendar set by bindSecondary.
                    prefs.setInt("PREF_CALENDAR_ID", calendar.getId());
                    prefs.setString("PREF_CALENDAR_NAME", calendar.getName());
                    // Listeners are notified only after both values are stored, so they read the
                    // new id. This holder is notified too, and setChecked(true) on a box that is
                    // already checked raises no new change event.
                    PlannerListenerRegistry.getInstance().notifyListeners();
                }
            }
        });
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {

    }

    @Override
    public void onDataChanged() {
        // Assumes bindSecondary has already set calendar. With nothing stored, the calendar
        // with id 1 shows as checked.
        int calendarId = prefs.getInt("PREF_CALENDAR_ID", 1);
        mCboCalendar.setChecked(calendarId == calendar.getId());
    }

    @Override
    public void bindSecondary(Object data) {
        if (data instanceof CalendarInfo) {
            calendar = (CalendarInfo) data;
            mTvCalendarDisplayName.setText(calendar.getName());
            mTvAccountName.setText(calendar.getAccountName());

            int calendarId = prefs.getInt("PREF_CALENDAR_ID", 1);
            // Follows the same rule as onDataChanged, so a rebound holder shows the stored choice.
            // For example, a stored id of 4 checks only the calendar whose id is 4.
            mCboCalendar.setChecked(calendarId == calendar.getId());
        }
    }

    @Override
    public void bindPrimary(Object data) {

    }

}
