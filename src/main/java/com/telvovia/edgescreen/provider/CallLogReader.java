/*
 * Reads the whole system call log, newest call first, into CallLogEntry objects using a fixed
 * projection, and closes the cursor before returning; a null or empty cursor gives an empty list.
 */
package com.telvovia.edgescreen.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CallLog;

import com.telvovia.edgescreen.model.calllog.CallLogEntry;
import com.telvovia.edgescreen.util.CursorUtils;

import java.util.ArrayList;
import java.util.List;

public class CallLogReader {

    private static final Uri callLogUri = CallLog.Calls.CONTENT_URI;
    /**
     * Every column read below must appear here, since CursorUtils looks each one up by name in the
     * result set this projection defines.
     */
    private static final String[] projection = new String[]{
            CallLog.Calls._ID,
            CallLog.Calls.NUMBER,
            CallLog.Calls.TYPE,
            CallLog.Calls.DURATION,
            CallLog.Calls.DATE,
            CallLog.Calls.CACHED_NAME,
            CallLog.Calls.CACHED_LOOKUP_URI
    };

    private ContentResolver resolver;

    public CallLogReader(Context context) {
        this.resolver = context.getContentResolver();
    }

    public List<Object> readCallLog() {
        List<Object> callLogEntries = new ArrayList<>();
        // Sorting by DATE DESC puts the most recent call at index 0 of the result.
        Cursor cursor = resolver.query(callLogUri, projection, null, null, CallLog.Calls.DATE + " DESC");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String id = CursorUtils.getString(cursor, CallLog.Calls._ID);
                String number = CursorUtils.getString(cursor, CallLog.Calls.NUMBER);
                String name = CursorUtils.getString(cursor, CallLog.Calls.CACHED_NAME);
                // TYPE and DURATION read as 0 when the column is null, since CursorUtils maps a
                // null column to 0.
                int type = CursorUtils.getInt(cursor, CallLog.Calls.TYPE);
                int duration = CursorUtils.getInt(cursor, CallLog.Calls.DURATION);
                long date = CursorUtils.getLong(cursor, CallLog.Calls.DATE);
                String cachedLookUpUri = CursorUtils.getString(cursor, CallLog.Calls.CACHED_LOOKUP_URI);
                // The entry takes the cached lookup URI as its first argument, followed by the
                // number, cached name, duration in seconds, date in milliseconds and call type.
                CallLogEntry callLogEntry = new CallLogEntry(
                        cachedLookUpUri, number, name, duration, date, type);
                callLogEntries.add(callLogEntry);
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return callLogEntries;
    }

}
