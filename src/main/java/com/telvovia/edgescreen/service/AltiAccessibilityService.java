/*
 * Accessibility service used as a command target: onStartCommand maps four custom intent actions
 * to system global actions (back, power dialog, notification shade, quick settings), while
 * accessibility events and interrupts are ignored.
 */
package com.telvovia.edgescreen.service;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.view.accessibility.AccessibilityEvent;

public class AltiAccessibilityService extends AccessibilityService {

    /**
     * Senders must use these exact strings, since matching is by equals.
     */
    public static String ACTION_BACK = "com.alticode.app.ACTION_BACK";

    public static String ACTION_POWER = "com.alticode.app.ACTION_POWER";

    public static String ACTION_NOTIFICATION = "com.alticode.app.ACTION_NOTIFICATION";

    public static String ACTION_QUICKSETTING = "com.alticode.app.ACTION_QUICKSETTING";

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {

    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Intents with no action, or an unknown one, perform nothing and go straight to the
        // default start handling.
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            if (action.equals(ACTION_BACK)) {
                performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
            } else if (action.equals(ACTION_POWER)) {
                performGlobalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG);
            } else if (action.equals(ACTION_NOTIFICATION)) {
                performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS);
            } else if (action.equals(ACTION_QUICKSETTING)) {
                performGlobalAction(AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS);
            }
        }

        // The return value is left to the base Service implementation.
        return super.onStartCommand(intent, flags, startId);
    }
}
