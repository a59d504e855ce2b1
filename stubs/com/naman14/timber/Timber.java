// Stand-in for the Timber music player's set-up (com.naman14.timber), which no registry here
// serves: init keeps the player's preferences (the repeat mode), read by MusicPlayer and
// MusicService.
package com.naman14.timber;

import android.content.Context;
import android.content.SharedPreferences;

public final class Timber {
    private static SharedPreferences preferences;

    private Timber() {
    }

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("timber", Context.MODE_PRIVATE);
    }

    static SharedPreferences getPreferences() {
        return preferences;
    }
}
