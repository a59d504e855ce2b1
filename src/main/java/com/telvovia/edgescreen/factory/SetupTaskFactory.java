/*
 * Creates a new setup task bound to the given activity for setting types 0 to 3, and returns null
 * for every other value.
 */
package com.telvovia.edgescreen.factory;

import android.app.Activity;

import com.telvovia.edgescreen.setup.AppsSetupTask;
import com.telvovia.edgescreen.setup.PeopleSetupTask;
import com.telvovia.edgescreen.setup.SetupTask;
import com.telvovia.edgescreen.setup.SoftkeySetupTask;
import com.telvovia.edgescreen.setup.ToolSetupTask;

public class SetupTaskFactory {

    public static SetupTask createSetupTask(int settingType, Activity activity) {
        SetupTask setupTask;
        // Numbering here starts at 0, unlike the model types in the other factories, which start
        // at 1. So the apps task is type 0 rather than 1.
        switch (settingType) {
            case 0:
                setupTask = new AppsSetupTask(activity);
                break;
            case 1:
                setupTask = new PeopleSetupTask(activity);
                break;
            case 2:
                setupTask = new SoftkeySetupTask(activity);
                break;
            case 3:
                setupTask = new ToolSetupTask(activity);
                break;
            default:
                setupTask = null;
                break;
        }
        return setupTask;
    }

}
