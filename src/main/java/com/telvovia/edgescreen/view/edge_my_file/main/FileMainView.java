/*
 * View side of the file screen: receives the loaded entries and the directory path to display.
 */
package com.telvovia.edgescreen.view.edge_my_file.main;

import com.telvovia.edgescreen.ui.mvp.MvpView;

import java.util.List;

public interface FileMainView extends MvpView {
    void showFiles(List<Object> files);

	void showCurrentPath(String path);
}
