/*
 * Glide bitmap transformation that crops an image to a circle and strokes a grey ring along its
 * edge. transform runs Glide's circle crop first and hands the result to
 * addBorderToCircularBitmap. That method copies the result onto a fresh bitmap, draws the ring and
 * recycles the cropped one. equals, hashCode and updateDiskCacheKey depend only on the border
 * width, so Glide treats transformations with equal widths as the same for memory and disk
 * caching.
 */
package com.bravovel.soltetra.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class CircleCropBorder extends BitmapTransformation {
    private final float borderWidth;
    private final static int BORDER_COLOR = Color.argb(255, 190, 190, 190);
    private static final byte[] ID_BYTES = "com.bravovel.soltetra.util.CircleCropBorder.2".getBytes(Key.CHARSET);

    public CircleCropBorder(float borderWidth) {
        // Widths below 0.5 are raised to 0.5, so the stored width is never zero or negative.
        this.borderWidth = Math.max(borderWidth, 0.5f);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        return addBorderToCircularBitmap(bitmap);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CircleCropBorder that = (CircleCropBorder) o;

        return Float.compare(that.borderWidth, borderWidth) == 0;

    }

    @Override
    public int hashCode() {
        return (borderWidth != +0.0f ? Float.floatToIntBits(borderWidth) : 0);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The width is appended as its 4 raw float bytes after the id bytes, so a different width
        // yields a different disk cache key.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(borderWidth).array());
    }

    private Bitmap addBorderToCircularBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        Paint border = new Paint();
        border.setColor(BORDER_COLOR);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(borderWidth);
        border.setAntiAlias(true);

        // Centre and radius come from the width alone, since the cropped bitmap is square. For a
        // 100-pixel bitmap and width 4, the centre is 50 and the radius is 48, so the stroke spans
        // 46 to 50 and stays inside the edge.
        canvas.drawCircle((canvas.getWidth() / 2), canvas.getWidth() / 2, (canvas.getWidth() / 2) - (borderWidth / 2), border);
        bitmap.recycle();
        return output;
    }
}
