/*
 * Styles a TextView as a count badge, with centered white text on a badge background, a minimum
 * width and a fixed pixel text size, all set once at construction. The horizontal padding is
 * recomputed on every setText from the text's length.
 */
package com.bravovel.soltetra.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.bravovel.soltetra.R
import splitties.resources.color
import splitties.resources.drawable

class BadgeView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    init {
        minWidth = context.resources.getDimension(R.dimen.badge_min_width).toInt()
        gravity = Gravity.CENTER
        setTextColor(context.color(R.color.white))
        background = context.drawable(R.drawable.shapecount)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.pt7))
        includeFontPadding = false
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Text longer than one character, such as "12", gets the big padding, while "7", empty
        // text or null gets the normal padding.
        val paddingRes = if (text != null && text.length > 1) R.dimen.badge_big_padding else R.dimen.badge_normal_padding
        val paddingPx = context.resources.getDimension(paddingRes).toInt()
        // Only left and right padding change here, and the top and bottom keep their current
        // values.
        setPadding(paddingPx, paddingTop, paddingPx, paddingBottom)
        super.setText(text, type)
    }
}
