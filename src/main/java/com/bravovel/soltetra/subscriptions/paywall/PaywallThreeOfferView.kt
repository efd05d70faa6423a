/*
 * Renders one subscription offer card for a three-offer paywall inside a FrameLayout, drawn over a
 * blur view that is clipped to its background shape. The binding is inflated once at construction.
 * After that, a caller wires the buy click with setBuyClickListener, attaches the blur to a root
 * with setupBlur, can force the blur height with setupViewHeight, and calls setSubscription
 * whenever the offer or its selection changes. setSubscription rewrites every text, color and
 * background from the given item, so repeated calls switch between the selected and unselected
 * looks without leftover state.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import com.bravovel.soltetra.R
import com.bravovel.soltetra.showDiscount
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.ItemPaywall3OfferBinding
import com.bravovel.soltetra.subscriptions.CustomTypefaceSpan

import splitties.resources.color
import splitties.resources.drawable

class PaywallThreeOfferView(
    context: Context,
) : FrameLayout(context, null, 0) {
    /**
     * The binding is inflated without attaching, and its root is then added explicitly in also.
     * Every other method reads these views, so they all exist once construction ends.
     */
    val binding: ItemPaywall3OfferBinding =
        ItemPaywall3OfferBinding
            .inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, false)
            .also {
                with(it.ip3oBlurView) {
                    // A BACKGROUND outline together with clipToOutline clips the blurred content
                    // to the shape of this view's own background drawable.
                    outlineProvider = ViewOutlineProvider.BACKGROUND
                    clipToOutline = true
                    blurController.setBlurEnabled()
                }
                addView(it.root)
            }

    fun setBuyClickListener(listener: View.OnClickListener?) {
        // The listener goes on the whole container, so a tap anywhere on the card triggers it; a
        // null listener is passed through unchanged.
        binding.ip3oLayoutContainer.onClickWithDebounce(listener)
    }

    @Suppress("LongMethod")
    @SuppressLint("SetTextI18n")
    fun setSubscription(
        sub: SubscriptionOfferUiItem,
    ) {
        with(binding) {
            // All selection-dependent styling below branches on this one flag: text color, card
            // shape, discount background and blur overlay color.
            val isSelected = sub.isSelected

            val textColor =
                if (isSelected) {
                    context.color(R.color.paywall_3_text_color)
                } else {
                    context.color(R.color.paywall_3_text_unselected_color)
                }
            ip3oProductOfferName.setTextColor(textColor)
            ip3oDescriptionLine1.setTextColor(textColor)
            ip3oDescriptionLine2.setTextColor(textColor)
            ip3oDescriptionLine3.setTextColor(textColor)
            ip3oProductOfferPrice.setTextColor(textColor)

            val item = sub.subscriptionOffer

            ip3oProductOfferName.text = item.text
            // The dash prefix is added even to empty lines, but those lines are hidden just below,
            // so a bare prefix is never visible.
            ip3oDescriptionLine1.text = "- ${item.descriptionLine1}"
            ip3oDescriptionLine2.text = "- ${item.descriptionLine2}"
            ip3oDescriptionLine3.text = "- ${item.descriptionLine3}"

            val isVisibleDescription1 = !item.descriptionLine1.isNullOrBlank()
            ip3oDescriptionLine1.isVisible = isVisibleDescription1

            val isVisibleDescription2 = !item.descriptionLine2.isNullOrBlank()
            ip3oDescriptionLine2.isVisible = isVisibleDescription2

            val isVisibleDescription3 = !item.descriptionLine3.isNullOrBlank()
            ip3oDescriptionLine3.isVisible = isVisibleDescription3

            val subscriptionPeriod = item.subscriptionPeriod
            val withoutDiscountPrice = sub.crossedPrice
            val priceFormatted = sub.priceToDisplay

            // For example, crossedPrice "$9.99", priceToDisplay "$4.99" and period "/month" give
            // "$9.99\n$4.99 /month", with the old price on the first line.
            val discountedPrice = "$withoutDiscountPrice\n$priceFormatted $subscriptionPeriod"
            var spannable = SpannableStringBuilder(discountedPrice)

            // These spans cover only indices 0 until the crossed price's length, here 0..5 for
            // "$9.99". A blank crossed price leaves the text starting with a newline and adds no
            // spans.
            if (withoutDiscountPrice.isNotBlank()) {
                spannable.setSpan(
                    StrikethroughSpan(),
                    0,
                    withoutDiscountPrice.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                val typeface = ResourcesCompat.getFont(context, R.font.roboto_light)
                spannable.setSpan(
                    CustomTypefaceSpan(typeface),
                    0,
                    withoutDiscountPrice.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                spannable.setSpan(
                    ForegroundColorSpan(context.color(R.color.paywall_3_price_color_color)),
                    0,
                    withoutDiscountPrice.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }

            // If the display price is missing or cannot be found in the text, the whole builder is
            // replaced by the unavailable message, which also discards the crossed-price spans set
            // above.
            if (priceFormatted.isNullOrBlank() || spannable.indexOf(priceFormatted) == -1) {
                spannable = SpannableStringBuilder(context.resources.getString(R.string.play_store_price_unavailable))
            } else {
                // indexOf returns the first match, so in the example the medium font covers 6..11;
                // it always styles the first occurrence of the price string.
                val start = spannable.indexOf(priceFormatted)
                val typeface = ResourcesCompat.getFont(context, R.font.roboto_medium)
                spannable.setSpan(
                    CustomTypefaceSpan(typeface),
                    start,
                    start + priceFormatted.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
            ip3oProductOfferPrice.text = spannable

            val discount = context.resources.getString(R.string.paywall_3_off)
            // For example, discountDescription 40 gives "40% " followed by the paywall_3_off
            // string; whether the label is shown is decided separately by showDiscount.
            ip3oDiscountTextView.text = "${item.discountDescription}% $discount"

            val isVisibleDiscount = item.discountDescription.showDiscount()
            ip3oDiscountTextView.isVisible = isVisibleDiscount

            val rectShape =
                if (isSelected) {
                    context.drawable(R.drawable.paywall_3_offer_rounded_shape)
                } else {
                    context.drawable(R.drawable.paywall_3_offer_rounded_shape_unselected)
                }

            ip3oBorderShapeView.background = rectShape

            val discountBackground =
                if (isSelected) {
                    context.drawable(R.drawable.paywall_3_discount_bg_selected)
                } else {
                    context.drawable(R.drawable.paywall_3_discount_bg_unselected)
                }

            ip3oDiscountTextView.background = discountBackground
            // The discount label uses the same selected or unselected text color as the other
            // texts.
            ip3oDiscountTextView.setTextColor(textColor)

            val overlayColor =
                if (isSelected) {
                    context.color(R.color.paywall_3_selected_border_color)
                } else {
                    context.color(R.color.paywall_3_unselected_border_color)
                }

            with(ip3oBlurView) {
                // The overlay color is set both on the view property and on its blurController.
                this.overlayColor = overlayColor
                blurController.setOverlayColor(overlayColor)
            }
        }
    }

    fun setupBlur(rootView: ViewGroup?) {
        // A null root leaves the blur unconfigured and raises no error.
        if (rootView != null) {
            with(binding) {
                ip3oBlurView.setupWith(rootView)
                ip3oBlurView.blurController.setBlurRadius()
            }
        }
    }

    fun setupViewHeight(newHeight: Int) {
        // Reassigning layoutParams, rather than only changing the height field, makes the view
        // request a new layout so that the height takes effect.
        val params = binding.ip3oBlurView.layoutParams as ViewGroup.LayoutParams
        params.height = newHeight
        binding.ip3oBlurView.layoutParams = params
    }
}
