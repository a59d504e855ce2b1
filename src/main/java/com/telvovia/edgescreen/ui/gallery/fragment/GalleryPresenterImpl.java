/*
 * Loads albums and images off the main thread with AsyncTask and hands the lists to the attached
 * GalleryView. loadAlbums and loadMedia each start a new task. doInBackground runs the ImageQuery
 * call on a worker thread, and onPostExecute passes the result on the main thread to showAlbums or
 * showMedia. Delivery uses getView() as returned, so a view must be attached through BasePresenter
 * when a task ends.
 */
package com.telvovia.edgescreen.ui.gallery.fragment;

import android.os.AsyncTask;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.data.gallery.BucketItem;
import com.telvovia.edgescreen.ui.gallery.ImageQuery;
import com.telvovia.edgescreen.ui.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class GalleryPresenterImpl<V extends GalleryView> extends BasePresenter<V>
                                                        implements GalleryPresenter<V> {

    @Override
    public void loadAlbums() {
        // A fresh task per call, since an AsyncTask instance can be executed only once.
        new LoadAlbumsTask().execute();
    }

    @Override
    public void loadMedia(BucketItem bucket) {
        new LoadMediaTask(bucket).execute();
    }

    private class LoadAlbumsTask extends AsyncTask<Void, Object, List<Object>> {
        @Override protected List<Object> doInBackground(Void... params) {
            return loadInBackground();
        }

        protected List<Object> loadInBackground() {
            List<Object> buckets = new ArrayList<>();
            // Buckets are queried with the application-wide context against the external image URI
            // and the shared column set, then copied into a new list.
            buckets.addAll(ImageQuery.queryBuckets(MvpApp.getInstance(), ImageQuery.externalImageUri, ImageQuery.queryColumns));
            return buckets;
        }

        @Override protected void onPostExecute(List<Object> result) {
            deliverResult(result);
        }

        protected void deliverResult(List<Object> items) {
            // Called from onPostExecute, so this runs on the main thread and may touch views.
            getView().showAlbums(items);
        }
    }

    private class LoadMediaTask extends AsyncTask<Void, Object, List<Object>> {
        /**
         * Album whose images this task loads, fixed at construction.
         */
        private BucketItem bucket;

        LoadMediaTask(BucketItem bucket) {
            this.bucket = bucket;
        }

        @Override protected List<Object> doInBackground(Void... params) {
            return loadInBackground();
        }

        protected List<Object> loadInBackground() {
            List<Object> medias = new ArrayList<>();
            // The album's name selects which images are queried.
            medias.addAll(ImageQuery.queryImagesInBucket(MvpApp.getInstance(), bucket.getName()));
            return medias;
        }

        @Override protected void onPostExecute(List<Object> result) {
            deliverResult(result);
        }

        protected void deliverResult(List<Object> items) {
            getView().showMedia(items);
        }
    }
}
