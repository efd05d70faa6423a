/*
 * Builds a collapsible "how it works" block inflated once into this FrameLayout. Tapping the
 * header row toggles the description and swaps the arrow icon, and the root's layout transition
 * animates the change. The open state lives only in the description's visibility and is reset to
 * collapsed on detach.
 */
package com.bravovel.soltetra.rectification

import android.animation.LayoutTransition
import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.bravovel.soltetra.R
import com.bravovel.soltetra.coreui.applyParagraphStyle
import com.bravovel.soltetra.correctMarginTop
import com.bravovel.soltetra.databinding.ItemRectificationProductDesctiptionBinding
import java.time.Duration
import splitties.init.appCtx

class RectificationProductDescriptionView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, 0) {

    val binding: ItemRectificationProductDesctiptionBinding

    init {
        val openCloseAnimDuration: Duration = Duration.ofMillis(200)
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated with this as parent so the root gets FrameLayout layout params, but attached
        // only by the addView call at the end of init.
        val view = layoutInflater.inflate(R.layout.item_rectification_product_desctiption, this, false)
        binding = ItemRectificationProductDesctiptionBinding.bind(view)
        view.apply {
            (binding.textHeader as TextView).apply {
                correctMarginTop(5.184f)
            }
            (binding.howItWorksDescription as TextView).apply {
                correctMarginTop(5.184f)
                text = appCtx.resources.getString(R.string.how_it_works_description).applyParagraphStyle()
            }
            (binding.root as RelativeLayout).apply {
                // Appearing children fade in over 200 ms, while with CHANGE_DISAPPEARING off the
                // remaining views jump into place at once when the description hides.
                layoutTransition = LayoutTransition().apply {
                    setDuration(openCloseAnimDuration.toMillis())
                    disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
                }
            }

            (binding.howItWorks as LinearLayout).setOnClickListener(object : OnClickListener {
                private var lastClickTime = 0L
                override fun onClick(v: View) {
                    val isVisibleState = binding.howItWorksDescription.isVisible
                    val needOpen = !isVisibleState
                    // Closing only happens if more than 600 ms passed since the previous click
                    val preventAnimOnManyFastClick = SystemClock.elapsedRealtime() - lastClickTime > 600L
                    // Opening always goes through, and closing is skipped inside the window.
                    // Example: open at 1000 ms, a tap at 1400 ms (400 ≤ 600) does nothing, a tap
                    // at 2100 ms closes.
                    if (!isVisibleState || preventAnimOnManyFastClick) {
                        binding.howItWorksDescription.isVisible = needOpen
                        binding.openClose.setImageResource(
                            if (needOpen) R.drawable.icon_close_list
                            else R.drawable.icon_open_list
                        )
                    }
                    // Updated even for ignored clicks, so taps less than 600 ms apart keep the
                    // description open until a pause.
                    lastClickTime = SystemClock.elapsedRealtime()
                }
            })
        }
        addView(view)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Resets to collapsed, with the icon matching a hidden description, so the view shows
        // closed when attached again.
        binding.howItWorksDescription.isVisible = false
        binding.openClose.setImageResource(
            R.drawable.icon_open_list
        )
    }
}
