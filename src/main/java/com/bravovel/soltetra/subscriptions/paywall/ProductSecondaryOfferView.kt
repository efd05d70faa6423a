/*
 * A row that shows one secondary purchase offer, with its price in bold and a selected or
 * unselected look. The layout is inflated once at construction, and `setProduct` can then be
 * called again as the offer or selection changes. Each call rewrites the text, the text colour,
 * the icon and the border background, so no styling from an earlier call is left behind.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bravovel.soltetra.R
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.ItemProductSecondaryOfferBinding
import splitties.resources.color
import splitties.resources.drawable

class ProductSecondaryOfferView(context: Context) : FrameLayout(context) {

    /**
     * The layout is inflated without attaching it to this view and then added exactly once in
     * `also`. The root is therefore in place before any setter touches `binding`.
     */
    private val binding: ItemProductSecondaryOfferBinding =
        ItemProductSecondaryOfferBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            false
        ).also {
            addView(it.root)
        }

    fun setClickListener(listener: OnClickListener?) {
        // Clicks are handled by the inner container, not by this FrameLayout, and go through
        // `onClickWithDebounce`. A null listener is passed along unchanged.
        binding.ipsoLayoutContainer.onClickWithDebounce(listener)
    }

    @SuppressLint("SetTextI18n")
    fun setProduct(productOfferItemUi: ProductOfferItemUi) {
        // A null price is formatted into the string resource as an empty string, so the text still
        // renders.
        val priceToDisplay = productOfferItemUi.priceToDisplay
        val spannableString = SpannableStringBuilder(
            context.resources.getString(R.string.purchase_offer_pay_per_question, priceToDisplay ?: "")
        )

        val newPrice = priceToDisplay
        // Bolding is skipped when the price is blank or does not appear in the formatted text.
        // Otherwise only its first occurrence is bolded; for example, price "1.99" found at index
        // 4 gets a span from 4 to 8.
        if (!newPrice.isNullOrBlank() && spannableString.indexOf(newPrice) != -1) {
            val startIndex = spannableString.indexOf(newPrice)
            val span = StyleSpan(Typeface.BOLD)
            spannableString.setSpan(span, startIndex, startIndex + newPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // This one flag drives the text colour, the icon and the border together.
        val selected = productOfferItemUi.isSelected

        val textColor = if (selected) R.color.gray_225 else R.color.gray_144
        binding.ipsoProductSecondaryOffer.setTextColor(context.color(textColor))
        binding.ipsoProductSecondaryOffer.text = spannableString

        val imageSelector = if (selected) {
            com.bravovel.soltetra.R.drawable.ic_checkbox
        } else {
            com.bravovel.soltetra.R.drawable.grey_circle
        }
        binding.ipsoImageSelectedByDefault.setImageResource(imageSelector)

        val borderBackground = if (selected) {
            com.bravovel.soltetra.R.drawable.rounded_border_shape_selected
        } else {
            com.bravovel.soltetra.R.drawable.rounded_border_shape_unselected
        }
        val borderBackgroundDrawable = context.drawable(borderBackground)
        binding.ipsoBorderShapeView.background = borderBackgroundDrawable
    }
}
