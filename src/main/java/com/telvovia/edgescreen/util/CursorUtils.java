/*
 * Reads cursor columns by name through getString and parses the text. A null value becomes false
 * or 0, and getInt and getLong throw NumberFormatException on non-numeric text.
 */
package com.telvovia.edgescreen.util;

import android.database.Cursor;

public class CursorUtils {

    public static String getString(Cursor cursor, String columnName) {
        return cursor.getString(cursor.getColumnIndex(columnName));
    }

    /**
     * Boolean.parseBoolean accepts only "true" in any case, so a stored "1" reads as false.
     */
    public static boolean getBoolean(Cursor cursor, String columnName) {
        String value = getString(cursor, columnName);
        return value != null && Boolean.parseBoolean(value);
    }

    public static int getInt(Cursor cursor, String columnName) {
        String value = getString(cursor, columnName);
        return value == null ? 0 : Integer.parseInt(value);
    }

    public static long getLong(Cursor cursor, String columnName) {
        String value = getString(cursor, columnName);
        return value == null ? 0 : Long.parseLong(value);
    }

}
