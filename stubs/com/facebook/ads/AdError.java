package com.facebook.ads;

/** Stand-in for Facebook Audience Network (no ad network here): a load error, which never happens here. */
public class AdError {
}
