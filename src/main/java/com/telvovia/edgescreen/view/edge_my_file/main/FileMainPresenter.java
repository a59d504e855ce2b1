/*
 * Declares the presenter contract for the file screen: one call that loads a directory's listing
 * and reports it to the view.
 */
package com.telvovia.edgescreen.view.edge_my_file.main;

import com.telvovia.edgescreen.ui.mvp.Presenter;

public interface FileMainPresenter<V extends FileMainView> extends Presenter<V> {

    void loadFiles(String path);

}
