package com.torberen.mohamed_alaarifi_rihlat_hayat.util;

/**
 * Declares no members of its own; all of its behaviour comes from AppGlideModule.
 */
public final class MyAppGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
