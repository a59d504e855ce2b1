package com.telvovia.edgescreen;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import org.robolectric.Robolectric;

/**
 * Test helper: stands in for a phone's content provider (contacts, call log), which the host lacks;
 * the media and calendar stand-ins of other tests extend it for its plain answers.
 * One in-memory SQLite table per URI path ("data/phones" is data_phones), made by the first insert
 * from the inserted columns; a query on a table never filled answers null.
 */
public class TableProvider extends ContentProvider {
    private SQLiteDatabase db;

    public static void register(String authority) {
        Robolectric.buildContentProvider(TableProvider.class).create(authority);
    }

    /** A row from column, value pairs; numbers stay numbers, so that "contact_id = 1" matches. */
    public static ContentValues row(Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof Number) {
                values.put((String) pairs[i], ((Number) value).longValue());
            } else {
                values.put((String) pairs[i], (String) value);
            }
        }
        return values;
    }

    private static String table(Uri uri) {
        return TextUtils.join("_", uri.getPathSegments());
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        String table = table(uri);
        if (DatabaseUtils.queryNumEntries(db, "sqlite_master", "name = ?", new String[]{table}) == 0) {
            return null;
        }
        return db.query(table, projection, selection, args, null, null, sort);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + table(uri) + " (" + TextUtils.join(", ", values.keySet()) + ")");
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
