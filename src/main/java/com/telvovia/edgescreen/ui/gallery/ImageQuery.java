/*
 * MediaStore helpers for the gallery. queryBuckets lists image albums with a cover path and a
 * picture count, and queryImagesInBucket lists the pictures of one album. Buckets are matched by
 * display name, and each bucket found triggers extra queries for its count and cover. External
 * rows whose path ends in .gif or .GIF are skipped, while internal-storage rows only need a
 * non-null path. Each cursor is closed after its loop.
 */
package com.telvovia.edgescreen.ui.gallery;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.telvovia.edgescreen.data.gallery.BucketItem;
import com.telvovia.edgescreen.data.gallery.Note;
import com.telvovia.edgescreen.util.Logger;

import java.util.ArrayList;

public class ImageQuery {
    public static final Uri externalImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    public static final Uri internalImageUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
    /**
     * When passed to queryBuckets, positions 1 and 2 of this projection, bucket id and bucket
     * name, are the ones its grouping refers to.
     */
    public static final String[] queryColumns = new String[]{"bucket_id", "bucket_display_name", "_data", "\"" + MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "\""};


    /**
     * Returns the _data path of the newest non-GIF row in the named bucket under uri, by datetaken
     * descending. Returns null if there is none or the query gives no cursor.
     */
    private static String findFirstImagePath(Context context, Uri uri, String bucketDipslayName) {
        String firstImagePath = null;
        String path;
        String selection = "bucket_display_name = ?";
        String[] selectionArgs = {bucketDipslayName};
        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgs, "datetaken" + " DESC");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                path = cursor.getString(cursor.getColumnIndex("_data"));
                Logger.logInfo("Full path: " + path);
                if (path != null && !isGif(path)) {
                    firstImagePath = path;
                    break;
                }
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return firstImagePath;
    }

    public static ArrayList<BucketItem> queryBuckets(Context context, Uri bucketUri, String[] sProjection) {
        final ArrayList<BucketItem> mBuckets = new ArrayList<>();
        // The selection relies on the provider wrapping it in parentheses, giving WHERE (1) GROUP
        // BY 1,(2). That yields one row per pair of the first two projection columns, ordered by
        // each group's newest datetaken.
        Cursor cursor = context.getContentResolver().query(bucketUri, sProjection, "1) GROUP BY 1,(2", null, "MAX(datetaken) DESC");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String bucketDisplayName = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                // A bucket is kept only if its count is above zero. The count spans external and
                // internal storage, while the cover comes from bucketUri alone and may be null.
                int countOfImages = countImagesInBucket(context, bucketDisplayName);
                if (countOfImages > 0) {
                    String imagePath = findFirstImagePath(context, bucketUri, bucketDisplayName);
                    mBuckets.add(new BucketItem(bucketDisplayName, imagePath, countOfImages));
                }
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return mBuckets;
    }

    /**
     * Collects the bucket's external pictures newest first and then appends the internal ones, so
     * the list is not in one date order across both sources. External GIFs are left out, and
     * internal rows are kept whenever their path is non-null.
     */
    public static ArrayList<Note> queryImagesInBucket(Context context, String bucketDisplayName) {
        ArrayList<Note> mNotes = new ArrayList<>();

        String path;
        String selection = "bucket_display_name = ?";
        String[] selectionArgs = {bucketDisplayName};
        Cursor cursor = context.getContentResolver().query(externalImageUri, null, selection, selectionArgs, "datetaken" + " DESC");

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                path = cursor.getString(cursor.getColumnIndex("_data"));
                Logger.logInfo("Full path: " + path);
                if (path != null && !isGif(path)) {
                    mNotes.add(new Note(path));
                }
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        Cursor internalCursor = context.getContentResolver().query(internalImageUri, null, selection, selectionArgs, "datetaken" + " DESC");

        if (internalCursor != null && internalCursor.getCount() > 0) {
            internalCursor.moveToFirst();
            while (!internalCursor.isAfterLast()) {
                path = internalCursor.getString(internalCursor.getColumnIndex("_data"));
                if (path != null) {
                    mNotes.add(new Note(path));
                }
                internalCursor.moveToNext();
            }
        }
        if (internalCursor != null) {
            internalCursor.close();
        }
        return mNotes;
    }



    private static boolean isGif(String path) {
        // Case-sensitive suffix check: a.gif and a.GIF match, a.Gif does not.
        return path.endsWith(".gif") || path.endsWith(".GIF");
    }

    /**
     * Uses the same rules queryImagesInBucket uses to build its list: external non-GIF paths plus
     * internal non-null paths. So for the same bucket and data, the count equals that list's size,
     * and a missing cursor counts as zero.
     */
    private static int countImagesInBucket(Context context, String bucketDisplayName) {
        int imageCount = 0;
        String selection = "bucket_display_name = ?";
        String[] selectionArgs = {bucketDisplayName};
        Cursor cursor = context.getContentResolver().query(externalImageUri, null, selection, selectionArgs, "datetaken" + " DESC");
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                String path = cursor.getString(cursor.getColumnIndex("_data"));
                if (path != null && !isGif(path)) {
                    imageCount++;
                }
                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        int internalImageCount = 0;
        Cursor internalCursor = context.getContentResolver().query(internalImageUri, null, selection, selectionArgs, "datetaken" + " DESC");
        if (internalCursor != null && internalCursor.getCount() > 0) {
            internalCursor.moveToFirst();
            while (!internalCursor.isAfterLast()) {
                String path = internalCursor.getString(internalCursor.getColumnIndex("_data"));
                if (path != null) {
                    internalImageCount++;
                }
                internalCursor.moveToNext();
            }
        }
        if (internalCursor != null) {
            internalCursor.close();
        }
        return imageCount + internalImageCount;
    }
}
