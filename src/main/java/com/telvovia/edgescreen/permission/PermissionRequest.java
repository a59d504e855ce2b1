/*
 * Holds one pending permission request: its callback, the permissions asked for and a random
 * request code. Equality and hash code depend only on the code, so a request built from a code
 * alone can find, and remove, the stored entry in a list.
 */
package com.telvovia.edgescreen.permission;

import java.util.ArrayList;
import java.util.Random;

public class PermissionRequest {
    /**
     * Shared and created lazily by the first constructor that needs a code.
     */
    private static Random random;
    private PermissionCallback callback;
    private ArrayList<String> permissions;
    private int requestCode;

    /**
     * Lookup-only form: no callback or permissions, so it serves as a search key and not as a
     * request.
     */
    public PermissionRequest(int requestCode) {
        this.requestCode = requestCode;
    }

    public PermissionRequest(PermissionCallback callback) {
        this.callback = callback;
        if (random == null) random = new Random();
        // nextInt(1 << 15) yields 0 to 32767, always non-negative and within 16 bits; two pending
        // requests can draw the same code, and then lookups find the earlier one.
        this.requestCode = random.nextInt(1 << 15);
    }

    public PermissionRequest(ArrayList<String> permissions, PermissionCallback callback) {
        this.permissions = permissions;
        this.callback = callback;
        if (random == null) random = new Random();
        this.requestCode = random.nextInt(1 << 15);
    }

    public int getRequestCode() {
        return requestCode;
    }

    public PermissionCallback getCallback() {
        return callback;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        } else {
            if (obj instanceof PermissionRequest) {
                int objRequestCode = ((PermissionRequest) obj).requestCode;
                return objRequestCode == requestCode;
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        return requestCode;
    }
}
