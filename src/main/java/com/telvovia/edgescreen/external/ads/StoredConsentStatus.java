/*
 * Consent choices with fixed int codes; getValue returns the code, not the ordinal, so NONE gives
 * -1.
 */
package com.telvovia.edgescreen.external.ads;

public enum StoredConsentStatus {
    NONE(-1),
    PERSONALIZED(0),
    NON_PERSONALIZED(1),
    UNKNOWN(2);

    private final int value;

    StoredConsentStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
