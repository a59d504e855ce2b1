package com.telvovia.edgescreen.view.edge_my_file;

import com.telvovia.edgescreen.model.file.FileEntry;

/**
 * Receives the FileEntry chosen for deletion.
 */
public interface ItemDeleteListener {
    void onDelete(FileEntry item);
}
