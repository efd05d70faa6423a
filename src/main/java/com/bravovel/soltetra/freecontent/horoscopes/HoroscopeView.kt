/*
 * Shows one horoscope inside a FrameLayout. setHoroscopeData fills the header, the
 * paragraph-styled body, the footer and the number of the day. It then picks a swatch shape from
 * the day's color and tints it at full opacity, using white when the color can't be parsed.
 */
package com.bravovel.soltetra.freecontent.horoscopes

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bravovel.soltetra.R
import com.bravovel.soltetra.coreui.applyParagraphStyle
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.ItemHoroscopeBinding
import com.bravovel.soltetra.birthchart.mergeMultipleNewLines
import mu.KotlinLogging

class HoroscopeView(
    context: Context,
) : FrameLayout(context, null, 0) {

    private val log = KotlinLogging.logger {}

    private val binding: ItemHoroscopeBinding

    init {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated unattached, then added as a child of this layout on the next line.
        binding = ItemHoroscopeBinding.inflate(inflater, this, false)
        addView(binding.root)
    }

    fun setClickListener(clickListener: View.OnClickListener?) {
        binding.shareHoroscopeLayout.onClickWithDebounce(clickListener)
    }

    fun setHoroscopeData(horoscope: Horoscope) {
        // Color of day conversion
        val color = horoscope.colorOfDay
        val drawable: GradientDrawable
        with(binding) {
            tvHoroscopeDate.text = horoscope.header
            tvHoroscopeBody.text = horoscope.text.mergeMultipleNewLines().applyParagraphStyle()
            tvHoroscopeComment.text = horoscope.footer
            tvNumberOfTheDay.text = horoscope.numberOfDay.toString()
            ivColorOfTheDay.apply {
                setBackgroundResource(
                    when (color?.lowercase()) {
                        "ffffff" -> R.drawable.shape_color_of_the_day
                        else -> R.drawable.round
                    }
                )
                // Both swatch resources must inflate to a GradientDrawable, or this cast throws;
                // mutate() gives this view its own drawable state, so setColor doesn't tint other
                // users of the resource.
                drawable = background.mutate() as GradientDrawable
            }
        }
        try {
            // ColorOfDay comes without alpha.
            // We should set it manually.
            val argb = "FF$color".toLong(16).toInt()
            drawable.setColor(argb)
        } catch (e: NumberFormatException) {
            val defaultColor = Color.WHITE
            drawable.setColor(defaultColor)
            log.warn(e) { "Can't set color $color - use white color" }
        }
    }
}
