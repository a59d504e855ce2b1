// Stand-in for the Timber music player's MusicPlayer: static controls over MusicService, which
// bindToService binds. Until the service is bound, the controls do nothing and the getters
// answer nothing playing. The repeat mode (0 shuffle, 1 repeat the track, 2 repeat the queue) is
// kept in the preferences Timber.init set up.
package com.naman14.timber;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.naman14.timber.utils.TimberUtils;

public class MusicPlayer {
    private static final String KEY_REPEAT_MODE = "repeat_mode";
    private static MusicService service;

    public static void bindToService(Context context, final ServiceConnection callback) {
        Context appContext = context.getApplicationContext();
        appContext.bindService(new Intent(appContext, MusicService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                if (binder instanceof MusicService.LocalBinder) {
                    service = ((MusicService.LocalBinder) binder).getService();
                }
                callback.onServiceConnected(name, binder);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
                callback.onServiceDisconnected(name);
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public static void playAll(Context context, long[] list, int position, TimberUtils.IdType sourceType) {
        if (service != null) {
            service.open(list, position);
        }
    }

    public static void playOrPause() {
        if (service != null) {
            service.playOrPause();
        }
    }

    public static void next() {
        if (service != null) {
            service.next();
        }
    }

    public static void previous(Context context, boolean force) {
        if (service != null) {
            service.previous(force);
        }
    }

    public static void cycleRepeat() {
        // The repeat mode lives in the preferences here, so cycling works without a bound service;
        // in Timber, MusicPlayer asks the service for the repeat mode and sets it there.
        Timber.getPreferences().edit().putInt(KEY_REPEAT_MODE, (getRepeatMode() + 1) % 3).apply();
    }

    public static int getRepeatMode() {
        return Timber.getPreferences().getInt(KEY_REPEAT_MODE, 0);
    }

    public static boolean isPlaying() {
        return service != null && service.isPlaying();
    }

    public static String getTrackName() {
        return service != null ? service.getTrackName() : null;
    }

    public static String getArtistName() {
        return service != null ? service.getArtistName() : null;
    }

    public static long getCurrentAlbumId() {
        return service != null ? service.getAlbumId() : -1;
    }
}
