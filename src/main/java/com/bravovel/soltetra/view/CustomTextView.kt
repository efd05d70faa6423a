/*
 * Draws animated blur patches over each PseudoBlurSpan in the text and reports taps on them.
 * addPseudoBlurIfNeeded rebuilds the blurs list from the current layout and runs again after
 * layout, size and text changes. onDraw paints the list over the text and keeps asking for redraws
 * while the list is non-empty. A gesture detector calls blurPressListener when a single tap lands
 * on or near a blur, and measuring narrows the view to its widest line.
 */
package com.bravovel.soltetra.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.text.Spanned
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.GestureDetectorCompat
import com.bravovel.soltetra.R
import com.bravovel.soltetra.chat.pseudoblur.PseudoBlurDrawable
import com.bravovel.soltetra.chat.pseudoblur.PseudoBlurSpan
import splitties.resources.color
import kotlin.math.ceil

class CustomTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private val blurs: ArrayList<PseudoBlurDrawable> = ArrayList()
    var blurPressListener: OnClickListener? = null
    private val gestureDetector: GestureDetectorCompat by lazy {
        GestureDetectorCompat(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    return run {
                        // Each blur's bounds grow by this many pixels on every side before the hit
                        // test, so a tap just outside a blur still counts.
                        val extraTapArea = context.resources.getDimension(R.dimen.pseudo_blur_extra_tap_area)
                        val pointBlur = blurs.firstOrNull {
                            Rect(
                                (it.bounds.left - extraTapArea).toInt(),
                                (it.bounds.top - extraTapArea).toInt(),
                                (it.bounds.right + extraTapArea).toInt(),
                                (it.bounds.bottom + extraTapArea).toInt()
                            ).contains(e.x.toInt(), e.y.toInt())
                        }
                        // A tap that misses every blur returns false, so onTouchEvent falls back
                        // to normal TextView handling.
                        if (pointBlur != null) {
                            blurPressListener?.onClick(this@CustomTextView)
                            super.onSingleTapUp(e)
                        } else {
                            false
                        }
                    }
                }
            }
        )
    }

    fun addPseudoBlurIfNeeded() {
        // With no layout there are no line positions yet, so the old blurs stay until a later
        // callback.
        if (layout != null) {
            blurs.clear()
            val text = text
            val spannedText = if (text is Spanned) text else null
            spannedText?.getSpans(0, getText().length, PseudoBlurSpan::class.java)?.forEach {
                val start = spannedText.getSpanStart(it)
                val end = spannedText.getSpanEnd(it)

                // Each rectangle of the span's selection path becomes one blur drawable.
                val path = object : Path() {
                    // The layout reports the span's geometry through addRect, and this override
                    // captures each rectangle. Only left, right and top come from it, shifted by
                    // padding, and the height is forced to lineHeight. For example, left 10, top
                    // 20 and right 90 with paddingStart 8, paddingTop 4 and lineHeight 30 give
                    // Rect(18, 24, 98, 54).
                    override fun addRect(left: Float, top: Float, right: Float, bottom: Float, dir: Direction) {
                        blurs.add(PseudoBlurDrawable().apply {
                            bounds = Rect(
                                paddingStart + left.toInt(),
                                paddingTop + top.toInt(),
                                paddingStart + right.toInt(),
                                paddingTop + top.toInt() + lineHeight
                            )
                        })
                    }
                }
                layout.getSelectionPath(start, end, path)
            }
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        blurs.forEach {
            it.setColor(context.color(R.color.design_color))
            it.draw(canvas)
        }
        if (blurs.isNotEmpty()) {
            // Schedules the next redraw in 41 ms, so the loop runs while any blur exists and stops
            // once the list is empty.
            postInvalidateDelayed(41L)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        addPseudoBlurIfNeeded()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Shrink the width to the widest laid-out line.
        layout?.let { layout ->
            val width = (0 until layout.lineCount).maxOfOrNull { layout.getLineWidth(it) }?.let { ceil(it).toInt() }
                ?: 0
            val horizontalPadding = compoundPaddingLeft + compoundPaddingRight
            setMeasuredDimension(width + horizontalPadding, measuredHeight)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        addPseudoBlurIfNeeded()
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        addPseudoBlurIfNeeded()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (gestureDetector.onTouchEvent(event)) true else super.onTouchEvent(event)
    }
}
