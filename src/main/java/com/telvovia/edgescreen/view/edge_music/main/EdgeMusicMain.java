/*
 * Builds and drives the music panel of the edge screen. It inflates the layout once, binds widgets
 * through ButterKnife, attaches a presenter and checks storage permission before any songs are
 * loaded. Once permission is held, or is granted later through the listener registered under this
 * section's id, the presenter loads songs. The presenter then calls back into the view methods
 * here, which read the track name, artist, album art, play state and repeat mode directly from
 * MusicPlayer. Click handlers either act on MusicPlayer at once, or slide the edge away and open
 * an activity in a new task when that animation finishes.
 */
package com.telvovia.edgescreen.view.edge_music.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.naman14.timber.activities.MainActivity;
import com.naman14.timber.activities.NowPlayingActivity;
import com.naman14.timber.MusicPlayer;
import com.naman14.timber.utils.TimberUtils;
import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.manager.ListenerRegistry;
import com.telvovia.edgescreen.manager.PresenterFactory;
import com.telvovia.edgescreen.external.custom_views.ProgressFrameLayout;
import com.telvovia.edgescreen.overlay.EdgeAnimationListener;
import com.telvovia.edgescreen.overlay.EdgeWindowManager;
import com.telvovia.edgescreen.permission.PermissionHelper;
import com.telvovia.edgescreen.permission.PermissionResultListener;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.view.base.MainSection;

public class EdgeMusicMain extends MainSection implements PermissionResultListener, MusicMainView {

    /**
     * Switches between content and an empty state: checkPermissionAndLoad puts the permission
     * message here and onGranted switches back to content.
     */
    @BindView(R.id.progressFrameLayout)
    ProgressFrameLayout mMusicLayout;
    @BindView(R.id.repeat_icon)
    ImageView repeatIcon;
    @BindView(R.id.btn_play)
    ImageView playButton;
    @BindView(R.id.song_thumb)
    ImageView songThumb;
    @BindView(R.id.repeat_desc)
    TextView repeatTxt;
    @BindView(R.id.song_artist)
    TextView songArtistTxt;
    @BindView(R.id.song_name)
    TextView songNameTxt;
    /**
     * Holds the playback controls; refreshUi makes it visible once the presenter reports that
     * playback has started.
     */
    @BindView(R.id.controlLayout)
    View controlLayout;

    /**
     * Inflated once and reused, so repeated createView calls return the same view and never bind
     * again or create a second presenter.
     */
    private View rootView;
    /**
     * Created in initPresenter, which must run before checkPermissionAndLoad because that method
     * may call loadSongs on it.
     */
    private MusicMainPresenter presenter;


    public EdgeMusicMain(Context context) {
        super(context);
    }

    @Override
    public View createView(ViewGroup parent) {
        if (rootView == null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_main_music, parent, false);
            // Binding has to come first, since initPresenter and checkPermissionAndLoad both rely
            // on bound fields such as mMusicLayout.
            ButterKnife.bind(this, rootView);
            initPresenter();
            checkPermissionAndLoad();
        }
        return rootView;
    }

    @Override
    public void onGranted(int code, String[] permission) {
        // Song loading and the switch from the permission message to content happen together, and
        // only once the grant arrives.
        presenter.loadSongs();
        mMusicLayout.showContent();
    }

    @Override
    public void onDenied(int code, String[] permission) {

    }

    @Override
    public void release() {
        // The registration that checkPermissionAndLoad made goes with the section.
        ListenerRegistry.getInstance().removeListeners(getId());
    }

    @Override
    public int getId() {
        // Fixed key under which this section's permission listener is added in
        // checkPermissionAndLoad and removed in release.
        return 104;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    @Override
    public String getPermissionDescription() {
        return AppUtils.getString(R.string.permission_description);
    }

    public void checkPermissionAndLoad() {
        // The listener is registered before the check so that a later permission result can still
        // reach onGranted or onDenied.
        ListenerRegistry.getInstance().addListener(getId(), this);
        // A null permission array takes the else branch and shows the request message, as a
        // missing permission does.
        if (getPermissions() != null && PermissionHelper.hasPermissions(getPermissions())) {
            presenter.loadSongs();
        } else {
            mMusicLayout.showEmpty(R.drawable.ic_permission, AppUtils.getString(R.string.permission_request_message),
                    AppUtils.getString(R.string.permission_description));
        }
    }

    public void initPresenter() {
        // attachView binds the music service and registers the state receiver, so the presenter is
        // live before any song load begins.
        presenter = PresenterFactory.getInstance().createMusicPresenter();
        presenter.attachView(this);
    }

    //region view interface
    @Override
    public void updateSongInfo() {
        songNameTxt.setText(MusicPlayer.getTrackName());
        songArtistTxt.setText(MusicPlayer.getArtistName());
        // The thumbnail request is built from the URI derived from the current album id and loads into
        // songThumb.
        Uri albumArt = TimberUtils.getAlbumArtUri(MusicPlayer.getCurrentAlbumId());
        Glide.with(getContext()).load(albumArt).placeholder(R.drawable.music_thumb).centerCrop().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT).into(songThumb);
    }

    public void updateRepeatIcon() {
        // A fresh white 24dp icon is built on each call, and both icon and label follow
        // getRepeatMode(): 0 gives shuffle, 1 repeat-one and 2 repeat-all.
        net.steamcrafted.materialiconlib.MaterialDrawableBuilder icon = net.steamcrafted.materialiconlib.MaterialDrawableBuilder.with(MvpApp.getInstance()).setSizeDp(24);
        icon.setColor(Color.WHITE);
        if (MusicPlayer.getRepeatMode() == 0) {
            icon.setIcon(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.SHUFFLE);
            repeatTxt.setText(R.string.music_shuffle);
        } else if (MusicPlayer.getRepeatMode() == 1) {
            icon.setIcon(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.REPEAT_ONCE);
            repeatTxt.setText(R.string.music_repeat_one);
        } else if (MusicPlayer.getRepeatMode() == 2) {
            icon.setIcon(net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.REPEAT);
            repeatTxt.setText(R.string.music_repeat_all);
        }
        // For any other mode no icon value is chosen, yet build still runs and repeatTxt keeps its
        // earlier text.
        repeatIcon.setImageDrawable(icon.build());
    }

    @Override
    public void refreshUi() {
        updateSongInfo();
        updatePlayButton();
        updateRepeatIcon();
        // Called by the presenter 200 ms after playback starts, so the controls appear only once a
        // queue is playing.
        controlLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void updatePlayButton() {
        // Shows pause while MusicPlayer.isPlaying() is true and play otherwise.
        if (MusicPlayer.isPlaying()) {
            playButton.setImageResource(R.drawable.ic_music_pause);
        } else {
            playButton.setImageResource(R.drawable.ic_music_play);
        }
    }
    //endregion


    //region interaction
    @OnClick(R.id.btnNowPlaying)
    void onNowPlayingClicked() {
        // slideEdge(0, ...) runs first, and the activity is started only in onFinished, after the
        // edge has slid away.
        EdgeWindowManager.getInstance().slideEdge(0, new EdgeAnimationListener() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(getContext(), NowPlayingActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivityWithAnimation(getContext(), intent);
            }
        });
    }

    @OnClick(R.id.btnLibrary)
    void onLibraryClicked() {
        EdgeWindowManager.getInstance().slideEdge(0, new EdgeAnimationListener() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivityWithAnimation(getContext(), intent);
            }
        });
    }

    @OnClick(R.id.btnRepeat)
    void onLoopChanged() {
        // cycleRepeat moves the player to its next mode, and the icon is redrawn right away rather
        // than waiting for a broadcast.
        MusicPlayer.cycleRepeat();
        updateRepeatIcon();
    }

    @OnClick(R.id.song_thumb)
    void onSongThumbClick() {
        EdgeWindowManager.getInstance().slideEdge(0, new EdgeAnimationListener() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(getContext(), NowPlayingActivity.class);
                // addFlags here and setFlags in the other handlers give the same flags, because
                // the intent is fresh.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivityWithAnimation(getContext(), intent);
            }
        });
    }

    @OnClick(R.id.btn_next)
    void onNextClick() {
        MusicPlayer.next();
    }

    @OnClick(R.id.btn_prev)
    void onPreviousClick() {
        MusicPlayer.previous(getContext(), false);
    }

    @OnClick(R.id.btn_play)
    void onPlayClick() {
        // The play icon is not changed here; it updates when the playstatechanged broadcast
        // reaches the presenter.
        MusicPlayer.playOrPause();
    }

    @OnClick(R.id.btn_music_app)
    void onMusicAppClick() {
        // Opens the same activity as onLibraryClicked, through the same slide-then-start sequence.
        EdgeWindowManager.getInstance().slideEdge(0, new EdgeAnimationListener() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(getContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.startActivityWithAnimation(getContext(), intent);
            }
        });

    }
    //endregion
}
