/*
 * Glide request manager whose builders and default options are of the app's types. as() is
 * overridden to build an AppRequestBuilder through asResource, so any base method that creates its
 * builder via as() hands out that type too, and the casts in asBitmap, asDrawable, loadResourceId
 * and loadPath rely on this. setRequestOptions converts any options it receives to
 * AppRequestOptions before storing them.
 */
package com.torberen.mohamed_alaarifi_rihlat_hayat.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * Request manager that hands out AppRequestBuilder instances, so the typed shortcuts are reachable
 * through ImageLoader.with.
 */
public class AppRequestManager extends RequestManager {

    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder as(@NonNull Class resourceClass) {
        // The raw Class is passed on unchanged; for example as(Bitmap.class) yields an
        // AppRequestBuilder<Bitmap>.
        return asResource(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return loadResourceId(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> load(@Nullable String path) {
        return loadPath(path);
    }

    @Override
    protected void setRequestOptions(@NonNull RequestOptions options) {
        // Wrapping copies each setting of a plain RequestOptions into a new AppRequestOptions, so
        // a manager given circleCrop options still applies circle crop while keeping this type.
        if (!(options instanceof AppRequestOptions))
            options = new AppRequestOptions().applyOptions(options);
        super.setRequestOptions(options);
    }

    @CheckResult
    @NonNull
    public <ResourceType> AppRequestBuilder<ResourceType> asResource(@NonNull Class<ResourceType> resourceClass) {
        // The inherited fields glide and context are passed straight to the builder along with this manager.
        return new AppRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Bitmap> asBitmap() {
        // The cast only holds while the base asBitmap() and asDrawable() produce an
        // AppRequestBuilder. Any other RequestBuilder type throws ClassCastException here.
        return (AppRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.asDrawable();
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> loadResourceId(@DrawableRes @Nullable @RawRes Integer resourceId) {
        // The cast holds only if the base load returns a builder created through this manager's
        // overridden builder methods.
        return (AppRequestBuilder<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> loadPath(@Nullable String path) {
        return (AppRequestBuilder<Drawable>) super.load(path);
    }

}
