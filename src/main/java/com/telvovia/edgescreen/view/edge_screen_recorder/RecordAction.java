package com.telvovia.edgescreen.view.edge_screen_recorder;

import com.telvovia.edgescreen.util.AppUtils;

/**
 * Every action ends in the same AppUtils.getPackageName() suffix. Senders and ScreenRecordService
 * compare against these same constants.
 */
public class RecordAction {
    public static final String startAction = "ACTION_START" + AppUtils.getPackageName();
    public static final String stopAction = "ACTION_STOP" + AppUtils.getPackageName();
    public static final String pauseAction = "ACTION_PAUSE" + AppUtils.getPackageName();
    public static final String resumeAction = "ACTION_RESUME" + AppUtils.getPackageName();
}
