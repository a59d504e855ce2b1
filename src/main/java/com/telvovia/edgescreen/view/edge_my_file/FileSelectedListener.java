package com.telvovia.edgescreen.view.edge_my_file;

import com.telvovia.edgescreen.model.file.FileEntry;

/**
 * Receives the FileEntry chosen for its details.
 */
public interface FileSelectedListener {
    void onFileSelected(FileEntry item);
}
