package com.torberen.mohamed_alaarifi_rihlat_hayat.util;

/**
 * Declares no members of its own; all of its behaviour comes from com.b.a.e.a.
 */
public final class MyAppGlideModule extends com.b.a.e.a {
}
