/*
 * Checks the panel background end to end with native graphics. BackgroundScreen picks a colour and
 * alpha, or a picture from GalleryScreen, and Done hands the choice to BackgroundManager. A newly
 * started EdgeService panel then shows it in its mainBg view. RenderScript is shadowed to fail on
 * create, so any blur must go through Blurry's own code. Each test starts from PanelHost.reset and
 * a new BackgroundScreen. openPanel starts the service and taps the newest handle, shownPicture
 * polls until the asynchronous load and blur set a bitmap, and the picture tests then sample
 * pixels.
 */
package com.telvovia.edgescreen.ui.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.internal.DebouncingOnClickListener;

import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.telvovia.edgescreen.PanelHost;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.manager.BackgroundManager;
import com.telvovia.edgescreen.service.EdgeService;
import com.telvovia.edgescreen.ui.gallery.GalleryScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The background behind the panels: chosen on BackgroundScreen, saved by Done, shown by MainScreen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BackgroundScreenTest.NoRenderScript.class)
public class BackgroundScreenTest {

    /**
     * The host's RenderScript blurs nothing; like a phone without it, it fails, and Blurry blurs
     * by its own code.
     */
    @Implements(RenderScript.class)
    public static class NoRenderScript {
        @Implementation
        protected static RenderScript create(Context context) {
            throw new RSRuntimeException("no RenderScript on this host");
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private BackgroundScreen screen;

    @Before
    public void setUp() {
        PanelHost.reset();
        // Butter Knife's click guard waits for a main-looper post that a past test's looper dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Each test gets a new, fully set-up screen.
        screen = Robolectric.buildActivity(BackgroundScreen.class).setup().get();
    }

    /** Starts the overlay and taps its handle; returns the panel's background view. */
    private ImageView openPanel() {
        // Windows already shown by earlier openPanel calls are counted, so the new service's
        // handle is found at that index.
        int shown = PanelHost.windows().size();
        Robolectric.buildService(EdgeService.class, new Intent(EdgeService.ACTION_START)).create().startCommand(0, 1);
        View handle = PanelHost.windows().get(shown);
        long now = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        PanelHost.idle();
        // The newest window is the panel that the tap just opened.
        return PanelHost.windows().get(PanelHost.windows().size() - 1).findViewById(R.id.mainBg);
    }

    /** Waits for the picture to be loaded (Glide) and blurred (Blurry), both on their own threads. */
    private static Bitmap shownPicture(ImageView background) throws InterruptedException {
        // Polls up to 300 times with 20 ms sleeps, about 6 s in all, idling the main looper each
        // time so results posted back from the worker threads get applied. If no bitmap arrives,
        // the test fails below.
        for (int i = 0; i < 300 && !(background.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return ((BitmapDrawable) background.getDrawable()).getBitmap();
    }

    private void click(int id) {
        // The main looper is idled after the click so that whatever the click posts happens before
        // the next step.
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void done() {
        click(R.id.toolbar_done);
    }

    private void pick(Intent result) {
        // cboGallery selects picture mode, and btnGallery asks for a picture, which must go to
        // GalleryScreen. The given intent then comes back as an OK result.
        screen.findViewById(R.id.cboGallery).performClick();
        click(R.id.btnGallery);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(GalleryScreen.class.getName(), request.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, result);
    }

    @Test
    public void colourAndAlphaShowBehindTheOpenPanel() {
        ImageView background = openPanel();
        ColorSeekBar colours = screen.findViewById(R.id.sbColor);
        colours.setColorBarPosition(30);
        ((SeekBar) screen.findViewById(R.id.sbAlpha)).setProgress(40);
        done();

        assertEquals(1, BackgroundManager.getInstance().getMode());
        // A colour leaves the image empty and is set as the view's background, with alpha 40 shown
        // as 0.4.
        assertNull(background.getDrawable());
        assertEquals(colours.getColor(), ((ColorDrawable) background.getBackground()).getColor());
        assertEquals(0.4f, background.getAlpha(), 0.001f);
    }

    /** The default tab of GalleryScreen hands its picture back; Done saves it with the blur. */
    @Test
    public void builtInPictureIsSavedAndShownBlurred() throws Exception {
        screen.findViewById(R.id.cboGallery).performClick();
        click(R.id.btnGallery);
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        // The real gallery is built from the request, so the result it sets is what the screen
        // receives.
        GalleryScreen gallery = Robolectric.buildActivity(GalleryScreen.class, request.intent).setup().get();
        ((ViewPager) gallery.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = gallery.findViewById(R.id.rvGallery);
        // The built-in tab on page 1 lists twelve pictures. The grid is laid out so that position
        // 3 has a view holder to click.
        assertEquals(12, grid.getAdapter().getItemCount());
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 1280);
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imgThumb).performClick();
        // The gallery's own result code and intent are passed back, as the system would do when it
        // finishes.
        shadowOf(screen).receiveResult(request.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        ((SeekBar) screen.findViewById(R.id.sbBlur)).setProgress(10);
        done();

        BackgroundManager saved = BackgroundManager.getInstance();
        assertEquals(2, saved.getMode());
        assertEquals(2, saved.getImageSource());
        assertEquals(R.drawable.background_4, saved.getResource());
        assertEquals(10, saved.getBlur());
        Bitmap shown = shownPicture(openPanel());
        // background_4 is a single colour, which the blur keeps.
        int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        assertEquals(0x65, Color.red(centre), 12);
        assertEquals(0x8C, Color.green(centre), 12);
        assertEquals(0x3F, Color.blue(centre), 12);
    }

    /** A phone picture comes back as a path; the panel shows that file, blurred. */
    @Test
    public void phonePictureIsSavedAndShown() throws Exception {
        // A 40x40 picture, red on the left half and blue on the right from x = 20, so its centre
        // lies on the colour edge.
        File file = new File(app.getCacheDir(), "halves.png");
        Bitmap halves = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.RED);
        Canvas right = new Canvas(halves);
        right.clipRect(20, 0, 40, 40);
        right.drawColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            halves.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // This gallery result carries a file path rather than a resource id.
        pick(new Intent().putExtra("INTENT_KEY_IMAGE_PATH", file.getPath()));
        done();

        assertEquals(1, BackgroundManager.getInstance().getImageSource());
        assertEquals(file.getPath(), BackgroundManager.getInstance().getPath());
        ImageView background = openPanel();
        Bitmap shown = shownPicture(background);
        // Where the red half meets the blue one, the blur mixes them.
        int edge = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // Blurred, the centre pixel mixes both halves, with red and blue each above 40; the
        // pixel's hex value is the failure message.
        assertTrue(Integer.toHexString(edge), Color.red(edge) > 40 && Color.blue(edge) > 40);

        // With blur 0 the picture shows as it is.
        background.setImageDrawable(null);
        ((SeekBar) screen.findViewById(R.id.sbBlur)).setProgress(0);
        done();
        shown = shownPicture(background);
        // Unblurred, the pixel just left of centre keeps the exact red of the left half.
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 2 - 1, shown.getHeight() / 2));
    }

    /** Saving the colour, or a picture mode with the pick cancelled, keeps the saved picture. */
    @Test
    public void savingWithoutANewPickKeepsTheSavedPicture() {
        // A built-in picture is saved first, then a colour save through cboNone follows.
        pick(new Intent().putExtra("INTENT_KEY_IMAGE_ID", R.drawable.background_7));
        done();
        screen.findViewById(R.id.cboNone).performClick();
        done();
        assertEquals(1, BackgroundManager.getInstance().getMode());
        // A new screen starts from what was saved.
        screen = Robolectric.buildActivity(BackgroundScreen.class).setup().get();
        screen.findViewById(R.id.cboGallery).performClick();
        click(R.id.btnGallery);
        // A cancelled pick brings no intent, and Done then keeps the picture saved earlier.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        done();

        assertEquals(2, BackgroundManager.getInstance().getMode());
        assertEquals(2, BackgroundManager.getInstance().getImageSource());
        assertEquals(R.drawable.background_7, BackgroundManager.getInstance().getResource());
    }
}
