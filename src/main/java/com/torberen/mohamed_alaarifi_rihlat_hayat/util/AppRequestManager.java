package com.torberen.mohamed_alaarifi_rihlat_hayat.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.b.a.d.h;
import com.b.a.d.m;
import com.b.a.e_2;
import com.b.a.k;
import com.b.a.l;

/**
 * Request manager that hands out AppRequestBuilder instances, so the typed shortcuts are reachable
 * through ImageLoader.getRequestManager.
 */
public class AppRequestManager extends l {

    public AppRequestManager(@NonNull e_2 glide, @NonNull h lifecycle, @NonNull m treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public k a(@NonNull Class resourceClass) {
        return asResource(resourceClass);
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
    public k a(@Nullable String path) {
        return loadPath(path);
    }

    @Override
    protected void a(@NonNull com.b.a.g.e options) {
        // Options of the base type are wrapped first, so the super call only ever receives an
        // AppRequestOptions.
        if (!(options instanceof AppRequestOptions))
            options = new AppRequestOptions().applyOptions(options);
        super.a(options);
    }

    @CheckResult
    @NonNull
    public <ResourceType> AppRequestBuilder<ResourceType> asResource(@NonNull Class<ResourceType> resourceClass) {
        // The inherited fields a and b are passed straight to the builder along with this manager.
        return new AppRequestBuilder<>(a, this, resourceClass, b);
    }

    @Override
    @CheckResult
    @NonNull
    public k f() {
        return asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public k g() {
        return asDrawable();
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<Bitmap> asBitmap() {
        // The cast only holds while the base f() and g() produce an AppRequestBuilder. Any other k
        // type throws ClassCastException here.
        return (AppRequestBuilder<Bitmap>) super.f();
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.g();
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> loadResourceId(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder<Drawable>) super.a(resourceId);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> loadPath(@Nullable String path) {
        return (AppRequestBuilder<Drawable>) super.a(path);
    }

}
