/*
 * Glide request builder whose loads, option shortcuts and copies all return AppRequestBuilder, so
 * chains such as ImageLoader.with(c).asBitmap().load(url).error(id).applyCircleCrop() keep their
 * type. Overrides of the base load, apply and clone forward to typed helpers, which call the base
 * method and cast the result. Each option shortcut takes the builder's current options as
 * AppRequestOptions, derives new options from them, stores those in the inherited requestOptions
 * field and returns this builder.
 */
package com.torberen.mohamed_alaarifi_rihlat_hayat.util;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * The constructor is package-private, so only classes in this package, such as
     * AppRequestManager.asResource, can create builders.
     */
    AppRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType>  transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> apply(@NonNull RequestOptions options) {
        return applyOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return loadResourceId(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return loadModel(model);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable String path) {
        return loadPath(path);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        return copyBuilder();
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> applyOptions(@NonNull RequestOptions options) {
        // The cast holds only while the base apply returns this builder or a copy of the same
        // class.
        return (AppRequestBuilder<TranscodeType>) super.apply(options);
    }

    // Reuses the current options when they already are AppRequestOptions, otherwise wraps them first.
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> applyCircleCrop() {
        // The current options are reused if they are already AppRequestOptions; otherwise
        // requestOptions is wrapped first. The new options are stored back into requestOptions and
        // this same builder is returned, so the setting takes effect even if the return value is
        // ignored.
        requestOptions = (getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) getMutableOptions() : new AppRequestOptions().applyOptions(requestOptions)).copyCircleCrop();
        return this;
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> centerCrop() {
        // Follows the same pattern as applyCircleCrop; derivedCopy applies the base centerCrop of
        // RequestOptions.
        requestOptions = (getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) getMutableOptions() : new AppRequestOptions().applyOptions(requestOptions)).derivedCopy();
        return this;
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> fitCenter() {
        // alternateCopy applies the base fitCenter.
        requestOptions = (getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) getMutableOptions() : new AppRequestOptions().applyOptions(requestOptions)).alternateCopy();
        return this;
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> placeholder(@DrawableRes int resourceId) {
        // applyPlaceholder sets the drawable resource that is shown while the load is still in
        // progress.
        requestOptions = (getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) getMutableOptions() : new AppRequestOptions().applyOptions(requestOptions)).applyPlaceholder(resourceId);
        return this;
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> error(@DrawableRes int resourceId) {
        // applyErrorResource sets the drawable that is shown if the load fails, as AppsAdapter
        // does with no_image_thumbnail.
        requestOptions = (getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) getMutableOptions() : new AppRequestOptions().applyOptions(requestOptions)).applyErrorResource(resourceId);
        return this;
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> applyDontAnimate() {
        // copyDontAnimate applies the base dontAnimate, so the image appears without Glide's
        // transition.
        requestOptions = (getMutableOptions() instanceof AppRequestOptions
                ? (AppRequestOptions) getMutableOptions() : new AppRequestOptions().applyOptions(requestOptions)).copyDontAnimate();
        return this;
    }

    @CheckResult
    public AppRequestBuilder<TranscodeType> copyBuilder() {
        // Unlike the shortcuts above, this returns a separate builder; the cast relies on the base
        // clone keeping the runtime class.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> loadModel(@Nullable Object model) {
        // loadModel, loadResourceId and loadPath each call the base load overload that matches
        // their argument type and cast the result back.
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> loadResourceId(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> loadPath(@Nullable String path) {
        return (AppRequestBuilder<TranscodeType>) super.load(path);
    }

}
