package com.google.ads.mediation.admob;

/** Stand-in for Google Mobile Ads (no ad network here): the key the app files its non-personalized extras under. */
public class AdMobAdapter {
}
