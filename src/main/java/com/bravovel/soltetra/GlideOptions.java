package com.bravovel.soltetra;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Every override casts the superclass result back to GlideOptions so chained calls keep this type.
 * The casts hold because Glide returns either this instance or a clone, and Object.clone keeps the
 * runtime class. A super method returning some other RequestOptions would fail here with
 * ClassCastException.
 */
public final class GlideOptions extends RequestOptions {
    /**
     * This overload takes RequestOptions and merges its options into this instance through the
     * BaseRequestOptions version.
     */
    @NonNull
    public final GlideOptions apply(@NonNull RequestOptions requestOptions) {
        return (GlideOptions) super.apply((BaseRequestOptions<?>) requestOptions);
    }

    @Override
    @NonNull
    public final BaseRequestOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    /**
     * The copy keeps the GlideOptions runtime class, so the cast is valid.
     */
    @Override
    public final BaseRequestOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    @NonNull
    public final BaseRequestOptions decode(@NonNull Class clazz) {
        return (GlideOptions) super.decode(clazz);
    }

    @Override
    @NonNull
    public final BaseRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (GlideOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @NonNull
    public final BaseRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideOptions) super.downsample(downsampleStrategy);
    }

    @Override
    @NonNull
    public final BaseRequestOptions error(Drawable drawable) {
        return (GlideOptions) super.error(drawable);
    }

    /**
     * This sets the lock flag directly and returns the same instance rather than a copy.
     */
    @Override
    @NonNull
    public final BaseRequestOptions lock() {
        this.isLocked = true;
        return this;
    }

    /**
     * The optional* methods apply their scaling only when a matching transformation exists for the
     * decoded type.
     */
    @Override
    @NonNull
    public final BaseRequestOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    @NonNull
    public final BaseRequestOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    @NonNull
    public final BaseRequestOptions optionalFitCenter() {
        return (GlideOptions) super.optionalFitCenter();
    }

    @Override
    @NonNull
    public final BaseRequestOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    @Override
    @NonNull
    public final BaseRequestOptions placeholder(Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @Override
    @NonNull
    public final BaseRequestOptions priority() {
        return (GlideOptions) super.priority();
    }

    @Override
    @NonNull
    public final BaseRequestOptions set(@NonNull Option option, @NonNull Object value) {
        return (GlideOptions) super.set(option, value);
    }

    @Override
    @NonNull
    public final BaseRequestOptions signature(@NonNull Key key) {
        return (GlideOptions) super.signature(key);
    }

    @Override
    @NonNull
    public final BaseRequestOptions skipMemoryCache() {
        return (GlideOptions) super.skipMemoryCache();
    }

    @Override
    @NonNull
    public final BaseRequestOptions theme(Resources.Theme theme) {
        return (GlideOptions) super.theme(theme);
    }

    /**
     * Passing true makes the transformation required, unlike the optional* methods.
     */
    @Override
    @NonNull
    public final BaseRequestOptions transform(@NonNull BitmapTransformation bitmapTransformation) {
        return (GlideOptions) transform(bitmapTransformation, true);
    }

    @Override
    @NonNull
    public final BaseRequestOptions useAnimationPool() {
        return (GlideOptions) super.useAnimationPool();
    }

    @Override
    @NonNull
    public final BaseRequestOptions apply(@NonNull BaseRequestOptions baseRequestOptions) {
        return (GlideOptions) super.apply(baseRequestOptions);
    }
}
