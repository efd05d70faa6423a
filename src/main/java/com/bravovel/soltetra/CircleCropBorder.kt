/*
 * Glide transformation that crops an image to a circle and draws a grey anti-aliased ring over its
 * edge. The border width is clamped on construction and drives equals, hashCode and the disk cache
 * key, so images transformed with different widths are cached separately.
 */
package com.bravovel.soltetra

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * A custom Glide BitmapTransformation which crops an image to round and adds a border to it.
 */
class CircleCropBorder(borderWidth: Float) : BitmapTransformation() {
    private val borderWidth: Float

    init {
        // Clamped to at least half a pixel; for example, 0.2 or any negative value becomes 0.5.
        this.borderWidth = if (borderWidth < 0.5f) 0.5f else borderWidth
    }

    override fun equals(other: Any?): Boolean {
        // Matches only this exact class, not subclasses, comparing widths with Float.compareTo.
        return this === other || other != null && other::class == CircleCropBorder::class && (other as CircleCropBorder).borderWidth.compareTo(borderWidth) == 0
    }

    override fun hashCode(): Int {
        return if (borderWidth == 0f) 0 else borderWidth.toBits()
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val squaredBitmap = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        // Uses the cropped width for both sides, relying on the circle crop being square.
        val bitmap = Bitmap.createBitmap(
            squaredBitmap.width, squaredBitmap.width,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)

        // draw cropped image
        canvas.drawBitmap(squaredBitmap, 0f, 0f, null)

        // draw border
        val paint = Paint()
        paint.color = BORDER_COLOR
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = borderWidth
        paint.isAntiAlias = true
        // The radius is inset by half the stroke so that the ring stays inside the bitmap; for
        // example, a width of 100 with a border of 4 gives centre 50 and radius 48, so the stroke
        // covers 46 to 50.
        canvas.drawCircle(
            canvas.width / 2f, canvas.width / 2f,
            canvas.width / 2 - borderWidth / 2, paint
        )
        // The intermediate crop is recycled only after it has been drawn onto the new bitmap.
        squaredBitmap.recycle()
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        // Appends the width's four float bytes after the ID, keeping the cache key consistent with
        // equals.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(borderWidth).array())
    }

    companion object {
        private val ID = "com.bravovel.soltetra.util.CircleCropBorder.2"
        private val ID_BYTES = ID.toByteArray()
        private val BORDER_COLOR = Color.argb(255, 190, 190, 190)
    }
}
