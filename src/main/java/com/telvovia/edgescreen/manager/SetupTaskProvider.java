/*
 * Lazily created singleton that builds setup tasks through SetupTaskFactory for the Activity it
 * holds. getItems makes new task objects on every call, in the order 0, 1, 3, 2.
 */
package com.telvovia.edgescreen.manager;

import android.app.Activity;

import com.telvovia.edgescreen.factory.SetupTaskFactory;

import java.util.ArrayList;
import java.util.List;

public class SetupTaskProvider {

    private static SetupTaskProvider instance;
    private Activity activity;

    private SetupTaskProvider(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only the Activity from the first call is kept. Later arguments are ignored, and the static
     * field keeps that first Activity referenced.
     */
    public static SetupTaskProvider getInstance(Activity activity) {
        if (instance == null) {
            instance = new SetupTaskProvider(activity);
        }
        return instance;
    }

    public List<Object> getItems() {
        List<Object> items = new ArrayList<>();
        items.add(SetupTaskFactory.createSetupTask(0, activity));
        items.add(SetupTaskFactory.createSetupTask(1, activity));
        items.add(SetupTaskFactory.createSetupTask(3, activity));
        items.add(SetupTaskFactory.createSetupTask(2, activity));
        return items;
    }
}
