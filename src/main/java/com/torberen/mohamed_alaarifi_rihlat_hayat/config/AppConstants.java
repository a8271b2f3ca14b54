/*
 * Shared static values; the array elements and the non-final PROMO_APPS_URL can still be changed
 * at runtime.
 */
package com.torberen.mohamed_alaarifi_rihlat_hayat.config;

public class AppConstants {


    public static final Integer[] FACEBOOK_INTERSTITIAL_CLICKS = {1, 12, 25};
    public static final Integer[] ADMOB_INTERSTITIAL_CLICKS = {4, 7, 32};

    public static String PROMO_APPS_URL = "";

}
