/*
 * Exercises the sale flow under Robolectric, with SalePrefs as the shared state every test reads
 * through canShow, isRunning and setEnabled. SaleScheduler sets a weekly alarm whose broadcast
 * turns the big sale on and may post a notification, and a push data message does the same.
 * SettingScreen offers the first sale, then the big sale, in a dialog, and each sale's end alarm
 * turns it off again. setUp resets StoreHost and then takes the SalePrefs instance before each
 * test, and it grants overlay permission so the settings screen can open.
 */
package com.telvovia.edgescreen.external.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.PanelHost;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.StoreHost;
import com.telvovia.edgescreen.external.firebase_messaging.AppFirebaseMessagingService;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.receiver.BigSaleScheduleReceiver;
import com.telvovia.edgescreen.ui.setting.SettingScreen;
import com.telvovia.edgescreen.ui.shopping.ShoppingScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.Calendar;

/** J18, J21: the weekly big sale and the push message, the settings' sale dialogs, a sale's end. */
@RunWith(RobolectricTestRunner.class)
public class SaleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Fetched in setUp after StoreHost.reset has run.
     */
    private SalePrefs sales;

    @Before
    public void setUp() {
        StoreHost.reset();
        sales = SalePrefs.getInstance();
        ShadowSettings.setCanDrawOverlays(true);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf(app.getSystemService(AlarmManager.class));
    }

    /**
     * Looks up the notification posted with id 2323; the shadow returns null when none was posted,
     * which the premium and notifications-off checks rely on.
     */
    private Notification bigSaleNotification() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(2323);
    }

    /**
     * Reads the title from the tvTitle view, which is how these tests tell the first-sale dialog
     * from the big-sale one.
     */
    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void weeklyAlarmTurnsTheBigSaleOnAndNotifies() throws Exception {
        // Scheduling sets one repeating alarm with a 7-day interval that first fires on a Thursday
        // at 19:00 local time; the sale stays off until that alarm fires.
        SaleScheduler.getInstance().scheduleBigSale(app);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(7 * AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(Calendar.THURSDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(19, at.get(Calendar.HOUR_OF_DAY));
        assertFalse(sales.canShow(SaleType.BIG_SALE));

        // Sending the alarm's PendingIntent delivers its broadcast, and idle lets the receiver's
        // work run before the sale flag and the notification's target activity are checked.
        alarm.operation.send();
        PanelHost.idle();
        assertTrue(sales.canShow(SaleType.BIG_SALE));
        assertEquals(ShoppingScreen.class.getName(),
                shadowOf(bigSaleNotification().contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bigSaleNotifiesOnlyWithNotificationsOnAndNoPremium() {
        AppPreferences prefs = MvpApp.getInstance().getAppPreferences();
        // With notifications off, the receiver still turns the sale on but posts nothing.
        prefs.setNotificationEnabled(false);
        new BigSaleScheduleReceiver().onReceive(app, new Intent());
        assertTrue(sales.canShow(SaleType.BIG_SALE));
        assertNull(bigSaleNotification());

        prefs.setNotificationEnabled(true);
        // Once the premium SKU is bought, the receiver neither notifies nor leaves the sale
        // showable, even with notifications back on.
        PurchaseManager.getInstance().purchase("sku_premium");
        new BigSaleScheduleReceiver().onReceive(app, new Intent());
        assertNull(bigSaleNotification());
        assertFalse(sales.canShow(SaleType.BIG_SALE));
    }

    @Test
    public void pushDataMessageTurnsTheBigSaleOn() {
        // A message carrying only a notification body does not start the sale, while one whose
        // data has type sale does; the two commands use start ids 1 and 2.
        Intent notice = new Intent().putExtra("from", "sender").putExtra("gcm.notification.body", "Hello");
        Robolectric.buildService(AppFirebaseMessagingService.class, notice).create().startCommand(0, 1);
        assertFalse(sales.canShow(SaleType.BIG_SALE));
        Intent data = new Intent().putExtra("from", "sender").putExtra("type", "sale");
        Robolectric.buildService(AppFirebaseMessagingService.class, data).create().startCommand(0, 2);
        assertTrue(sales.canShow(SaleType.BIG_SALE));
    }

    @Test
    public void settingsOfferTheFirstSaleThenTheBigSaleAndTheirAlarmsEndThem() throws Exception {
        // Opening settings for the first time shows the first-sale dialog and starts that sale,
        // and its positive button opens ShoppingScreen.
        SettingScreen settings = Robolectric.buildActivity(SettingScreen.class).setup().get();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.dialog_title_first_sale), title(offer));
        assertTrue(sales.isRunning(SaleType.FIRST_SALE));
        offer.findViewById(R.id.btnPositive).performClick();
        assertEquals(ShoppingScreen.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // The big sale, once on, is offered on the next opening; the first sale is over for good.
        sales.setEnabled(SaleType.BIG_SALE, true);
        SettingScreen again = Robolectric.buildActivity(SettingScreen.class).setup().get();
        assertEquals(app.getString(R.string.dialog_title_big_sale), title(ShadowDialog.getLatestDialog()));
        assertTrue(sales.isRunning(SaleType.BIG_SALE));
        assertFalse(sales.isFirstSaleEligible());

        // Each screen set its sale's alarm: fire them.
        shadowOf(settings.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        shadowOf(again.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        // After both end alarms fire and idle runs, neither sale is running and the big sale is no
        // longer showable.
        PanelHost.idle();
        assertFalse(sales.isRunning(SaleType.FIRST_SALE));
        assertFalse(sales.isRunning(SaleType.BIG_SALE));
        assertFalse(sales.canShow(SaleType.BIG_SALE));
    }

    @Test
    public void aSaleStartsOnlyWhenOnUnboughtAndNotRunning() {
        SaleScheduler scheduler = SaleScheduler.getInstance();
        // The big sale is not enabled yet, so starting it sets no alarm.
        scheduler.startSale(app, SaleType.BIG_SALE, 1000);
        assertNull(alarms().peekNextScheduledAlarm());

        sales.setEnabled(SaleType.BIG_SALE, true);
        scheduler.startSale(app, SaleType.BIG_SALE, 1000);
        // end is the stored end time of the running sale; a second start with a longer 60000 ms
        // duration leaves it unchanged and adds no second alarm, because the sale is already
        // running.
        long end = sales.getTimer(SaleType.BIG_SALE);
        scheduler.startSale(app, SaleType.BIG_SALE, 60000);
        assertEquals(end, sales.getTimer(SaleType.BIG_SALE));
        assertEquals(1, alarms().getScheduledAlarms().size());
    }
}
