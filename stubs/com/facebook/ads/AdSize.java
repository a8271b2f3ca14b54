package com.facebook.ads;

/** Stand-in for Facebook Audience Network (no ad network here): the banner sizes the app names. */
public final class AdSize {

    public static final AdSize c = new AdSize(-1, 50);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
