package com.telvovia.edgescreen.model.action;

/**
 * One action of the capture and record panel: an id, an icon and a label resource.
 */
public class ActionItem {

    private int id;
    private int iconRes;
    private int labelRes;

    public ActionItem(int id, int iconRes, int labelRes) {
        this.id = id;
        this.iconRes = iconRes;
        this.labelRes = labelRes;
    }

    public int getId() {
        return id;
    }

    public int getIcon() {
        return iconRes;
    }

    public int getLabel() {
        return labelRes;
    }
}
