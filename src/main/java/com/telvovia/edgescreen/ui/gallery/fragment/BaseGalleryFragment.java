/*
 * Gallery tab base: each tab gives a title and its own back handling.
 */
package com.telvovia.edgescreen.ui.gallery.fragment;

import com.telvovia.edgescreen.ui.mvp.MvpFragment;

public abstract class BaseGalleryFragment extends MvpFragment {
    public abstract String getTitle();
    public abstract void onBack();
}
