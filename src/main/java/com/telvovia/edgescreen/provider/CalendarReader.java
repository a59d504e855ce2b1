/*
 * Queries the device calendar provider through the context's ContentResolver and turns the rows
 * into model objects. getCalendars keeps calendars whose owner account equals their account name.
 * getEvents keeps titled events that start within 12 hours either side of the current time,
 * optionally limited to one calendar. Both methods return untyped List<Object> results, read
 * columns by name through CursorUtils and close the cursor before returning; a null or empty
 * cursor yields an empty list.
 */
package com.telvovia.edgescreen.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.format.DateUtils;

import com.telvovia.edgescreen.model.calendar.CalendarEvent;
import com.telvovia.edgescreen.model.calendar.CalendarInfo;
import com.telvovia.edgescreen.util.CursorUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarReader {

    private static final Uri calendarsUri = CalendarContract.Calendars.CONTENT_URI;
    private static final Uri eventsUri = CalendarContract.Events.CONTENT_URI;

    /**
     * Used only to obtain the resolver in the constructor; the resolver serves every query.
     */
    private Context context;
    private ContentResolver resolver;

    public CalendarReader(Context context) {
        this.context = context;
        this.resolver = this.context.getContentResolver();
    }

    /**
     * Checks whether the given time lies within 12 hours of now.
     */
    private boolean isNearNow(long dateTimeInMillis) {
        // The window is inclusive at both ends. With now = 1,000,000,000,000 ms and delta =
        // 43,200,000 ms, times from 999,956,800,000 to 1,000,043,200,000 pass, so an event 12
        // hours and 1 ms away is dropped.
        long now = Calendar.getInstance().getTimeInMillis();
        long delta = 12 * DateUtils.HOUR_IN_MILLIS; // 12 hours or 1/2 day
        return (dateTimeInMillis >= now - delta && dateTimeInMillis <= now + delta);
    }

    /**
     * Requests all columns with no filter or sort order. Rows whose OWNER_ACCOUNT is null or
     * differs from ACCOUNT_NAME are skipped, so a calendar owned by another address is left out.
     */
    public List<Object> getCalendars() {
        List<Object> results = new ArrayList<>();
        Cursor cursor = resolver.query(calendarsUri, null, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int id = CursorUtils.getInt(cursor, CalendarContract.Calendars._ID);
                String accountName = CursorUtils.getString(cursor, CalendarContract.Calendars.ACCOUNT_NAME);
                String calendarDisplayName = CursorUtils.getString(cursor, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME);
                String ownerName = CursorUtils.getString(cursor, CalendarContract.Calendars.OWNER_ACCOUNT);
                if (ownerName != null && ownerName.equals(accountName)) {
                    CalendarInfo calendarInfo = new CalendarInfo(
                            id,
                            calendarDisplayName,
                            accountName);
                    results.add(calendarInfo);
                }
                cursor.moveToNext();
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return results;
    }

    /**
     * Reads a list of calendar events. Pass -1 to calendarId to read
     * all events.
     */
    public List<Object> getEvents(int calendarId) {
        // A calendarId of -1 leaves the selection null and reads every event. Any other value
        // filters by CALENDAR_ID, e.g. 3 gives the selection "calendar_id = 3".
        List<Object> results = new ArrayList<>();
        String selection = null;
        if (calendarId != -1) {
            selection = CalendarContract.Events.CALENDAR_ID + " = " + calendarId;
        }
        Cursor cursor = resolver.query(eventsUri, null, selection, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String title = CursorUtils.getString(cursor, CalendarContract.Events.TITLE);
                long beginDate = CursorUtils.getLong(cursor, CalendarContract.Events.DTSTART);
                // Only DTSTART is tested, so an event that began more than 12 hours ago but is
                // still running is skipped. Untitled events are skipped too.
                if (title != null && isNearNow(beginDate)) {
                    long eventId = CursorUtils.getLong(cursor, CalendarContract.Events._ID);
                    String description = CursorUtils.getString(cursor, CalendarContract.Events.DESCRIPTION);
                    String location = CursorUtils.getString(cursor, CalendarContract.Events.EVENT_LOCATION);
                    long endDate = CursorUtils.getLong(cursor, CalendarContract.Events.DTEND);
                    // ALL_DAY holds 0 or 1; a null column reads as 0 through CursorUtils and so
                    // counts as not all-day.
                    boolean allDay = CursorUtils.getInt(cursor, CalendarContract.Events.ALL_DAY) == 1;

                    int eventColor = CursorUtils.getInt(cursor, CalendarContract.Events.EVENT_COLOR);
                    CalendarEvent event = new CalendarEvent(
                            eventId,
                            title,
                            description,
                            location,
                            beginDate,
                            endDate,
                            allDay,
                            eventColor
                    );
                    results.add(event);
                }
                cursor.moveToNext();
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return results;
    }

}
