// Stand-in for Google's ad-consent library (com.google.ads.consent), which no registry here
// serves: the user's consent to ad personalisation.
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
