package com.google.ads.consent;

/** Stand-in for Google consent SDK (no consent server here): the consent states. */
public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
