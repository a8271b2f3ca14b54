package com.facebook.ads;

/** Stand-in for Facebook Audience Network (no ad network here): what the listeners are told about. */
public interface Ad {
}
