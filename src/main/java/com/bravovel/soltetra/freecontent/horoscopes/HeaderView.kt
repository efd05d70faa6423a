/*
 * Custom header view that inflates the credit message layout and switches its text and warning
 * group according to a Header. The text animation starts once, at construction, not on each
 * setData call.
 */
package com.bravovel.soltetra.freecontent.horoscopes

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.bravovel.soltetra.R
import com.bravovel.soltetra.databinding.ItemCreditMessageBinding

class HeaderView(
    context: Context
) : FrameLayout(context, null, 0) {
    /**
     * Kept public so that callers can reach the inflated child views directly.
     */
    val binding: ItemCreditMessageBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ItemCreditMessageBinding.inflate(inflater, this)
        // Loaded from the same context, then started on the credits text before the view is
        // attached.
        val animation = AnimationUtils.loadAnimation(context, R.anim.top_down)
        binding.tvCredits.startAnimation(animation)
        addView(binding.rootView)
    }

    /**
     * Each branch sets the visibility of both tvCredits and vgWarn, so no state is left over from
     * an earlier header.
     */
    fun setData(header: Header) {
        when (header) {
            is CreditMessageHeader -> {
                binding.tvCredits.visibility = View.VISIBLE
                binding.tvCredits.text = header.message
                binding.vgWarn.visibility = View.GONE
            }
            is NoHoroscopeNoInternetError -> {
                // Without internet only the warning group shows, and the text is hidden.
                binding.tvCredits.visibility = View.GONE
                binding.vgWarn.visibility = View.VISIBLE
            }
            is NoHoroscopeError -> {
                // Both are shown, with fixed resource text in place of a server message.
                binding.tvCredits.visibility = View.VISIBLE
                binding.tvCredits.setText(R.string.str_horoscopes_not_available)
                binding.vgWarn.visibility = View.VISIBLE
            }
        }
    }
}
