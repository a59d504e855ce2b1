/*
 * Marks the big sale as enabled in SalePrefs when its broadcast arrives. It then posts a
 * notification that opens ShoppingScreen, but only if notifications are enabled in AppPreferences
 * and the user has no premium purchase. onReceive stores the Context in a field before calling
 * showNotification, which uses it for every platform call, so showNotification only works after
 * onReceive has run.
 */
package com.telvovia.edgescreen.receiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.telvovia.edgescreen.MvpApp;
import com.telvovia.edgescreen.R;
import com.telvovia.edgescreen.preferences.AppPreferences;
import com.telvovia.edgescreen.external.sale.PurchaseManager;
import com.telvovia.edgescreen.external.sale.SalePrefs;
import com.telvovia.edgescreen.external.sale.SaleType;
import com.telvovia.edgescreen.ui.shopping.ShoppingScreen;
import com.telvovia.edgescreen.util.AppUtils;
import com.telvovia.edgescreen.util.Logger;

public class BigSaleScheduleReceiver extends BroadcastReceiver {

    /**
     * Both fields are read from singletons when the receiver is constructed, so MvpApp must
     * already hold its instance by then.
     */
    private AppPreferences prefs = MvpApp.getInstance().getAppPreferences();
    private SalePrefs saleTracker = SalePrefs.getInstance();

    private Context context;

    public void showNotification() {
        // PendingIntent to start the next Activity if the user selects this notification
        Intent contentIntent = new Intent(context, ShoppingScreen.class);
        // NEW_TASK is needed because a receiver's Context is not an Activity; CLEAR_TOP drops
        // activities stacked above an existing ShoppingScreen in its task.
        contentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        contentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // FLAG_ONE_SHOT lets this PendingIntent fire only once.
        PendingIntent pending = PendingIntent.getActivity(context, 0, contentIntent,
                PendingIntent.FLAG_ONE_SHOT);

        final String channelId = MvpApp.getInstance().getPackageName();

        final Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(AppUtils.getString(R.string.dialog_title_big_sale))
                .setContentText(AppUtils.getString(R.string.dialog_message_big_sale))
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setContentIntent(pending);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O on; creating one with an id that is already
        // registered does not add a second channel, so this can repeat on every broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "EdgeAction",
                    NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(notificationChannel);
        }

        // A fixed id means a new big sale notification replaces the previous one instead of
        // stacking.
        manager.notify(2323, builder.build());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // The sale flag is set before the check below, so the sale is enabled even when no
        // notification is shown, e.g. for a premium user.
        saleTracker.setEnabled(SaleType.BIG_SALE, true);

        if (prefs.isNotificationEnabled() && !PurchaseManager.getInstance().hasPremium()) {
            Logger.logInfo("Send big sale notification");
            showNotification();
        } else {
            Logger.logInfo("Disable big sale notification");
        }
    }
}
