package com.google.ads.consent;

/** Stand-in for Google consent SDK (no consent server here): the update callbacks, under the letters the app overrides. */
public interface ConsentInfoUpdateListener {

    /** The status was updated. */
    void a(ConsentStatus consentStatus);

    /** The update failed. */
    void a(String errorDescription);

}
