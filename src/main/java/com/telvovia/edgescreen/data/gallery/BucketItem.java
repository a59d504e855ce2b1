package com.telvovia.edgescreen.data.gallery;

/**
 * One photo album: its display name, the path of its first image and its image count.
 */
public class BucketItem {
    private String name;
    private String path;
    private int count;

    public BucketItem(String name, String path, int count) {
        this.name = name;
        this.path = path;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getCount() {
        return count;
    }
}
