package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for Google Mobile Ads (no ad network here): a load fills at once; showing draws nothing, counts the show and closes the ad. */
public class InterstitialAd {

    /** How many interstitials were shown in this process. */
    public static int shows;

    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Fills at once and reports it, on the main thread, to the listener set by then. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) listener.a();
            }
        });
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad, which then closes. */
    public void b() {
        if (!loaded) return;
        loaded = false;
        shows++;
        // Only the closed callback fires; the real ad first reports opened.
        if (listener != null) listener.c();
    }

}
