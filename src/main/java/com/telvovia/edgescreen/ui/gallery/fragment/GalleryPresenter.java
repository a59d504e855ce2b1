/*
 * Presenter contract for a GalleryView: load all albums, or the images of one album.
 */
package com.telvovia.edgescreen.ui.gallery.fragment;

import com.telvovia.edgescreen.data.gallery.BucketItem;
import com.telvovia.edgescreen.ui.mvp.Presenter;

public interface GalleryPresenter<V extends GalleryView> extends Presenter<V> {
    void loadAlbums();

    void loadMedia(BucketItem bucket);
}
