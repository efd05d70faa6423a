/*
 * Wraps an inflated menu-row layout in a FrameLayout so rows can be created in code. It fills the
 * row's icon and title from a MenuItem and attaches one debounced click handler to the whole row.
 */
package com.bravovel.soltetra.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bravovel.soltetra.R
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.ItemBottomSheetMenuBinding

class BottomSheetMenuItem @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context, null, 0) {

    val binding =
        ItemBottomSheetMenuBinding
            .inflate((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater), this, false)

    init {
        // The binding was inflated with attachToRoot false, so its root has to be added here by
        // hand.
        addView(binding.root)
    }

    fun setBottomSheetMenuItem(menuItem: MenuItem) {
        binding.ivBottomSheetIcon.setImageResource(menuItem.iconResId)
        binding.tvBottomSheetTitle.text = menuItem.title
    }

    /**
     * Sets the same listener, possibly null, on the container, icon and title, so a tap on any of
     * them reaches it.
     */
    fun setClickListener(clickListener: View.OnClickListener?) {
        binding.apply {
            listOf(clParentView, ivBottomSheetIcon, tvBottomSheetTitle)
                .forEach { it.onClickWithDebounce(clickListener) }
        }
    }
}
