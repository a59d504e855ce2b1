/*
 * Callbacks that the file dialogs fire on confirm, carrying the entry, a new name or a destination
 * folder.
 */
package com.telvovia.edgescreen.view.edge_my_file;

import com.telvovia.edgescreen.model.file.FileEntry;

public interface FileActionListener {
    void onDelete(FileEntry fileItem);

    void onCopy(String path);

    void onMove(String path);

    void onRename(String path);

    void onNewFolder(String path);
}
