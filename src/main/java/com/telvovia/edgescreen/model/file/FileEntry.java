/*
 * Wraps a filesystem path with copy, move, rename and delete operations built on Apache Commons IO
 * and java.io.File. It also gives display helpers for name, extension, size and modified date. The
 * path string and the File made from it are set at construction. After a successful rename or
 * move, this object still points at the old location.
 */
package com.telvovia.edgescreen.model.file;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileEntry {

    private String path;
    private File file;

    public FileEntry(String path) {
        this.path = path;
        this.file = new File(this.path);
    }

    /**
     * Picks the unit by threshold: 512 bytes gives 0.50 KB, 1536 bytes gives 1.50 KB, and exactly
     * 5 MB gives 5.00 MB. Sizes of 1024 GB or more return an empty string. The division is done in
     * float, so very large values lose precision.
     */
    public static String formatSize(long size) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        float mb = 1024.0f * 1024.0f;
        float gb = 1024.0f * 1024.0f * 1024.0f;
        float tb = 1024.0f * 1024.0f * 1024.0f * 1024.0f;

        if (size < mb) {
            return decimalFormat.format(size / 1024.0f) + " KB";
        } else if (size < gb) {
            return decimalFormat.format(size / mb) + " MB";
        } else if (size < tb) {
            return decimalFormat.format(size / gb) + " GB";
        } else {
            return "";
        }
    }

    public String getPath() {
        return path;
    }

    /**
     * Returns false when an IOException stops the copy; the exception is printed.
     */
    public boolean copyTo(String dest) {
        try {
            if (isDirectory()) {
                FileUtils.copyDirectory(file, new File(dest));
            } else {
                FileUtils.copyFile(file, new File(dest));
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * dest is the whole target path, as in copyTo. Returns false when an IOException stops the
     * move; the exception is printed.
     */
    public boolean moveTo(String dest) {
        try {
            if (isDirectory()) {
                FileUtils.moveDirectory(file, new File(dest));
            } else {
                FileUtils.moveFile(file, new File(dest));
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean isDirectory() {
        return file.isDirectory();
    }

    /**
     * newName is taken as a full path, not a name inside the current folder. A bare name resolves
     * against the working directory, as in renameFile.
     */
    public boolean rename(String newName) {
        return file.renameTo(new File(newName));
    }

    public String getName() {
        return file.getName();
    }

    public boolean renameFile(String newName) {
        File destFile = new File(newName);
        return file.renameTo(destFile);
    }

    public String getExtension() {
        int dot = path.lastIndexOf(".");
        // A path such as photo.JPG gives jpg, and a path with no dot gives null.
        if (dot > 0) {
            return path.substring(dot + 1).toLowerCase();
        }
        return null;
    }

    public String getSizeText() {
        long size;
        // sizeOfDirectory sums the sizes of the directory's contents recursively.
        if (isDirectory()) size = FileUtils.sizeOfDirectory(file);
        else size = FileUtils.sizeOf(file);

        return formatSize(size);
    }

    public String getParent() {
        return file.getParent();
    }

    public String getModifiedDate() {
        // Uses the default locale's date-time format. A missing file reports lastModified 0, which
        // prints as the epoch.
        return SimpleDateFormat.getDateTimeInstance().format(new Date(file.lastModified()));
    }

    public boolean delete() {
        // deleteQuietly returns false instead of throwing, and it removes a directory together
        // with its contents.
        return FileUtils.deleteQuietly(file);
    }
}
