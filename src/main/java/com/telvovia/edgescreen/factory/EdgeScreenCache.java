/*
 * Hands out one edge screen view for each model type 1 to 12. Each screen is created on its first
 * request, and that same object is returned on every later call for the life of the process. Each
 * type owns its own static slot, so types 1 and 10 get two separate EdgeAppScreen objects, and
 * types 2 and 11 get two separate EdgePeopleScreen objects. Every screen is built with the
 * application context captured once in a static field.
 */
package com.telvovia.edgescreen.factory;

import android.content.Context;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.view.EdgeAppScreen;
import com.telvovia.edgescreen.view.EdgeFileScreen;
import com.telvovia.edgescreen.view.EdgeMusicScreen;
import com.telvovia.edgescreen.view.EdgeOtherScreen;
import com.telvovia.edgescreen.view.EdgePeopleScreen;
import com.telvovia.edgescreen.view.EdgePlannerScreen;
import com.telvovia.edgescreen.view.EdgeRecentCallScreen;
import com.telvovia.edgescreen.view.EdgeScreen;
import com.telvovia.edgescreen.view.EdgeScreenRecorderScreen;
import com.telvovia.edgescreen.view.EdgeSoftKeyScreen;
import com.telvovia.edgescreen.view.EdgeToolScreen;

public class EdgeScreenCache {

    private static EdgeScreen appScreen;
    private static EdgeScreen peopleScreen;
    private static EdgeScreen toolScreen;
    private static EdgeScreen softKeyScreen;
    private static EdgeScreen plannerScreen;
    private static EdgeScreen screenRecorderScreen;
    private static EdgeScreen musicScreen;
    private static EdgeScreen recentCallScreen;
    private static EdgeScreen fileScreen;
    private static EdgeScreen appScreen2;
    private static EdgeScreen peopleScreen2;
    private static EdgeScreen otherScreen;
    /**
     * Read once, when the class is first used, and shared by every screen built later; nothing
     * here refreshes it.
     */
    private static Context context = MvpApp.getInstance();

    public static EdgeScreen getEdgeScreen(int modelType) {
        // The screen for a type is built only while its slot is still null. For example, a first
        // call with 7 creates an EdgeMusicScreen, and a second call returns the stored one without
        // rebuilding it.
        switch (modelType) {
            case 1:
                if (appScreen == null) {
                    // Only the app and people screens receive modelType. So the instances stored
                    // for 1 and 10, and for 2 and 11, are constructed with different type values,
                    // while the other screens take the context alone.
                    appScreen = new EdgeAppScreen(modelType, context);
                }
                return appScreen;
            case 2:
                if (peopleScreen == null) {
                    peopleScreen = new EdgePeopleScreen(modelType, context);
                }
                return peopleScreen;
            case 3:
                if (toolScreen == null) {
                    toolScreen = new EdgeToolScreen(context);
                }
                return toolScreen;
            case 4:
                if (softKeyScreen == null) {
                    softKeyScreen = new EdgeSoftKeyScreen(context);
                }
                return softKeyScreen;
            case 5:
                if (plannerScreen == null) {
                    plannerScreen = new EdgePlannerScreen(context);
                }
                return plannerScreen;
            case 6:
                if (screenRecorderScreen == null) {
                    screenRecorderScreen = new EdgeScreenRecorderScreen(context);
                }
                return screenRecorderScreen;
            case 7:
                if (musicScreen == null) {
                    musicScreen = new EdgeMusicScreen(context);
                }
                return musicScreen;
            case 8:
                if (recentCallScreen == null) {
                    recentCallScreen = new EdgeRecentCallScreen(context);
                }
                return recentCallScreen;
            case 9:
                if (fileScreen == null) {
                    fileScreen = new EdgeFileScreen(context);
                }
                return fileScreen;
            case 10:
                if (appScreen2 == null) {
                    appScreen2 = new EdgeAppScreen(modelType, context);
                }
                return appScreen2;
            case 11:
                if (peopleScreen2 == null) {
                    peopleScreen2 = new EdgePeopleScreen(modelType, context);
                }
                return peopleScreen2;
            case 12:
                if (otherScreen == null) {
                    otherScreen = new EdgeOtherScreen(context);
                }
                return otherScreen;
            default:
                // Types outside 1 to 12 return null, and nothing is cached for them.
                return null;
        }
    }

}
