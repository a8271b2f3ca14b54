package com.torberen.mohamed_alaarifi_rihlat_hayat.util;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;

import com.b.a.c.d.a.j;
import com.b.a.c.h;
import com.b.a.c.i;
import com.b.a.c.m;
import com.b.a.i_2;

// Request options whose base methods forward to variants returning this type, so calls can be chained.
public final class AppRequestOptions extends com.b.a.g.e implements Cloneable {

    /**
     * clone() and the inherited a() both route here, so all three give the same result, typed as
     * AppRequestOptions.
     */
    @CheckResult
    public final AppRequestOptions copyOptions() {
        return (AppRequestOptions) super.a();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions derivedCopy() {
        return (AppRequestOptions) super.d();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions copyDontAnimate() {
        return (AppRequestOptions) super.e();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions alternateCopy() {
        return (AppRequestOptions) super.f();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions variantCopy() {
        return (AppRequestOptions) super.g();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions copyCircleCrop() {
        return (AppRequestOptions) super.h();
    }

    @NonNull
    public final AppRequestOptions updateInPlace() {
        return (AppRequestOptions) super.i();
    }

    @NonNull
    public final AppRequestOptions refreshInPlace() {
        return (AppRequestOptions) super.j();
    }

    /**
     * Each base override from here on keeps the inherited signature but calls the typed variant.
     * That way a chain started on this class keeps returning AppRequestOptions.
     */
    @Override
    @CheckResult
    public com.b.a.g.e a() {
        return copyOptions();
    }

    /**
     * The fraction is annotated to lie in the range 0.0 to 1.0, inclusive.
     */
    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e a(@FloatRange(from = 0.0, to = 1.0) float fraction) {
        return applyFraction(fraction);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e a(@DrawableRes int resourceId) {
        return applyPlaceholder(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e a(int width, int height) {
        return applySize(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e a(@NonNull j setting) {
        return applyBitmapSetting(setting);
    }

    /**
     * The base signature leaves value untyped. The call goes on to applyOption, whose signature
     * ties value to option's type parameter.
     */
    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e a(@NonNull i option, @NonNull Object value) {
        return applyOption(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e a(@NonNull m operation) {
        return applyBitmapOperation(operation);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e a(@NonNull com.b.a.g.e options) {
        return applyOptions(options);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e a(@NonNull i_2 level) {
        return applyLevel(level);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e a(boolean flag) {
        return applyFlag(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e b(@DrawableRes int resourceId) {
        return applyErrorResource(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e b(@NonNull com.b.a.c.b.i setting) {
        return applyEngineSetting(setting);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e b(@NonNull h key) {
        return applyKey(key);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e b(@NonNull Class resourceClass) {
        return applyResourceClass(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e b(boolean flag) {
        return applyOtherFlag(flag);
    }

    /**
     * Each typed variant casts the base result. If the base method ever returns something other
     * than an AppRequestOptions, the cast throws ClassCastException.
     */
    @CheckResult
    @NonNull
    public final AppRequestOptions applyFraction(@FloatRange(from = 0.0, to = 1.0) float fraction) {
        return (AppRequestOptions) super.a(fraction);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applySize(int width, int height) {
        return (AppRequestOptions) super.a(width, height);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyBitmapSetting(@NonNull j setting) {
        return (AppRequestOptions) super.a(setting);
    }

    /**
     * value must match option's type parameter; for example, an i<Boolean> takes a Boolean.
     */
    @CheckResult
    @NonNull
    public final <T> AppRequestOptions applyOption(@NonNull i<T> option, @NonNull T value) {
        return (AppRequestOptions) super.a(option, value);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyBitmapOperation(@NonNull m<Bitmap> operation) {
        return (AppRequestOptions) super.a(operation);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyOptions(@NonNull com.b.a.g.e options) {
        return (AppRequestOptions) super.a(options);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyLevel(@NonNull i_2 level) {
        return (AppRequestOptions) super.a(level);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyPlaceholder(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.a(resourceId);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyEngineSetting(@NonNull com.b.a.c.b.i setting) {
        return (AppRequestOptions) super.b(setting);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyKey(@NonNull h key) {
        return (AppRequestOptions) super.b(key);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyResourceClass(@NonNull Class<?> resourceClass) {
        return (AppRequestOptions) super.b(resourceClass);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyFlag(boolean flag) {
        return (AppRequestOptions) super.a(flag);
    }

    /**
     * Goes through copyOptions rather than Object.clone, so the copy comes from the inherited a()
     * and keeps the AppRequestOptions type.
     */
    @Override
    @CheckResult
    public Object clone() {
        return copyOptions();
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e d() {
        return derivedCopy();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyErrorResource(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.b(resourceId);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions applyOtherFlag(boolean flag) {
        return (AppRequestOptions) super.b(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e e() {
        return copyDontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e f() {
        return alternateCopy();
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e g() {
        return variantCopy();
    }

    @Override
    @CheckResult
    @NonNull
    public com.b.a.g.e h() {
        return copyCircleCrop();
    }

    @Override
    @NonNull
    public com.b.a.g.e i() {
        return updateInPlace();
    }

    @Override
    @NonNull
    public com.b.a.g.e j() {
        return refreshInPlace();
    }

}
