/*
 * Receives a single error message string; the ad listeners extend it.
 */
package com.telvovia.edgescreen.external.ads;

public interface ErrorListener {
    void onError(String message);
}
