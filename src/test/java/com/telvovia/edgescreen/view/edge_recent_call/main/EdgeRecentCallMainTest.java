/*
 * Robolectric tests for the recent-calls panel, opened as page 8, on call-log rows inserted into a
 * TableProvider. The test checks that the list is newest first, the relative time, duration format
 * and name-or-number shown on each row, and the label for a missed call. It also checks the
 * incoming and outgoing talk-time totals and the dial and SMS intents that a row's actions start.
 * setUp grants READ_CALL_LOG, so the panel loads without a permission screen.
 */
package com.telvovia.edgescreen.view.edge_recent_call.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.provider.CallLog;
import android.view.View;

import com.telvovia.edgescreen.PanelHost;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.TableProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EdgeRecentCallMainTest {
    /**
     * Milliseconds per minute, used to turn minutesAgo into a call date.
     */
    private static final long MINUTE = 60_000;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        PanelHost.reset();
        TableProvider.register(CallLog.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALL_LOG);
    }

    /**
     * minutesAgo is also the row id, so each call in a test needs a different age. The date is
     * computed back from the current time.
     */
    private void call(String number, String name, int type, int seconds, long minutesAgo) {
        app.getContentResolver().insert(CallLog.Calls.CONTENT_URI, TableProvider.row(CallLog.Calls._ID, minutesAgo,
                CallLog.Calls.NUMBER, number, CallLog.Calls.CACHED_NAME, name, CallLog.Calls.TYPE, type,
                CallLog.Calls.DURATION, seconds, CallLog.Calls.DATE, System.currentTimeMillis() - minutesAgo * MINUTE,
                CallLog.Calls.CACHED_LOOKUP_URI, null));
    }

    /**
     * Opens the panel again for each tap because choosing an action hides it.
     */
    private void tapAction(int row, String action) {
        PanelHost.item(PanelHost.open(8), R.id.rvRecentCall, row).performClick();
        PanelHost.choose(action);
    }

    @Test
    public void showsTheLogNewestFirstWithTalkTimesAndDialsOrTexts() {
        call("555-0101", "Ann Lee", CallLog.Calls.INCOMING_TYPE, 30, 120);
        // With no cached name, the row shows the number. At 10 minutes ago this call is the
        // newest, row 0.
        call("555-0202", null, CallLog.Calls.OUTGOING_TYPE, 95, 10);
        // Three days ago makes this the oldest call, row 3. It shows "Missed call" instead of its
        // 600 seconds.
        call("555-0303", null, CallLog.Calls.MISSED_TYPE, 600, 3 * 24 * 60);
        call("555-0404", "Bob Stone", CallLog.Calls.INCOMING_TYPE, 45, 2 * 24 * 60);
        View page = PanelHost.open(8);

        View newest = PanelHost.item(page, R.id.rvRecentCall, 0);
        assertEquals("555-0202", PanelHost.text(newest, R.id.tvPhoneNumberOrName));
        assertEquals("10 minutes ago", PanelHost.text(newest, R.id.tvDate));
        // 95 seconds is shown as hours, minutes and seconds: 00:01:35.
        assertEquals("00:01:35", PanelHost.text(newest, R.id.tvDuration));
        assertEquals("Ann Lee", PanelHost.text(PanelHost.item(page, R.id.rvRecentCall, 1), R.id.tvPhoneNumberOrName));
        assertEquals("Missed call", PanelHost.text(PanelHost.item(page, R.id.rvRecentCall, 3), R.id.tvDuration));
        // Talk time: incoming 30 + 45 s, outgoing 95 s; the missed call counts for neither.
        assertEquals(View.VISIBLE, page.findViewById(R.id.infoLayout).getVisibility());
        // The two incoming calls add up: 30 + 45 = 75 seconds, or 00:01:15.
        assertEquals("00:01:15", PanelHost.text(page, R.id.tvIncomingDuration));
        assertEquals("00:01:35", PanelHost.text(page, R.id.tvOutgoingDuration));

        tapAction(1, "Call");
        assertFalse(PanelHost.panelShown());
        Intent dial = shadowOf(app).getNextStartedActivity();
        // The call log's Call action opens the dialer rather than placing the call directly.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-0101", dial.getDataString());
        tapAction(0, "Message");
        assertEquals("sms:555-0202", shadowOf(app).getNextStartedActivity().getDataString());
    }
}
