/*
 * Robolectric tests for the planner, opened as panel 5 through Panels, on the Calendars provider
 * defined here. They ask for calendar permissions, choose a calendar in the settings screen, and
 * check the date header, which events are listed and how all-day events are labelled, and the
 * intents that open or add an event. The provider answers calendar queries with four fixed rows
 * and every other query with four events placed relative to the current time. It filters those
 * events only on an exact calendar-id selection. setUp resets Panels and creates the provider
 * under the CalendarContract authority before each test.
 */
package com.telvovia.edgescreen.view.edge_planner.sub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.PanelHost;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.ui.setting.EdgeSettingScreen;
import com.telvovia.edgescreen.view.Panels;

import com.telvovia.edgescreen.TableProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The planner panel on calendars and events of a calendar provider that stands for the phone's. */
@RunWith(RobolectricTestRunner.class)
public class EdgePlannerSubTest {

    /**
     * Read and write are asked for together and granted as one set.
     */
    private static final String[] PERMISSIONS = {"android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR"};
    /**
     * Set by each test when it opens the panel. The helpers below read it.
     */
    private View panel;

    /** Two calendars of the account, one shared with it, one with no owner, and events around now. */
    public static class Calendars extends TableProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The path decides between the calendar list and events; any other path is answered
            // with events.
            if (uri.getPath().startsWith("/calendars")) {
                MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "account_name", "calendar_displayName", "ownerAccount"});
                cursor.addRow(new Object[]{1, "me@example.org", "Personal", "me@example.org"});
                cursor.addRow(new Object[]{2, "me@example.org", "Work", "me@example.org"});
                cursor.addRow(new Object[]{3, "me@example.org", "Holidays", "holidays@example.org"});
                // This calendar belongs to a different account and has no owner.
                cursor.addRow(new Object[]{4, "local", "Local", null});
                return cursor;
            }
            // Times are computed on each query, so the events stay placed around the moment the
            // panel asks.
            long now = System.currentTimeMillis();
            long hour = 3600000;
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "calendar_id", "title", "dtstart", "dtend",
                    "allDay", "eventLocation", "description", "eventColor"});
            for (Object[] row : new Object[][]{
                    {10, 2, "Standup", now + hour, now + 2 * hour, 0, "Room 4", null, null},
                    {11, 2, "Offsite", now - 2 * hour, now + 22 * hour, 1, null, "All of us", 0xff3366cc},
                    {12, 2, "Review", now + 13 * hour, now + 14 * hour, 0, null, null, null},
                    {13, 1, "Dentist", now + hour, now + 2 * hour, 0, null, null, null}}) {
                // A null selection returns all four events. Any other selection that is not
                // exactly "calendar_id = N" returns none. Review, at 13 to 14 hours ahead, lies
                // past the twelve-hour window.
                if (selection == null || selection.equals("calendar_id = " + row[1])) cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as created.
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserts are accepted and dropped, and no URI is returned.
            return null;
        }
    }

    @Before
    public void setUp() throws Exception {
        Panels.reset();
        // The provider is created fresh for each test after Panels is reset.
        Robolectric.buildContentProvider(Calendars.class).create(CalendarContract.AUTHORITY);
    }

    private RecyclerView events() {
        return panel.findViewById(R.id.rvEvent);
    }

    /**
     * Waits until the adapter holds count items, then lays out the panel so child views exist. It
     * returns the titles of the laid-out children only.
     */
    private List<String> shown(int count) throws Exception {
        Panels.await(() -> events().getAdapter().getItemCount() == count);
        Panels.layout(panel);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < events().getChildCount(); i++) {
            titles.add(text(events().getChildAt(i), R.id.tvTitle));
        }
        return titles;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void asksForTheCalendarPermissionThenShowsTodayAndTheEvents() throws Exception {
        panel = Panels.open(5);
        assertEquals(View.VISIBLE, panel.findViewById(R.id.permissionLayout).getVisibility());
        panel.findViewById(R.id.btnRequestPermission).performClick();
        Panels.grant(Panels.nextStarted(), PERMISSIONS);

        assertEquals(View.GONE, panel.findViewById(R.id.permissionLayout).getVisibility());
        // The header shows the weekday and day of the month in the default locale.
        assertEquals(new SimpleDateFormat("EEEE, d").format(new Date()), text(panel, R.id.tvDate));
        // No calendar chosen yet: the first one.
        assertEquals(List.of("Dentist"), shown(1));
    }

    @Test
    public void theChosenCalendarsEventsOfTwelveHoursAroundNowShowAndOpen() throws Exception {
        shadowOf(MvpApp.getInstance()).grantPermissions(PERMISSIONS);
        panel = Panels.open(5);
        EdgeSettingScreen settings = Panels.settings(5);
        RecyclerView calendars = settings.findViewById(R.id.rvCalendar);
        Panels.await(() -> calendars.getAdapter().getItemCount() > 0);
        Panels.layout(settings.getWindow().getDecorView());
        // Of the four calendar rows, only two are listed. The display name checked below shows
        // that child 1 is Work.
        assertEquals(2, calendars.getChildCount());
        calendars.getChildAt(1).findViewById(R.id.cboCalendar).performClick();
        settings.findViewById(R.id.toolbar_done).performClick();
        // The panel's calendar name changes as soon as Done is tapped, without reopening the
        // panel.
        assertEquals("Work", text(panel, R.id.tvCalendarDisplayName));

        PanelHost.idle();
        panel = Panels.open(5);
        // For Work, Standup, which starts in one hour, and Offsite, which spans now, are listed.
        // Review falls outside twelve hours of now and is left out.
        assertEquals(List.of("Standup", "Offsite"), shown(2));
        assertNotEquals("All Day", text(events().getChildAt(0), R.id.tvDuration));
        // Offsite has allDay 1, so its duration reads "All Day".
        assertEquals("All Day", text(events().getChildAt(1), R.id.tvDuration));

        // Clearing drops activities started earlier in the test, so the next one is the event
        // view.
        shadowOf(MvpApp.getInstance()).clearNextStartedActivities();
        events().getChildAt(0).performClick();
        Intent open = Panels.nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The view URI is the events URI with Standup's id, 10, appended.
        assertEquals(Uri.withAppendedPath(CalendarContract.Events.CONTENT_URI, "10"), open.getData());
        panel.findViewById(R.id.btnAddEvent).performClick();
        Intent add = Panels.nextStarted();
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, add.getData());
    }
}
