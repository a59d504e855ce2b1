/*
 * Tests the rating dialog shown by SettingScreen's back press. ratingShown checks the latest
 * dialog for the rating title, askForRating makes the next back press ask, and tap clicks a button
 * and returns the title that the dialog shows next.
 */
package com.telvovia.edgescreen.external.rating;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.StoreHost;
import com.telvovia.edgescreen.ui.setting.SettingScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

/** J20: the settings screen's back press asks for a rating, whose steps lead to the store or an e-mail. */
@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StoreHost.reset();
        ShadowSettings.setCanDrawOverlays(true);
    }

    private static boolean ratingShown() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // isShowing excludes a dialog that was dismissed earlier. The title view tells the rating
        // dialog from other dialogs.
        return latest.isShowing() && latest.findViewById(R.id.ratingTitle) != null;
    }

    /** Opens the settings screen and presses back where the rating is due. */
    private Dialog askForRating() {
        // A stored count of 1 makes the very first back press ask, as the assertion below checks.
        MvpApp.getInstance().getAppPreferences().setInt("PREF_RATE_SHOW_COUNT", 1);
        Robolectric.buildActivity(SettingScreen.class).setup().get().onBackPressed();
        assertTrue(ratingShown());
        return ShadowDialog.getLatestDialog();
    }

    private static String tap(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        return ((TextView) dialog.findViewById(R.id.ratingTitle)).getText().toString();
    }

    @Test
    public void everyFourthBackPressAsksForARating() {
        SettingScreen settings = Robolectric.buildActivity(SettingScreen.class).setup().get();
        // Eight presses. The rating is asked on presses 2 and 6, four apart. Each dialog is
        // dismissed, so ratingShown only sees a dialog the latest press opened.
        boolean[] asked = new boolean[8];
        for (int press = 0; press < asked.length; press++) {
            settings.onBackPressed();
            asked[press] = ratingShown();
            if (asked[press]) {
                ShadowDialog.getLatestDialog().dismiss();
            }
        }
        assertArrayEquals(new boolean[]{false, true, false, false, false, true, false, false}, asked);
        // Presses that do not ask go back, so the screen ends up finishing.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void ratingStepsLeadToTheStorePageOrAnEmail() {
        Dialog dialog = askForRating();
        // Two yes taps: the first turns the dialog to the rating title, and the second opens the
        // store page for this package.
        assertEquals(app.getString(R.string.app_rating_title), tap(dialog, R.id.rate_yes));
        tap(dialog, R.id.rate_yes);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());

        dialog = askForRating();
        assertEquals(app.getString(R.string.app_rating_feedback_title), tap(dialog, R.id.rate_no));
        tap(dialog, R.id.rate_yes);
        // A no, then a yes, starts an intent that carries an ACTION_SEND mail in its EXTRA_INTENT,
        // addressed to the app's e-mail string.
        Intent mail = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{app.getString(R.string.app_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
