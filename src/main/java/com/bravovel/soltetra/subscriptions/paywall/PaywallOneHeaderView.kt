/*
 * Inflates a paywall header layout into this FrameLayout and fills it from a Header value.
 * Inflation passes this view as the parent without attaching, and init adds the root once at
 * construction. showHeader then sets the header text and shows or hides six description views
 * together from one flag.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bravovel.soltetra.databinding.ItemPaywall1HeaderBinding

class PaywallOneHeaderView(context: Context) : FrameLayout(context, null, 0) {

    val binding = ItemPaywall1HeaderBinding.inflate(
        getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, false
    )

    init {
        addView(binding.root)
    }

    data class Header(
        val headerText: String,
        val showDescription: Boolean
    )

    fun showHeader(header: Header) {
        binding.iphHeader.text = header.headerText
        binding.iphHeader.requestLayout()
        /**
         * GONE rather than INVISIBLE, so when showDescription is false the three start views and
         * three bullet texts take up no space.
         */
        binding.iphStart1.visibility = if (header.showDescription) View.VISIBLE else View.GONE
        binding.iphStart2.visibility = if (header.showDescription) View.VISIBLE else View.GONE
        binding.iphStart3.visibility = if (header.showDescription) View.VISIBLE else View.GONE
        binding.iphBullet1Text.visibility =
            if (header.showDescription) View.VISIBLE else View.GONE
        binding.iphBullet2Text.visibility =
            if (header.showDescription) View.VISIBLE else View.GONE
        binding.iphBullet3Text.visibility =
            if (header.showDescription) View.VISIBLE else View.GONE
    }
}
