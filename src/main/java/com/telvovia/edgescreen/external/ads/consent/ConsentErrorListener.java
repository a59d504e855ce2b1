/*
 * Adds nothing to ErrorListener; it only gives consent errors their own type.
 */
package com.telvovia.edgescreen.external.ads.consent;

import com.telvovia.edgescreen.external.ads.ErrorListener;

public interface ConsentErrorListener extends ErrorListener {
}
