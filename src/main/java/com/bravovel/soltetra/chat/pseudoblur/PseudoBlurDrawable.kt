/*
 * Fills its bounds with a background color and draws a cloud of round dots that drift slowly over
 * it. onBoundsChange scatters the points across the bounds, three for each minWidth of width.
 * Every PERIOD ms, draw gives each point a new random target near its anchor, clamped inside the
 * bounds. Between targets, draw moves each point in a straight line from its previous target. The
 * points share five paints, which setColor recolors with stepped alphas. draw never schedules
 * another frame itself, so the motion advances only when the host redraws.
 */
package com.bravovel.soltetra.chat.pseudoblur

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.bravovel.soltetra.R
import splitties.init.appCtx
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.random.Random

internal class PseudoBlurDrawable: Drawable() {

    /**
     * Painted over the whole bounds before any dot, so the dots always sit on this color.
     */
    private val backgroundPaint = Paint().apply {
        color = appCtx.getColor(R.color.massage_system_bg_color)
    }
    /**
     * The five paints shared by every point; a paint's index fixes both its stroke size and its
     * alpha step.
     */
    private val paints = mutableListOf<Paint>()
    /**
     * Alpha fraction per paint index, applied in setColor; for example, index 2 gives 0.6 * 255 =
     * 153.
     */
    private val alpha = floatArrayOf(0.2f, 0.4f, 0.6f, 0.8f, 1f)

    /**
     * Starts at a value other than 0, so the setColor(0) call in init is not skipped.
     */
    private var currentColor = Int.MAX_VALUE
    /**
     * Width that earns three points, and the range of each random step away from the anchor.
     */
    private val minWidth = appCtx.resources.getDimensionPixelSize(R.dimen.pseudo_blur_min_width)
    private var rectangleCount = 3

    private var currentDelta: Long = 0
    private var startTime = System.currentTimeMillis()
    internal val points = mutableListOf<Point>()

    init {
        // Indices 0, 2 and 4 get the small stroke size and 1 and 3 the big one, so round-capped
        // points show as dots of two sizes.
        repeat(5) {
            val paint = Paint()
            val strokeWidth = if (it % 2 == 0) {
                appCtx.resources.getDimension(R.dimen.pseudo_blur_small_rectangle_size)
            } else {
                appCtx.resources.getDimension(R.dimen.pseudo_blur_big_rectangle_size)
            }
            paint.strokeWidth = strokeWidth
            paint.style = Paint.Style.STROKE
            paint.strokeCap = Paint.Cap.ROUND
            paints.add(paint)
        }
        // Color 0 keeps only the alpha steps, so the dots start black at five opacities until a
        // real color is set.
        setColor(0)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.bottom.toFloat(),
            backgroundPaint
        )
        currentDelta = System.currentTimeMillis() - startTime
        // Once a full period has passed, the clock restarts and every point starts a new segment.
        if (currentDelta > PERIOD) {
            currentDelta = 0
            startTime = System.currentTimeMillis()
            for (point in points) {
                val border = point.paint.strokeWidth
                // The new segment starts where the last one ended, so a point never jumps.
                point.x1 = point.x2
                point.y1 = point.y2

                // The target lies 0 to 2 * minWidth right of and below the anchor, so points drift
                // only in that direction from their anchor.
                point.x2 = point.initialX + Random.nextFloat() * (minWidth * 2)
                point.y2 = point.initialY + Random.nextFloat() * (minWidth * 2)

                // Keeps the whole stroke inside the bounds; if the bounds are narrower than two
                // strokes, max wins and the point sticks to left + border.
                point.x2 = max(bounds.left + border, min(point.x2, bounds.right - border))
                point.y2 = max(bounds.top + border, min(point.y2, bounds.bottom - border))
            }
        }

        // Fraction of the period elapsed, from 0 to 1
        val mul = (currentDelta / (PERIOD / 100)) / 100f
        points.forEach {
            canvas.drawPoint((it.x2 - it.x1) * mul + it.x1, (it.y2 - it.y1) * mul + it.y1, it.paint)
        }
    }

    override fun setBounds(bounds: Rect) {
        super.setBounds(bounds)
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // For example, width 250 with minWidth 100 gives 250 / 100 * 3 = 6 points; a width below
        // minWidth gives none.
        rectangleCount = if (bounds.width() < minWidth) 0 else bounds.width() / minWidth * 3
        points.clear()
        repeat(rectangleCount) {
            // Paints cycle in order, so point 7 uses paint 2.
            val paint = paints[it % 5]
            val border = paint.strokeWidth
            // The anchor is uniform over the bounds and is not clamped, so the first segment may
            // start partly outside the border.
            val x = bounds.left + Random.nextFloat() * bounds.width()
            val y = bounds.top + Random.nextFloat() * bounds.height()
            val newX =
                max(bounds.left + border, min(x + Random.nextFloat() * (minWidth * 2), bounds.right - border))
            val newY =
                max(bounds.top + border, min(y + Random.nextFloat() * (minWidth * 2), bounds.bottom - border))
            // The point starts at its anchor and heads for the clamped first target.
            points.add(Point(x, y, x, y, newX, newY, paint))
        }
        invalidateSelf()
    }

    fun setColor(color: Int) {
        // Recolors only on a change, but still redraws.
        if (currentColor != color) {
            paints.forEachIndexed { index, paint ->
                val alpha = (255 * alpha.getOrElse(index) { 1f }).roundToInt()
                // Alpha goes in the top byte and RGB comes from color, whose own alpha is dropped;
                // 0xFF2196F3 at index 1 becomes 0x662196F3.
                paint.color = (alpha shl 24) or (color and 0x00ffffff)
            }
            currentColor = color
        }
        invalidateSelf()
    }

    /**
     * Opacity comes only from the alpha steps.
     */
    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // The filter reaches the dots only, not the background paint.
        paints.forEach {
            it.colorFilter = colorFilter
        }
    }

    override fun getOpacity(): Int = PixelFormat.TRANSPARENT

    private companion object {
        /**
         * Length in ms of one movement segment.
         */
        const val PERIOD = 1000L
    }
}
