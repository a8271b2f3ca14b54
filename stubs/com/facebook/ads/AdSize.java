package com.facebook.ads;

/** Stand-in for Facebook Audience Network (no ad network here): the banner size the app names. */
public final class AdSize {

    public static final AdSize c = new AdSize(50);

    /** Height in dp; the banner takes the width it is given. */
    final int height;

    AdSize(int height) {
        this.height = height;
    }

}
