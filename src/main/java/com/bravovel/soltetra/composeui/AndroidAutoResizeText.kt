/*
 * Hosts an AppCompatTextView inside Compose so its text shrinks uniformly to fit, between the
 * sizes of a FontSizeRange. The factory block builds and configures the view once. The update
 * block reapplies only the text, underline and color on later compositions, so the other
 * parameters take effect only when the view is created. Sizes are converted from sp to pixels
 * before being handed to the auto-size API.
 */
package com.bravovel.soltetra.composeui

import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat

@Composable
fun AndroidAutoResizeText(
    text: String,
    fontSizeRange: FontSizeRange,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontResId: Int? = null,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    maxLines: Int? = null,
    underline: Boolean = false,
    width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    gravity: Int? = null,
) {
    AndroidView(
        factory = { context ->
            AppCompatTextView(context, null).apply {
                // The width comes from the caller, and the height wraps the text.
                layoutParams = FrameLayout.LayoutParams(
                    width,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                // Removes the extra top and bottom font padding, so the height follows the text's
                // line metrics.
                includeFontPadding = false
                color.takeIf { color.isSpecified }?.let {
                    setTextColor(it.toArgb())
                }
                maxLines?.let {
                    setMaxLines(it)
                }

                // ellipsize overflowing text at the end
                if (overflow == TextOverflow.Ellipsis) {
                    // Any other overflow value leaves ellipsize unset.
                    ellipsize = TextUtils.TruncateAt.END
                }

                // auto size
                val maxTextSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    fontSizeRange.max.value,
                    context.resources.displayMetrics,
                )
                // Both bounds use the same sp-to-pixel scaling by the display's scaled density.
                // For example, 20 sp at a scaled density of 2.0 gives 40f pixels.
                val minTextSize = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    fontSizeRange.min.value,
                    context.resources.displayMetrics,
                )
                textAlign.let {
                    if (it == TextAlign.Center) {
                        setGravity(Gravity.CENTER)
                    }
                }
                // This runs after the center check, so an explicit gravity replaces
                // Gravity.CENTER.
                gravity?.let {
                    setGravity(it)
                }
                fontResId?.let {
                    typeface = ResourcesCompat.getFont(context, it)
                }
                // The view starts at the maximum size in pixels, and auto-size then picks a size
                // within the bounds.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize)
                // The bounds are truncated to whole pixels and sizes step by 1 px. For example,
                // bounds of 24.8f and 40.5f px give candidates 24 through 40.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    this,
                    minTextSize.toInt(),
                    maxTextSize.toInt(),
                    1,
                    TypedValue.COMPLEX_UNIT_PX,
                )

                if (underline) {
                    val underlined = SpannableStringBuilder(text)
                    underlined.setSpan(
                        UnderlineSpan(),
                        0,
                        text.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                    )
                    this.text = underlined
                } else {
                    this.text = text
                }

                // An ARGB value of 0 is fully transparent, so whatever Compose draws behind the
                // view shows through.
                background = ColorDrawable(0)
            }
        },
        update = { view ->
            if (underline) {
                // The span is rebuilt here because the update block can run with a new text value.
                val underlined = SpannableStringBuilder(text)
                underlined.setSpan(
                    UnderlineSpan(),
                    0,
                    text.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                view.text = underlined
            } else {
                view.text = text
            }
            color.takeIf { color.isSpecified }?.let {
                // Only a specified color is reapplied; switching back to Unspecified keeps the
                // last color that was set.
                view.setTextColor(it.toArgb())
            }
        },
        modifier = modifier,
    )
}
