package com.telvovia.edgescreen.view.edge_music.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.naman14.timber.MusicPlayer;
import com.naman14.timber.activities.MainActivity;
import com.naman14.timber.activities.NowPlayingActivity;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.factory.EdgeScreenCache;
import com.telvovia.edgescreen.factory.EdgeSettingFactory;
import com.telvovia.edgescreen.ui.dummy.PermissionScreen;
import com.telvovia.edgescreen.ui.splash.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EdgeMusicMainTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void boughtPanelPlaysPausesAndSkipsTheSongsOfTheRun() throws Exception {
        System.out.println("T0 " + System.currentTimeMillis());
        assertFalse(EdgeSettingFactory.getEdgeInfo(7).isPackageAvailable());
        BillingClient.recordPurchase("sku_music");
        Robolectric.buildActivity(SplashScreen.class).setup();
        System.out.println("T0b " + System.currentTimeMillis());
        MusicTestHost.waitFor(() -> EdgeSettingFactory.getEdgeInfo(7).isPackageAvailable());
        assertTrue(EdgeSettingFactory.getEdgeInfo(7).isPackageAvailable());

        MusicTestHost.addSongs(new String[][]{{"Alpha", "Ann"}, {"Beta", "Bob"}, {"Gamma", "Cid"}}, true, true, true);
        System.out.println("T1 " + System.currentTimeMillis());
        View panel = MusicTestHost.show(EdgeScreenCache.getEdgeScreen(7));
        shadowOf(app).clearNextStartedActivities();

        // The sub part asks for storage through PermissionScreen; the grant loads and plays.
        panel.findViewById(R.id.btnRequestPermission).performClick();
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionScreen.class.getName(), ask.getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Robolectric.buildActivity(PermissionScreen.class, ask).setup();
        System.out.println("T2 " + System.currentTimeMillis());
        TextView name = panel.findViewById(R.id.song_name);
        MusicTestHost.waitFor(() -> "Alpha".contentEquals(name.getText()));
        assertEquals(View.GONE, panel.findViewById(R.id.permissionLayout).getVisibility());
        assertEquals("Ann", ((TextView) panel.findViewById(R.id.song_artist)).getText().toString());
        assertTrue(MusicPlayer.isPlaying());
        assertEquals(R.drawable.ic_music_pause, shadowOf(((android.widget.ImageView) panel.findViewById(R.id.btn_play)).getDrawable()).getCreatedFromResId());

        System.out.println("T3 " + System.currentTimeMillis());
        click(panel, R.id.btn_play);
        assertFalse(MusicPlayer.isPlaying());
        assertEquals(R.drawable.ic_music_play, shadowOf(((android.widget.ImageView) panel.findViewById(R.id.btn_play)).getDrawable()).getCreatedFromResId());
        click(panel, R.id.btn_play);
        assertTrue(MusicPlayer.isPlaying());

        click(panel, R.id.btnRepeat);
        click(panel, R.id.btnRepeat); // repeat all: next goes in order
        click(panel, R.id.btn_next);
        assertEquals("Beta", name.getText().toString());
        click(panel, R.id.btn_prev);
        assertEquals("Alpha", name.getText().toString());
        click(panel, R.id.btn_prev);
        assertEquals("Gamma", name.getText().toString());

        click(panel, R.id.btnNowPlaying);
        assertEquals(NowPlayingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(panel, R.id.btnLibrary);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static void click(View panel, int id) {
        panel.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
