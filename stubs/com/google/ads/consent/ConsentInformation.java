package com.google.ads.consent;

import android.content.Context;

/** Stand-in for Google consent SDK (no consent server here): every update fails, the status stays UNKNOWN and the EEA check is false. */
public class ConsentInformation {

    private static ConsentInformation instance;

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) instance = new ConsentInformation();
        return instance;
    }

    /** Requests a status update, which fails: there is no consent server. */
    public void a(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // Fails within the call; the real SDK answers asynchronously.
        listener.a("No consent server");
    }

    /** Whether the user is in the EEA or unknown. */
    public boolean e() {
        return false;
    }

    /** The consent status. */
    public ConsentStatus f() {
        return ConsentStatus.UNKNOWN;
    }

}
