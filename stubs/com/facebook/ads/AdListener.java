package com.facebook.ads;

/** Stand-in for Facebook Audience Network (no ad network here): the ad callbacks, under the letters the app overrides. */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    /** The ad loaded. */
    void a(Ad ad);

    /** The ad was clicked. */
    void b(Ad ad);

    /** The ad logged an impression. */
    void c(Ad ad);

}
