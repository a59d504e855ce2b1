/*
 * Receives Firebase instance ID token refresh callbacks and passes the new token to the app's
 * Logger, without storing it or sending it anywhere.
 */
package com.telvovia.edgescreen.external.firebase_messaging;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.telvovia.edgescreen.util.Logger;

/**
 * Implementation of Firebase Instance ID service.
 */
public class AppFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        Logger.logInfo("Refreshed token: " + FirebaseInstanceId.getInstance().getToken());
    }

}
