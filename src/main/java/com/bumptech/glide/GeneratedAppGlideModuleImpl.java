/*
 * Forwards Glide's setup hooks (options, components and manifest parsing) to one held
 * MyAppGlideModule, excludes no module classes, and supplies a factory so that each RequestManager
 * Glide builds is an AppRequestManager.
 */
package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.torberen.mohamed_alaarifi_rihlat_hayat.util.AppRequestManager;
import com.torberen.mohamed_alaarifi_rihlat_hayat.util.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * Registers MyAppGlideModule with Glide, which looks this class up by name, in place of the one
 * that Glide's annotation processor would generate: Glide.with then hands out AppRequestManager,
 * as ImageLoader expects.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * This one instance answers every forwarded call, so applyOptions, registerComponents and
     * isManifestParsingEnabled all reach the same module object.
     */
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Whether Glide also reads modules from the manifest is decided by the wrapped module's
        // answer, not here.
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    @NonNull
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set, so no module class is left out of registration.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            @NonNull
            public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                    @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
                // The four arguments pass through unchanged, so the AppRequestManager is tied to
                // the same lifecycle and tree node that Glide hands the factory.
                return new AppRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }

}
