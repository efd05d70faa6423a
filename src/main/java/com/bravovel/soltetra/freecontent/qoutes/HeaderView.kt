/*
 * Wraps the credit-message layout in a FrameLayout and shows one of three looks, chosen by the
 * Header subtype passed to setData. The slide-down animation runs once, when the view is built.
 * After that, setData can be called any number of times and only changes visibility and text.
 */
package com.bravovel.soltetra.freecontent.qoutes

import android.content.Context
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bravovel.soltetra.R
import com.bravovel.soltetra.databinding.ItemCreditMessageBinding

class HeaderView(context: Context) : FrameLayout(context, null, 0) {
    val binding: ItemCreditMessageBinding

    init {
        val inflater =
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ItemCreditMessageBinding.inflate(inflater, this)
        // The animation starts in init rather than in setData, so text set later appears without
        // sliding in again.
        val animSlideDown: Animation = AnimationUtils.loadAnimation(context, R.anim.top_down)
        binding.tvCredits.startAnimation(animSlideDown)
        addView(binding.root)
    }

    fun setData(header: Header) {
        // tvCredits shows either the given message or the unavailable string, and vgWarn shows
        // only for the two error headers. Since this `when` is a statement, any other Header
        // subtype leaves the views unchanged.
        when (header) {
            is CreditMessageHeader -> {
                binding.tvCredits.isVisible = true
                binding.tvCredits.text = header.message
                binding.vgWarn.isVisible = false
            }
            is NoQuotesNoInternetError -> {
                binding.tvCredits.isVisible = false
                binding.vgWarn.isVisible = true
            }
            is NoQuotesError -> {
                binding.tvCredits.isVisible = true
                binding.tvCredits.setText(R.string.str_quotes_not_available)
                binding.vgWarn.isVisible = true
            }
        }
    }
}
