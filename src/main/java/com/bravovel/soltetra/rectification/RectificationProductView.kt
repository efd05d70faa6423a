/*
 * Shows one rectification product card. Init inflates the layout once and adjusts spacing, and
 * rectificationProduct fills it from a RectificationProduct. Each call sets the discount badge,
 * the buy button's right padding, gravity, enabled state and text, the progress bar, all texts and
 * the unread marker. So rebinding the same view to another product leaves nothing from the
 * previous one.
 */
package com.bravovel.soltetra.rectification

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.bravovel.soltetra.R
import com.bravovel.soltetra.correctMarginTop
import com.bravovel.soltetra.correctPaddingBottom
import com.bravovel.soltetra.correctPaddingTop
import com.bravovel.soltetra.databinding.ItemRectificationProductBinding
import com.bravovel.soltetra.makeLastSymbolSmaller
import com.bravovel.soltetra.showDiscount
import splitties.init.appCtx

class RectificationProductView @JvmOverloads constructor(context: Context) : FrameLayout(context, null, 0) {

    val binding: ItemRectificationProductBinding

    init {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.item_rectification_product, this, false)
        binding = ItemRectificationProductBinding.bind(view)
        view.apply {
            (binding.name as TextView).apply {
                correctMarginTop(5.184f)
            }
            (binding.desc1 as TextView).apply {
                correctPaddingTop(5.184f)
            }
            (binding.desc2 as TextView).apply {
                correctPaddingTop(5.184f)
            }
            (binding.desc3 as TextView).apply {
                correctPaddingTop(5.184f)
            }
            (binding.buyRectificationProduct as TextView).apply {
                correctPaddingTop(5.6f)
                correctPaddingBottom()
            }
        }
        addView(view)
    }

    fun rectificationProduct(
        rectificationProduct: RectificationProduct,
    ) {
        val discountPercent = rectificationProduct.discountDescription
        // discountDescription may be null and is passed to showDiscount as is; that result alone
        // decides whether the badge is visible.
        val isDiscountVisibility = discountPercent.showDiscount()
        binding.vgDiscountRect.isVisible = isDiscountVisibility
        // Set to null when there is no discount, which clears text from an earlier bind; otherwise
        // the value is formatted into the percent string.
        binding.tvDiscountRectPercent.text =
            discountPercent?.let {
                appCtx.resources
                    .getString(R.string.percent, discountPercent)
                    .makeLastSymbolSmaller()
            }
        // With a badge, the end padding is the badge size minus a shape correction, so it follows
        // the badge dimensions; without one it is the regular right padding. getDimension returns
        // pixels as a Float, and toInt below truncates, e.g. 37.5 becomes 37.
        val discountRectMarginEnd = if (isDiscountVisibility) {
            context.resources.getDimension(R.dimen.dimen_discount_height_width) -
                    context.resources.getDimension(R.dimen.discount_shape_correction)
        } else {
            context.resources.getDimension(R.dimen.buy_button_right_padding)
        }
        // Only the right padding changes, and left, top and bottom keep their current values.
        binding.buyRectificationProduct.setPadding(
            binding.buyRectificationProduct.paddingLeft,
            binding.buyRectificationProduct.paddingTop,
            discountRectMarginEnd.toInt(),
            binding.buyRectificationProduct.paddingBottom
        )
        val isPurchased = rectificationProduct.status == RectificationProductEntity.Status.PURCHASED
        // A purchased product shows the processing label. Otherwise the price is shown, or the
        // buy-now label when price is null.
        val buttonText =
            if (isPurchased) appCtx.resources.getString(R.string.status_processing)
            else rectificationProduct.price
                ?: appCtx.resources.getString(R.string.buy_now)
        with(binding) {
            // Purchased products get a visible progress bar, text aligned to the start and
            // vertically centred, and a disabled button. Other products get centred text and an
            // enabled button.
            buyRectificationProgressBar.isVisible = isPurchased
            buyRectificationProduct.gravity =
                if (isPurchased)
                    Gravity.START or Gravity.CENTER_VERTICAL
                else
                    Gravity.CENTER
            buyRectificationProduct.isEnabled = !isPurchased
            buyRectificationProduct.text = buttonText
            rectificationCount.text = rectificationProduct.rectificationCount.toString()
            name.text = rectificationProduct.text
            desc1.text = rectificationProduct.descriptionLine1
            desc2.text = rectificationProduct.descriptionLine2
            desc3.text = rectificationProduct.descriptionLine3
            // The marker is shown only for products not yet read.
            unreadMarker.isVisible = !rectificationProduct.isRead
        }
    }
}
