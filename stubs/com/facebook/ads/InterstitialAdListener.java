package com.facebook.ads;

/** Stand-in for Facebook Audience Network (no ad network here): the interstitial's callbacks. */
public interface InterstitialAdListener extends AdListener {

    /** The interstitial was displayed. */
    void d(Ad ad);

    /** The interstitial was dismissed. */
    void e(Ad ad);

}
