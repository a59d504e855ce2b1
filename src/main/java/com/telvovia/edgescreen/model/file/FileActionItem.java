package com.telvovia.edgescreen.model.file;

/**
 * One action offered on a file: a title and an icon resource.
 */
public class FileActionItem {

    private int id;
    private String title;
    private int icon;

    public FileActionItem(int id, String title, int icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
