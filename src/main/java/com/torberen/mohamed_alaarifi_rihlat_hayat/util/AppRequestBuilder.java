package com.torberen.mohamed_alaarifi_rihlat_hayat.util;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.b.a.e_2;
import com.b.a.k;
import com.b.a.l;

/**
 * Builder that returns AppRequestBuilder from every chained call. It adds shortcuts for circle
 * crop, placeholder, error image and no animation.
 */
public class AppRequestBuilder<TranscodeType> extends k<TranscodeType> implements Cloneable {
    /**
     * Package-private, so only code in this package, such as AppRequestManager.asResource, can
     * create builders.
     */
    AppRequestBuilder(@NonNull e_2 glide, @NonNull l requestManager, @NonNull Class<TranscodeType>  transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Base overrides call the typed variants below, so a chain keeps the AppRequestBuilder type.
     */
    @Override
    @CheckResult
    @NonNull
    public k a(@NonNull com.b.a.g.e options) {
        return applyOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public k a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return loadResourceId(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public k a(@Nullable Object model) {
        return loadModel(model);
    }

    @Override
    @CheckResult
    @NonNull
    public k a(@Nullable String path) {
        return loadPath(path);
    }

    @Override
    @CheckResult
    public k b() {
        return copyBuilder();
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> applyOptions(@NonNull com.b.a.g.e options) {
        return (AppRequestBuilder<TranscodeType>) super.a(options);
    }

    // Reuses the current options when they already are AppRequestOptions, otherwise wraps them first.
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> applyCircleCrop() {
        // The current options are reused if they are already AppRequestOptions; otherwise b is
        // wrapped first. The new options are stored back into b and this same builder is returned,
        // so the setting takes effect even if the return value is ignored.
        b = (a() instanceof AppRequestOptions
                ? (AppRequestOptions) a() : new AppRequestOptions().applyOptions(b)).copyCircleCrop();
        return this;
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> applyPlaceholder(@DrawableRes int resourceId) {
        b = (a() instanceof AppRequestOptions
                ? (AppRequestOptions) a() : new AppRequestOptions().applyOptions(b)).applyPlaceholder(resourceId);
        return this;
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> applyErrorResource(@DrawableRes int resourceId) {
        b = (a() instanceof AppRequestOptions
                ? (AppRequestOptions) a() : new AppRequestOptions().applyOptions(b)).applyErrorResource(resourceId);
        return this;
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> applyDontAnimate() {
        b = (a() instanceof AppRequestOptions
                ? (AppRequestOptions) a() : new AppRequestOptions().applyOptions(b)).copyDontAnimate();
        return this;
    }

    @CheckResult
    public AppRequestBuilder<TranscodeType> copyBuilder() {
        return (AppRequestBuilder<TranscodeType>) super.b();
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> loadModel(@Nullable Object model) {
        return (AppRequestBuilder<TranscodeType>) super.a(model);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> loadResourceId(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> loadPath(@Nullable String path) {
        return (AppRequestBuilder<TranscodeType>) super.a(path);
    }

    /**
     * Goes through copyBuilder, so the copy keeps the AppRequestBuilder type.
     */
    @Override
    @CheckResult
    public Object clone() {
        return copyBuilder();
    }

}
