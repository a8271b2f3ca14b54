package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (no ad network here): the banner sizes the app names. */
public final class AdSize {

    public static final AdSize g = new AdSize(320, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
