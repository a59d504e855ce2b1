/*
 * Base class for the file action popups. The constructor stores its arguments, inflates the
 * layout, and lets the subclass wire its views in initViews. It then wraps the content in a
 * focusable PopupWindow of the given size. Callers attach a listener with setListener and then
 * call show.
 */
package com.telvovia.edgescreen.view.edge_my_file;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.telvovia.edgescreen.model.file.FileEntry;

public abstract class FilePopup {
    PopupWindow popupWindow;
    protected Context context;
    View contentView;
    FileEntry fileItem;
    private LayoutInflater inflater;
    private int layoutRes;
    private int width;
    private int height;
    protected int actionType;
    FileActionListener listener;


    FilePopup(Context context, int layoutId, int width, int height, FileEntry fileItem, int actionType) {
        this.context = context;
        this.fileItem = fileItem;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutRes = layoutId;
        this.width = width;
        this.height = height;
        this.actionType = actionType;
        setupPopup();
    }

    private void setupPopup() {
        contentView = inflater.inflate(layoutRes, null);
        // initViews runs from this constructor, before subclass field initializers and constructor
        // bodies. So any subclass field that initViews sets must have no initializer. popupWindow
        // and listener are still null at this point.
        initViews();
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setFocusable(true);
        popupWindow.update();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(5);
        }
    }

    protected abstract void initViews();

    public void show(View parent, int position) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(parent, position, 0, 0);
        }
    }

    public void setListener(FileActionListener listener) {
        this.listener = listener;
    }
}
