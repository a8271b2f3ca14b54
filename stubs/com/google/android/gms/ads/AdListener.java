package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (no ad network here): the ad callbacks, under the letters the app overrides. */
public abstract class AdListener {

    /** The ad loaded. */
    public void a() {
    }

    /** The ad opened. */
    public void b() {
    }

    /** The ad closed. */
    public void c() {
    }

    /** The user left the app from the ad. */
    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

}
