// Stand-in for Firebase Instance ID's FirebaseInstanceId. No Firebase server is reachable to
// issue a token, so there is none (null), as before the first token arrives.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return null;
    }
}
