/*
 * Callbacks through which the presenter hands loaded album and image lists to the screen.
 */
package com.telvovia.edgescreen.ui.gallery.fragment;

import com.telvovia.edgescreen.ui.mvp.MvpView;

import java.util.List;

public interface GalleryView extends MvpView {
    void showAlbums(List<Object> list);

    void showMedia(List<Object> list);
}
