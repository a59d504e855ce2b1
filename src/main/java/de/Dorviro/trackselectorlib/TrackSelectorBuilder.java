/*
 * Collects a track's details into a Bundle under the keys in ExtraKeys, and each setter returns
 * the builder so calls can be chained. build returns that same Bundle rather than a copy. Setter
 * calls made after build therefore still change a Bundle that was already handed out.
 */
package de.Dorviro.trackselectorlib;

import android.net.Uri;
import android.os.Bundle;

public class TrackSelectorBuilder {
    /**
     * The initial capacity of 4 only sizes the Bundle at the start; it grows if more keys are put.
     */
    private Bundle args = new Bundle(4);
    public long position = 0;

    public static class ExtraKeys {
        public static String KEY_URI = "uri";
        public static String KEY_ART = "art";
        public static String KEY_TITLE = "title";
        public static String KEY_ARTIST = "artist";
        public static String KEY_DURATION = "duration";
    }

    public TrackSelectorBuilder setUri(Uri uri) {
        args.putParcelable(ExtraKeys.KEY_URI, uri);
        return this;
    }

    public TrackSelectorBuilder setTitle(String title) {
        args.putString(ExtraKeys.KEY_TITLE, title);
        return this;
    }

    public TrackSelectorBuilder setArtist(String artist) {
        args.putString(ExtraKeys.KEY_ARTIST, artist);
        return this;
    }

    public TrackSelectorBuilder setDuration(String duration) {
        args.putString(ExtraKeys.KEY_DURATION, duration);
        return this;
    }

    public Bundle build() {
        return args;
    }
}
