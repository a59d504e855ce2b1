/*
 * Receives PromoDialog button taps; the dialog dismisses itself after each callback returns.
 */
package com.telvovia.edgescreen.dialog;

public interface PromoDialogListener {
    void onPositiveClicked(PromoDialog dialog);

    void onNegativeClicked(PromoDialog dialog);
}
