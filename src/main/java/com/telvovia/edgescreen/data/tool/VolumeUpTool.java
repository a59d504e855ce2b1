/*
 * Raises the ring stream volume by one step on each tap, showing the system volume panel and
 * playing the feedback sound, while a long press opens the system sound settings. It asks for no
 * runtime permissions, always reports state 0 and has no level icons.
 */
package com.telvovia.edgescreen.data.tool;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.provider.Settings;

import com.telvovia.edgescreen.MvpApp;

public class VolumeUpTool extends Toggle {

    public VolumeUpTool(String name, Drawable icon, int type) {
        super(name, icon, type);
    }

    @Override
    public Drawable iconForLevel(int level) {
        return null;
    }

    @Override
    protected boolean isSupported() {
        return true;
    }

    @Override
    public void onLongClick() {
        // Started from the app-wide context, which is not an Activity, so FLAG_ACTIVITY_NEW_TASK
        // is required.
        MvpApp.getInstance().startActivity(new Intent(Settings.ACTION_SOUND_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    public void onClick() {
        Context context = MvpApp.getInstance();
        // Obtained outside the try so the catch block can still check notification policy access.
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // Every exception from this call is caught; only on API 23 and above with notification
            // policy access missing does the Do Not Disturb access screen open, and in all other
            // cases nothing is shown.
            manager.adjustStreamVolume(AudioManager.STREAM_RING, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_PLAY_SOUND);
        } catch (Exception e) {
            //Ask permission for dnd
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !notificationManager.isNotificationPolicyAccessGranted()) {
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }

    }

    @Override
    public int getPermissionRequestCode() {
        return 10;
    }

    @Override
    public String[] getPermissions() {
        return new String[0];
    }

    @Override
    public String getPermissionDescription() {
        return null;
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

    @Override
    public int getState() {
        return 0;
    }

    @Override
    public boolean isVisibleInPanel() {
        return false;
    }
}
