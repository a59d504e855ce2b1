package com.telvovia.edgescreen.util;

import android.content.Context;
import android.content.Intent;

import com.telvovia.edgescreen.ui.dummy.PermissionScreen;

/**
 * Opens PermissionScreen, which requests the permissions and reports the outcome under id
 * through ListenerRegistry.
 */
public class PermissionLauncher {

    /**
     * Callers may hold a service or view context, so the screen starts in a new task.
     */
    public static void startPermissionScreen(Context context, int id, String[] permissions, String explanation) {
        Intent intent = new Intent(context, PermissionScreen.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("intent_key_id", id);
        intent.putExtra("intent_key_permissions", permissions);
        intent.putExtra("intent_key_permission_explain", explanation);
        context.startActivity(intent);
    }

}
