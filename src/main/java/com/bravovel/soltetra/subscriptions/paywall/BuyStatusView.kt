/*
 * A FrameLayout built only from code that hosts the buy-status item layout and exposes its binding
 * so callers can reach the child views.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bravovel.soltetra.R
import com.bravovel.soltetra.databinding.ItemBuyStatusBinding

class BuyStatusView(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * Inflated with attachToRoot false, so the root joins this view only through the init block's
     * single addView.
     */
    val binding: ItemBuyStatusBinding = ItemBuyStatusBinding.inflate(
        this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        false
    )

    init {
        addView(binding.root)
    }
}
