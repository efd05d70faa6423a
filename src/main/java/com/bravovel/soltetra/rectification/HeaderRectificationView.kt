/*
 * Custom FrameLayout that inflates the form header layout and exposes its binding so callers can
 * fill in the title.
 */
package com.bravovel.soltetra.rectification

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bravovel.soltetra.R
import com.bravovel.soltetra.databinding.ItemRectificationFormHeaderBinding

/**
 * A header view of the rectification form showing a title text.
 */
class HeaderRectificationView(
    context: Context
) : FrameLayout(context, null, 0) {

    /**
     * The parent is passed only for layout params (attachToRoot false). The init block, which runs
     * after this initializer, must add binding.root, or nothing shows.
     */
    val binding: ItemRectificationFormHeaderBinding = ItemRectificationFormHeaderBinding.inflate(
        getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        false
    )

    init {
        addView(binding.root)
    }
}
