/*
 * Maps an edge model type to two things: a newly built settings screen for that edge, and a
 * descriptor EdgeItem holding its icon, subtitle and two further values. Settings screens are
 * created fresh on each call. Descriptors are created once per type and kept in static fields, so
 * every caller asking for one type receives the same EdgeItem object.
 */
package com.telvovia.edgescreen.factory;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.model.edge.EdgeItem;
import com.telvovia.edgescreen.ui.edge_setting_app.AppSettingFragment;
import com.telvovia.edgescreen.ui.file.FileSettingFragment;
import com.telvovia.edgescreen.ui.edge_setting_people.PeopleSettingFragment;
import com.telvovia.edgescreen.ui.edge_setting_planner.PlannerSettingFragment;
import com.telvovia.edgescreen.ui.screenshot.ScreenshotScreen;
import com.telvovia.edgescreen.ui.softkey.SoftKeyEdgeScreen;
import com.telvovia.edgescreen.ui.edge_setting_tool.ToolSettingFragment;
import com.telvovia.edgescreen.ui.blank.EmptySettingScreen;
import com.telvovia.edgescreen.ui.setting.BaseSettingScreen;
import com.telvovia.edgescreen.util.AppUtils;

/**
 * Model types here are edge ids 1-12. This is a separate numbering from the view types in
 * DiffCallbackFactory and ViewHolderFactory.
 */
public class EdgeSettingFactory {

    /**
     * Descriptor slots filled on demand, one for each model type 1 to 12 in declaration order.
     * Each stays null until getEdgeInfo first asks for its type, and after that it is never
     * replaced.
     */
    private static EdgeItem appEdge;
    private static EdgeItem peopleEdge;
    private static EdgeItem toolEdge;
    private static EdgeItem softKeyEdge;
    private static EdgeItem plannerEdge;
    private static EdgeItem screenRecorderEdge;
    private static EdgeItem musicEdge;
    private static EdgeItem recentCallEdge;
    private static EdgeItem fileEdge;
    private static EdgeItem appEdge2;
    private static EdgeItem peopleEdge2;
    private static EdgeItem weatherEdge;

    /**
     * App and people settings take the model type, so one fragment class serves both copies of
     * those edges (1 and 10, 2 and 11). Types 7 and 8, and any unknown value, fall to the default
     * branch and also get an AppSettingFragment built with that type.
     */
    public static BaseSettingScreen createSettingFragment(int modelType) {
        switch (modelType) {
            case 1:
            case 10:
                return AppSettingFragment.newInstance(modelType);
            case 2:
            case 11:
                return PeopleSettingFragment.newInstance(modelType);
            case 3:
                return new ToolSettingFragment();
            case 4:
                return new SoftKeyEdgeScreen();
            case 5:
                return new PlannerSettingFragment();
            case 6:
                return new ScreenshotScreen();
            case 9:
                return new FileSettingFragment();
            case 12:
                return new EmptySettingScreen();
            default:
                return AppSettingFragment.newInstance(modelType);
        }
    }

    /**
     * Returns the cached descriptor for a type, creating it on first use. The arguments are a
     * drawable id, a subtitle string, a string value that is non-null only for types 7 and 9, and
     * a boolean that is false for types 4, 7 and 8 and true for the rest. The subtitle text is
     * fetched through AppUtils once, when the descriptor is built, and is kept as it was.
     */
    public static EdgeItem getEdgeInfo(int modelType) {
        switch (modelType) {
            case 1:
                if (appEdge == null) {
                    appEdge = new EdgeItem(modelType, R.drawable.edge_app, AppUtils.getString(R.string.sub_title_app_edge), null, true);
                }
                return appEdge;
            case 2:
                if (peopleEdge == null) {
                    peopleEdge = new EdgeItem(modelType, R.drawable.edge_people, AppUtils.getString(R.string.sub_title_people_edge), null, true);
                }
                return peopleEdge;
            case 3:
                if (toolEdge == null) {
                    toolEdge = new EdgeItem(modelType, R.drawable.edge_tool, AppUtils.getString(R.string.sub_title_tool_edge), null, true);
                }
                return toolEdge;
            case 4:
                if (softKeyEdge == null) {
                    softKeyEdge = new EdgeItem(modelType, R.drawable.edge_softkey, AppUtils.getString(R.string.sub_title_soft_key_edge), null, false);
                }
                return softKeyEdge;
            case 5:
                if (plannerEdge == null) {
                    plannerEdge = new EdgeItem(modelType, R.drawable.edge_calendar, AppUtils.getString(R.string.sub_title_planner_edge), null, true);
                }
                return plannerEdge;
            case 6:
                if (screenRecorderEdge == null) {
                    screenRecorderEdge = new EdgeItem(modelType, R.drawable.edge_screenshot, AppUtils.getString(R.string.sub_title_screen_recorder_edge), null, true);
                }
                return screenRecorderEdge;
            case 7:
                if (musicEdge == null) {
                    musicEdge = new EdgeItem(modelType, R.drawable.edge_music, AppUtils.getString(R.string.sub_title_music_edge), "sku_music", false);
                }
                return musicEdge;
            case 8:
                if (recentCallEdge == null) {
                    recentCallEdge = new EdgeItem(modelType, R.drawable.edge_call_log, AppUtils.getString(R.string.sub_title_recent_call_edge), null, false);
                }
                return recentCallEdge;
            case 9:
                if (fileEdge == null) {
                    fileEdge = new EdgeItem(modelType, R.drawable.edge_file, AppUtils.getString(R.string.sub_title_file_edge), "sku_myfile", true);
                }
                return fileEdge;
            case 10:
                if (appEdge2 == null) {
                    // Type 10 gets its own EdgeItem with the same icon, subtitle, string value and
                    // boolean as type 1; only the stored model type and the object itself differ.
                    appEdge2 = new EdgeItem(modelType, R.drawable.edge_app, AppUtils.getString(R.string.sub_title_app_edge), null, true);
                }
                return appEdge2;
            case 11:
                if (peopleEdge2 == null) {
                    peopleEdge2 = new EdgeItem(modelType, R.drawable.edge_people, AppUtils.getString(R.string.sub_title_people_edge), null, true);
                }
                return peopleEdge2;
            case 12:
                if (weatherEdge == null) {
                    weatherEdge = new EdgeItem(modelType, R.drawable.edge_file, AppUtils.getString(R.string.sub_title_weather_edge), null, true);
                }
                return weatherEdge;
        }
        // Unlike createSettingFragment, an unknown type here yields null instead of a fallback, so
        // callers that look up descriptors must handle it.
        return null;
    }

}
