/*
 * Base for clickable text spans drawn without underline in the design color; subclasses supply
 * only onClick, since the drawing is final.
 */
package com.bravovel.soltetra.howitworks

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import androidx.core.content.ContextCompat
import com.bravovel.soltetra.R

abstract class NoUnderlineClickSpan(val context: Context) : ClickableSpan() {
    /** Overridden to remove underline
     */
    final override fun updateDrawState(textPaint: TextPaint) {
        textPaint.setUnderlineText(false)
        // Resolved through the held context on each redraw, replacing the default link color.
        textPaint.color = ContextCompat.getColor(context, R.color.design_color)
    }
}
