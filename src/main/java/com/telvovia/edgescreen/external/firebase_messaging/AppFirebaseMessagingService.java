package com.telvovia.edgescreen.external.firebase_messaging;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.telvovia.edgescreen.external.sale.SalePrefs;
import com.telvovia.edgescreen.external.sale.SaleType;
import com.telvovia.edgescreen.util.Logger;

/**
 * Implementation of Firebase Messaging service.
 */
public class AppFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Logger.logInfo("From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Logger.logInfo("Message data payload: " + remoteMessage.getData());
            // Any non-empty data payload turns on BIG_SALE. Keys and values are not inspected, and
            // nothing in this class turns it off.
            markBigSale();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // Notification payloads are only logged and never change the sale state.
            Logger.logInfo("Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Set big sale enable
     */
    private void markBigSale() {
        SalePrefs.getInstance().setEnabled(SaleType.BIG_SALE, true);
    }

}
