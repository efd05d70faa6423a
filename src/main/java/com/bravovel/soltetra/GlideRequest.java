/*
 * Narrows Glide's RequestBuilder so that each chained option call returns GlideRequest instead of
 * the base type, keeping the subclass through a fluent chain such as
 * load(uri).centerCrop().priority(p). Every method passes its arguments unchanged to the same
 * superclass method and casts the returned builder back to GlideRequest<TranscodeType>. The class
 * holds no state of its own; all settings live in the superclass. The casts are unchecked and hold
 * only while the superclass returns an object whose runtime class is GlideRequest, such as this
 * builder or a copy of it.
 */
package com.bravovel.soltetra;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Extension of {@link RequestBuilder} created by Glide's annotation processor.
 *
 * @param <TranscodeType> The type of resource that will be delivered to the Target.
 */
public final class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    // Not meant to be used; construction always fails.
    public GlideRequest() {
        // Nulls are passed only because a super call must come first; if that call returns, throw
        // null raises a NullPointerException.
        super(null, null, null, null);
        throw null;
    }

    /**
     * The working constructor: transcodeClass fixes the resource type delivered to targets, and
     * all four arguments are handed to the superclass unchanged.
     */
    public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                 @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> apply(@NonNull BaseRequestOptions<?> requestOptions) {
        // The cast is needed because the superclass declares RequestBuilder as its return type,
        // which would otherwise drop the subclass from the chain.
        return (GlideRequest<TranscodeType>) super.apply(requestOptions);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> addListener(
            @Nullable RequestListener<TranscodeType> requestListener) {
        // A null listener is allowed by the signature; in Glide, addListener adds to earlier
        // listeners rather than replacing them.
        return (GlideRequest<TranscodeType>) super.addListener(requestListener);
    }

    @SuppressWarnings("unchecked")

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> error(@Nullable Drawable drawable) {
        // The drawable is shown when the load fails; null is permitted by the annotation.
        return (GlideRequest<TranscodeType>) super.error(drawable);
    }


    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> placeholder(@Nullable Drawable drawable) {
        // The drawable is shown while the load is in progress; null is permitted by the
        // annotation.
        return (GlideRequest<TranscodeType>) super.placeholder(drawable);
    }

    @SuppressWarnings("unchecked")

    @Override
    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> clone() {
        // Returns a separate builder so that options changed on the copy do not alter this one;
        // the cast holds because clone keeps the runtime class.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> signature(@NonNull Key key) {
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    @NonNull
    @CheckResult
    public GlideRequest<TranscodeType> signature(@NonNull ObjectKey key) {
        return (GlideRequest<TranscodeType>) super.signature(key);
    }

    @NonNull
    @Override
    @CheckResult
    public <Y> GlideRequest<TranscodeType> set(
            @NonNull Option<Y> option,
            @NonNull Y y) {
        // The type parameter Y ties the value to the option's declared type, so a mismatched value
        // fails at compile time rather than at load time.
        return (GlideRequest<TranscodeType>) super.set(option, y);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> clazz) {
        // The class given is the resource type the source is decoded into.
        return (GlideRequest<TranscodeType>) super.decode(clazz);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.downsample(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        return (GlideRequest<TranscodeType>) super.theme(theme);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequest<TranscodeType>) super.useAnimationPool(flag);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        return (GlideRequest<TranscodeType>) super.priority(priority);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> centerCrop() {
        return (GlideRequest<TranscodeType>) super.centerCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest<TranscodeType>) super.optionalCenterCrop();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest<TranscodeType>) super.optionalCenterInside();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> optionalFitCenter() {
        return (GlideRequest<TranscodeType>) super.optionalFitCenter();
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // Applies only to Bitmap resources.
        return (GlideRequest<TranscodeType>) super.transform(transformation);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        return (GlideRequest<TranscodeType>) super.skipMemoryCache(skip);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Requested target size in pixels; for example, override(200, 100) asks for a result 200
        // wide and 100 high.
        return (GlideRequest<TranscodeType>) super.override(width, height);
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> lock() {
        // Carries no @CheckResult, so dropping the returned reference raises no lint warning.
        return (GlideRequest<TranscodeType>) super.lock();
    }

    @NonNull
    public GlideRequest<TranscodeType> load(@Nullable GifDecoder gifDecoder) {
        // Has neither @Override nor @CheckResult; the decoder is passed on as the model this
        // request loads.
        return (GlideRequest<TranscodeType>) super.load(gifDecoder);
    }

    @NonNull
    @Override
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }

}
