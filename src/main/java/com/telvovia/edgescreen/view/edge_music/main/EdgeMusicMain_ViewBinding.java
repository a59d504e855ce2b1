/*
 * Connects EdgeMusicMain's annotated fields and click handlers to views of the inflated layout,
 * and undoes the link in unbind. The constructor looks up each id through ButterKnife's Utils,
 * which fails with a message naming the field or method when a view is missing or of the wrong
 * type. It assigns the fields directly on the target and attaches a DebouncingOnClickListener,
 * which filters rapid repeated clicks and forwards to the matching handler. Every clickable view
 * is also kept in a field here so that unbind can detach its listener. unbind clears the target's
 * fields and listeners and may run only once.
 */
package com.telvovia.edgescreen.view.edge_music.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;

public class EdgeMusicMain_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    private EdgeMusicMain target;

    /**
     * These references exist only so that unbind can remove each view's click listener.
     */
    private View viewPlay;
    private View viewSongThumb;
    private View viewNext;
    private View viewPrevious;
    private View viewMusicApp;
    private View viewNowPlaying;
    private View viewLibrary;
    private View viewRepeat;

    public EdgeMusicMain_ViewBinding(final EdgeMusicMain target, View source) {
        this.target = target;

        View view;
        // btn_play is both a field and a click target, so it is found once, cast, stored in the
        // field and then wired.
        view = Utils.findRequiredView(source, R.id.btn_play, "field 'playButton' and method 'onPlayClick'");
        target.playButton = Utils.castView(view, R.id.btn_play, "field 'playButton'", ImageView.class);
        viewPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPlayClick();
            }
        });
        target.songNameTxt = Utils.findRequiredViewAsType(source, R.id.song_name, "field 'songNameTxt'", TextView.class);
        target.songArtistTxt = Utils.findRequiredViewAsType(source, R.id.song_artist, "field 'songArtistTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.song_thumb, "field 'songThumb' and method 'onSongThumbClick'");
        target.songThumb = Utils.castView(view, R.id.song_thumb, "field 'songThumb'", ImageView.class);
        viewSongThumb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSongThumbClick();
            }
        });
        target.repeatIcon = Utils.findRequiredViewAsType(source, R.id.repeat_icon, "field 'repeatIcon'", ImageView.class);
        // controlLayout is typed as a plain View, so no cast or type check is needed.
        target.controlLayout = Utils.findRequiredView(source, R.id.controlLayout, "field 'controlLayout'");
        target.mMusicLayout = Utils.findRequiredViewAsType(source, R.id.progressFrameLayout, "field 'mMusicLayout'", ProgressFrameLayout.class);
        target.repeatTxt = Utils.findRequiredViewAsType(source, R.id.repeat_desc, "field 'repeatTxt'", TextView.class);
        // These buttons have handlers but no field on the target; the reference kept here is what
        // lets unbind reach them.
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onNextClick'");
        viewNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNextClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_prev, "method 'onPreviousClick'");
        viewPrevious = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPreviousClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_music_app, "method 'onMusicAppClick'");
        viewMusicApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMusicAppClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNowPlaying, "method 'onNowPlayingClicked'");
        viewNowPlaying = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNowPlayingClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLibrary, "method 'onLibraryClicked'");
        viewLibrary = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLibraryClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRepeat, "method 'onLoopChanged'");
        viewRepeat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoopChanged();
            }
        });
    }

    @Override
    public void unbind() {
        EdgeMusicMain target = this.target;
        // Guards against a double unbind, which would otherwise call setOnClickListener on views
        // already cleared to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the target's references to the layout views.
        target.playButton = null;
        target.songNameTxt = null;
        target.songArtistTxt = null;
        target.songThumb = null;
        target.repeatIcon = null;
        target.controlLayout = null;
        target.mMusicLayout = null;
        target.repeatTxt = null;

        // Each listener holds the target, so it is detached before the stored view reference is
        // dropped.
        viewPlay.setOnClickListener(null);
        viewPlay = null;
        viewSongThumb.setOnClickListener(null);
        viewSongThumb = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
        viewPrevious.setOnClickListener(null);
        viewPrevious = null;
        viewMusicApp.setOnClickListener(null);
        viewMusicApp = null;
        viewNowPlaying.setOnClickListener(null);
        viewNowPlaying = null;
        viewLibrary.setOnClickListener(null);
        viewLibrary = null;
        viewRepeat.setOnClickListener(null);
        viewRepeat = null;
    }
}
