package com.telvovia.edgescreen.view.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.manager.EdgeManager;

public abstract class BaseSection {
    /**
     * edgeManager is read from the MvpApp singleton when each section is constructed, so the app
     * instance must exist first.
     */
    protected EdgeManager edgeManager = MvpApp.getInstance().getEdgeManager();
    protected Context context;

    protected Context getContext() {
        return context;
    }

    protected BaseSection(Context context) {
        this.context = context;
    }

    public abstract View createView(ViewGroup container);

    public abstract void release();
}
