/*
 * Subclass of Glide's RequestOptions that pairs each overridden base setter with a final method
 * returning AppRequestOptions. Calls run one way: the override (for example placeholder) calls the
 * typed method (applyPlaceholder), which calls super.placeholder and casts. Because the typed
 * method calls super, it reaches RequestOptions directly and never loops back into the override.
 * Every cast holds only while the base setters return this object or a copy made by clone, which
 * keeps the runtime class. AppRequestBuilder and AppRequestManager wrap plain options into this
 * type through applyOptions.
 */
package com.torberen.mohamed_alaarifi_rihlat_hayat.util;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

// Request options whose base methods forward to variants returning this type, so calls can be chained.
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    /**
     * clone() routes here, so both give the same result, typed as AppRequestOptions.
     */
    @CheckResult
    public final AppRequestOptions copyOptions() {
        return (AppRequestOptions) super.clone();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions derivedCopy() {
        // derivedCopy, alternateCopy, variantCopy and copyCircleCrop apply the base centerCrop,
        // fitCenter, centerInside and circleCrop in that order; AppRequestBuilder's centerCrop,
        // fitCenter and applyCircleCrop call them.
        return (AppRequestOptions) super.centerCrop();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions copyDontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions alternateCopy() {
        return (AppRequestOptions) super.fitCenter();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions variantCopy() {
        return (AppRequestOptions) super.centerInside();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions copyCircleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    @NonNull
    public final AppRequestOptions updateInPlace() {
        // updateInPlace calls the base lock and refreshInPlace calls the base autoClone; each
        // returns whatever that base call returns, cast to this type.
        return (AppRequestOptions) super.lock();
    }

    @NonNull
    public final AppRequestOptions refreshInPlace() {
        return (AppRequestOptions) super.autoClone();
    }

    @Override
    @CheckResult
    public RequestOptions clone() {
        return copyOptions();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float fraction) {
        // The range 0.0 to 1.0 is only stated by the annotation here; for example 0.5 asks Glide
        // to load at half the target size.
        return applyFraction(fraction);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions placeholder(@DrawableRes int resourceId) {
        return applyPlaceholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions override(int width, int height) {
        // applySize forwards width and height to the base override unchanged.
        return applySize(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions downsample(@NonNull DownsampleStrategy setting) {
        return applyBitmapSetting(setting);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions set(@NonNull Option option, @NonNull Object value) {
        // option and value arrive untyped here, so the match that applyOption describes is not
        // checked at compile time.
        return applyOption(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions transform(@NonNull Transformation operation) {
        // The raw Transformation is taken as a Transformation<Bitmap> by applyBitmapOperation
        // without a check.
        return applyBitmapOperation(operation);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions apply(@NonNull RequestOptions options) {
        // apply merges the given options into these; AppRequestManager.setRequestOptions relies on
        // this to copy plain options into a new AppRequestOptions.
        return applyOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions priority(@NonNull Priority level) {
        // applyLevel forwards to the base priority.
        return applyLevel(level);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        // applyFlag forwards to the base useUnlimitedSourceGeneratorsPool; it is separate from
        // applyOtherFlag, which forwards to useAnimationPool.
        return applyFlag(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions error(@DrawableRes int resourceId) {
        return applyErrorResource(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy setting) {
        // applyEngineSetting forwards to the base diskCacheStrategy.
        return applyEngineSetting(setting);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions signature(@NonNull Key key) {
        // applyKey forwards to the base signature; a different key makes Glide treat the load as a
        // different cache entry.
        return applyKey(key);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions decode(@NonNull Class resourceClass) {
        // applyResourceClass forwards to the base decode with the class unchanged.
        return applyResourceClass(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions useAnimationPool(boolean flag) {
        return applyOtherFlag(flag);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyFraction(@FloatRange(from = 0.0, to = 1.0) float fraction) {
        return (AppRequestOptions) super.sizeMultiplier(fraction);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applySize(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyBitmapSetting(@NonNull DownsampleStrategy setting) {
        return (AppRequestOptions) super.downsample(setting);
    }

    /**
     * value must match option's type parameter; for example, an Option<Boolean> takes a Boolean.
     */
    @CheckResult
    @NonNull
    public final <T> AppRequestOptions applyOption(@NonNull Option<T> option, @NonNull T value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyBitmapOperation(@NonNull Transformation<Bitmap> operation) {
        return (AppRequestOptions) super.transform(operation);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyOptions(@NonNull RequestOptions options) {
        return (AppRequestOptions) super.apply(options);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyLevel(@NonNull Priority level) {
        return (AppRequestOptions) super.priority(level);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyPlaceholder(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.placeholder(resourceId);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyEngineSetting(@NonNull DiskCacheStrategy setting) {
        return (AppRequestOptions) super.diskCacheStrategy(setting);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyKey(@NonNull Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyResourceClass(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyFlag(boolean flag) {
        return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions centerCrop() {
        // centerCrop and the later overrides for dontAnimate, fitCenter, centerInside, circleCrop,
        // lock and autoClone route back to the typed methods near the top of the class.
        return derivedCopy();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyErrorResource(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.error(resourceId);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyOtherFlag(boolean flag) {
        return (AppRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions dontAnimate() {
        return copyDontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions fitCenter() {
        return alternateCopy();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions centerInside() {
        return variantCopy();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions circleCrop() {
        return copyCircleCrop();
    }

    @Override
    @NonNull
    public RequestOptions lock() {
        // lock and autoClone both return the object that the base call returns, so chaining on
        // their result works the same as on any other setter.
        return updateInPlace();
    }

    @Override
    @NonNull
    public RequestOptions autoClone() {
        return refreshInPlace();
    }

}
