package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for Facebook Audience Network (no ad network here): a load fills at once; showing draws nothing, counts the show and dismisses the ad. */
public class InterstitialAd implements Ad {

    /** How many interstitials were shown in this process. */
    public static int shows;

    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * Both arguments are ignored; the real SDK requests ads for the placement.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** Loads: fills at once and reports it, on the main thread, to the listener set by then. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) listener.a(InterstitialAd.this);
            }
        });
    }

    /** Destroys. */
    public void b() {
        loaded = false;
    }

    /** Whether an ad is loaded. */
    public boolean c() {
        return loaded;
    }

    /** Shows the loaded ad, which is then dismissed. */
    public boolean d() {
        if (!loaded) return false;
        loaded = false;
        shows++;
        if (listener != null) {
            listener.d(this);
            listener.e(this);
        }
        return true;
    }

}
