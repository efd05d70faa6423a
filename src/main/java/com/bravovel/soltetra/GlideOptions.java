/*
 * Typed wrapper over Glide's RequestOptions. Each override calls the parent method and casts the
 * result to GlideOptions, so a chain of option calls keeps this type. The casts hold because the
 * parent builders return either the instance they act on or a clone of it, and a clone keeps the
 * runtime class GlideOptions. Because of this, an instance that is locked with autoClone can still
 * return a new GlideOptions from each setter.
 */
package com.bravovel.soltetra;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions {
    @NonNull
    public final GlideOptions apply(@NonNull RequestOptions requestOptions) {
        // Routes to the parent's apply(BaseRequestOptions), which copies the settings made on the
        // given options onto this one.
        return (GlideOptions) super.apply((BaseRequestOptions<?>) requestOptions);
    }

    @Override
    @NonNull
    public final GlideOptions autoClone() {
        // After this call, later changes go to a clone instead of throwing; the returned object is
        // still this instance, now locked.
        return (GlideOptions) super.autoClone();
    }

    @Override
    public final GlideOptions clone() {
        // The copy keeps the runtime class GlideOptions, which is what lets this cast succeed.
        return (GlideOptions) super.clone();
    }

    @Override
    @NonNull
    public final GlideOptions decode(@NonNull Class<?> clazz) {
        return (GlideOptions) super.decode(clazz);
    }

    @Override
    @NonNull
    public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @NonNull
    public final GlideOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.downsample(downsampleStrategy);
    }

    @Override
    @NonNull
    public final GlideOptions error(Drawable drawable) {
        // The error drawable is shown when the load fails.
        return (GlideOptions) super.error(drawable);
    }

    @Override
    @NonNull
    public final GlideOptions lock() {
        // Once locked, any setter throws unless autoClone was used.
        return (GlideOptions) super.lock();
    }

    @Override
    @NonNull
    public final GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    public final GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    @NonNull
    public final GlideOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    @NonNull
    public final GlideOptions override(int width, int height) {
        // Sets the target size in pixels; for example, override(200, 100) asks for a 200 by 100
        // load.
        return (GlideOptions) super.override(width, height);
    }

    @Override
    @NonNull
    public final GlideOptions placeholder(Drawable drawable) {
        // The placeholder drawable is shown while the load is in progress.
        return (GlideOptions) super.placeholder(drawable);
    }

    @Override
    @NonNull
    public final GlideOptions priority(@NonNull Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    @NonNull
    public final <Y> GlideOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        // Options are keyed by the Option object, so setting the same option twice keeps the later
        // value.
        return (GlideOptions) super.set(option, value);
    }

    @Override
    @NonNull
    public final GlideOptions signature(@NonNull Key key) {
        return (GlideOptions) super.signature(key);
    }

    @Override
    @NonNull
    public final GlideOptions skipMemoryCache(boolean skip) {
        // Passing true skips the memory cache only; disk caching is governed by diskCacheStrategy.
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @Override
    @NonNull
    public final GlideOptions theme(Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    /**
     * The transformation is required, unlike the optional* methods.
     */
    @Override
    @NonNull
    public final GlideOptions transform(@NonNull Transformation<Bitmap> bitmapTransformation) {
        return (GlideOptions) super.transform(bitmapTransformation);
    }

    @Override
    @NonNull
    public final GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    @Override
    @NonNull
    public final GlideOptions apply(@NonNull BaseRequestOptions<?> baseRequestOptions) {
        // The RequestOptions overload above also ends up here; returning a cast keeps the chain
        // typed as GlideOptions.
        return (GlideOptions) super.apply(baseRequestOptions);
    }
}
