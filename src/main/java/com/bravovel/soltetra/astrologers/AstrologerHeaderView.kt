/*
 * Builds the header of the astrologer list as a FrameLayout that inflates and attaches its own
 * layout. It adjusts the top padding of two text views and applies one click listener to the title
 * text and the avatar.
 */
package com.bravovel.soltetra.astrologers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bravovel.soltetra.correctPaddingTop
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.HeaderAstrologiesBinding

class AstrologerHeaderView(
    context: Context,
) : FrameLayout(context, null, 0) {

    /**
     * The layout is inflated without attaching and is added explicitly in init.
     */
    val binding: HeaderAstrologiesBinding = HeaderAstrologiesBinding.inflate(
        this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        false
    )

    init {
        addView(binding.root)
        binding.tvVedic.correctPaddingTop(5.184f)
        binding.tvOurAstrologersDescription.correctPaddingTop(5.184f)
    }

    /**
     * The same listener, which may be null, goes to both views through the debounced click helper.
     */
    fun setHeaderClickListener(headerClickListener: View.OnClickListener?) {
        binding.tvVedic.onClickWithDebounce(headerClickListener)
        binding.ivVedicAvatar.onClickWithDebounce(headerClickListener)
    }
}
