/*
 * Renders one subscription offer card on a paywall as a FrameLayout. The constructor inflates the
 * card layout and adds its root as the only child. Callers then fill the card with setSubscription
 * and attach the purchase action with setBuyClickListener. setSubscription uses isFirstItem to
 * choose between a larger and a smaller set of drawables, sizes and offsets for the badge, label
 * and border, and builds a styled price string. It also reserves extra header space when the
 * system font scale is 1.5 or more, and keeps no state of its own beyond the binding.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.annotation.SuppressLint
import android.content.Context
import android.text.Layout
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat

import com.bravovel.soltetra.R
import com.bravovel.soltetra.showDiscount
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.ItemPaywall2OfferBinding
import com.bravovel.soltetra.subscriptions.CustomTypefaceSpan

import splitties.resources.drawable

class PaywallTwoOfferView : FrameLayout {

    /**
     * Exposed as a plain public field for Java callers, with no getter. It is assigned once in the
     * constructor and holds every child view that the methods below change.
     */
    @JvmField
    val binding: ItemPaywall2OfferBinding

    constructor(context: Context) : super(context) {
        // Inflating with this as the parent but attachToRoot false lets the XML layout attributes
        // be built as FrameLayout params; addView then attaches the root exactly once.
        val v = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_paywall_2_offer, this, false)
        binding = ItemPaywall2OfferBinding.bind(v)
        addView(binding.root)

        // High-quality breaking and full hyphenation let the label wrap inside the fixed width
        // that setSubscription later gives it.
        binding.ip2oMostPopularLabel.breakStrategy = Layout.BREAK_STRATEGY_HIGH_QUALITY
        binding.ip2oMostPopularLabel.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_FULL
    }

    /**
     * The same listener goes on five views, so a tap on any of these parts of the card starts the
     * same action.
     */
    fun setBuyClickListener(l: OnClickListener?) {
        binding.ip2oLayoutContainer.onClickWithDebounce(l)
        binding.ip2oProductOfferName.onClickWithDebounce(l)
        binding.ip2oDiscountContainer.onClickWithDebounce(l)
        binding.ip2oParentView.onClickWithDebounce(l)
        binding.ip2oImageSelectedByDefault.onClickWithDebounce(l)
    }

    @SuppressLint("SetTextI18n")
    fun setSubscription(sub: SubscriptionOfferUiItem) {
        val first = sub.isFirstItem
        val subscriptionOffer = sub.subscriptionOffer
        binding.ip2oProductOfferName.text = subscriptionOffer.text
        // The selected-looking shape depends only on isFirstItem, not on sub.isSelected, which
        // only picks the checkmark icon further down.
        binding.ip2oProductOfferName.background = when (first) {
            true -> context.drawable(R.drawable.paywall_2_offer_name_selected_shape)
            else -> context.drawable(R.drawable.paywall_2_offer_name_unselected_shape)
        }
        binding.ip2oMostPopularLabel.visibility =
            if (subscriptionOffer.selectedByDefault) VISIBLE else GONE

        // This one flag both hides the discount badge and picks the end margin of the description
        // lines.
        val showDiscount = subscriptionOffer.discountDescription.showDiscount()
        // With a discount shown, the margin uses the same dimension resources that later shift the
        // badge sideways, big or small by isFirstItem; without one it falls back to
        // R.dimen.normal.
        val discountRightMarginAddition: Int = when (showDiscount) {
            true -> when (first) {
                true -> context.resources.getDimensionPixelSize(R.dimen.paywall_2_discount_big_translation_x)
                else -> context.resources.getDimensionPixelSize(R.dimen.paywall_2_discount_small_translation_x)
            }
            else -> context.resources.getDimensionPixelSize(R.dimen.normal)
        }

        val descLine1: String? = subscriptionOffer.descriptionLine1
        val descLine2: String? = subscriptionOffer.descriptionLine2
        val descLine3: String? = subscriptionOffer.descriptionLine3

        // Update description lines margin end
        binding.ip2oDescriptionLine1.apply {
            // Reassigning the mutated params, not just editing them, makes the view lay itself out
            // again. The cast assumes the parent supplies MarginLayoutParams and throws otherwise.
            layoutParams = (layoutParams as MarginLayoutParams).also {
                it.marginEnd = discountRightMarginAddition
            }
        }
        binding.ip2oDescriptionLine2.apply {
            layoutParams = (layoutParams as MarginLayoutParams).also {
                it.marginEnd = discountRightMarginAddition
            }
        }
        binding.ip2oDescriptionLine3.apply {
            layoutParams = (layoutParams as MarginLayoutParams).also {
                it.marginEnd = discountRightMarginAddition
            }
        }
        binding.ip2oDescriptionLine1.text = descLine1
        // Null, empty and whitespace-only lines hide both the bullet icon and the text, and the
        // text is still set either way.
        binding.ip2oIvDesc1.visibility = if (descLine1.isNullOrBlank()) GONE else VISIBLE
        binding.ip2oDescriptionLine1.visibility = if (descLine1.isNullOrBlank()) GONE else VISIBLE
        binding.ip2oDescriptionLine2.text = descLine2
        binding.ip2oIvDesc2.visibility = if (descLine2.isNullOrBlank()) GONE else VISIBLE
        binding.ip2oDescriptionLine2.visibility = if (descLine2.isNullOrBlank()) GONE else VISIBLE
        binding.ip2oDescriptionLine3.text = descLine3
        binding.ip2oIvDesc3.visibility = if (descLine3.isNullOrBlank()) GONE else VISIBLE
        binding.ip2oDescriptionLine3.visibility = if (descLine3.isNullOrBlank()) GONE else VISIBLE

        val subscriptionPeriod: String = subscriptionOffer.subscriptionPeriod

        val crossedPriceString: String = sub.crossedPrice
        val priceString: String? = sub.priceToDisplay

        // Two spaces separate the crossed price from the price. For example, "$9.99", "$4.99" and
        // "/month" give "$9.99  $4.99 /month", and the strikethrough and light font then cover
        // characters 0 to 5.
        val totalText = "$crossedPriceString  $priceString $subscriptionPeriod"
        var result = SpannableStringBuilder(totalText)

        if (crossedPriceString.isNotBlank()) {
            result.setSpan(
                StrikethroughSpan(),
                0,
                crossedPriceString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            result.setSpan(
                CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.roboto_light)),
                0,
                crossedPriceString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // indexOf returns the first match, so a price equal to the crossed price gets the medium
        // font on the crossed segment. The index is looked up twice, once here and again below.
        if (priceString?.isNotBlank() == true && result.indexOf(priceString) != -1) {
            val priceIndex = result.indexOf(priceString)
            result.setSpan(
                CustomTypefaceSpan(ResourcesCompat.getFont(context, R.font.roboto_medium)),
                priceIndex,
                priceIndex + priceString.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            // When the price is null or blank, the whole text, including the crossed price and the
            // period, is replaced by the unavailable message.
            result = SpannableStringBuilder(context.resources.getString(R.string.play_store_price_unavailable))
        }
        binding.ip2oProductOfferPrice.text = result

        // isSelected is checked first. Unselected cards then get one of two icons depending on
        // whether they are the first item.
        binding.ip2oImageSelectedByDefault.setImageResource(
            when {
                sub.isSelected -> R.drawable.ic_paywall_2_checkmark
                first -> R.drawable.ic_paywall_2_checkmark_unselected
                else -> R.drawable.ic_paywall_2_checkmark_unselected_2
            }
        )

        binding.ip2oDiscountContainer.visibility = if (showDiscount) VISIBLE else GONE
        // The text is built even while the container is hidden; a description of "30" becomes
        // "-30%".
        val discountDescription = "-${subscriptionOffer.discountDescription}%"
        binding.ip2oDiscountValue.text = discountDescription
        binding.ip2oDiscountContainer.background = context.drawable(
            when (first) {
                true -> R.drawable.paywall_2_discount_shape_selected
                else -> R.drawable.paywall_2_discount_shape_unselected
            }
        )
        // The badge stays square, with width and height both set from the same size dimension.
        binding.ip2oDiscountContainer.apply {
            layoutParams = layoutParams.also {
                val discountSize = when (first) {
                    true -> context.resources.getDimensionPixelSize(R.dimen.paywall_2_discount_big)
                    false -> context.resources.getDimensionPixelSize(R.dimen.paywall_2_discount_small)
                }
                it.height = discountSize
                it.width = discountSize
            }
            // getDimension returns a float in pixels for translation, while the margin above took
            // the pixel-size form of the same resource.
            translationX = when (first) {
                true -> context.resources.getDimension(R.dimen.paywall_2_discount_big_translation_x)
                else -> context.resources.getDimension(R.dimen.paywall_2_discount_small_translation_x)
            }
        }
        // The unit is pixels because getDimension has already converted the dimension; passing SP
        // here would scale it a second time.
        binding.ip2oDiscountValue.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            when (first) {
                true -> context.resources.getDimension(R.dimen.paywall_2_discount_value_font_big)
                false -> context.resources.getDimension(R.dimen.paywall_2_discount_value_font_small)
            }
        )
        binding.ip2oDiscountValue.apply {
            when (first) {
                // On a TextView, setting height fixes the view at exactly this many pixels.
                true -> height =
                    context.resources.getDimensionPixelSize(R.dimen.paywall_2_discount_value_height_big)
                false -> height =
                    context.resources.getDimensionPixelSize(R.dimen.paywall_2_discount_value_height_small)
            }
        }

        // Border
        binding.ip2oBorderShapeView.background = context.drawable(
            when (first) {
                true -> R.drawable.paywall_2_offer_rounded_shape
                else -> R.drawable.paywall_2_offer_rounded_shape_unselected
            }
        )

        binding.ip2oMostPopularLabel.let {
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                when (first) {
                    true -> context.resources.getDimension(R.dimen.paywall_2_most_popular_font_big)
                    else -> context.resources.getDimension(R.dimen.paywall_2_most_popular_font_small)
                }
            )
            // The label width reuses the badge size dimensions, so the label is as wide as the
            // badge.
            it.layoutParams = it.layoutParams.apply {
                when (first) {
                    true -> width =
                        context.resources.getDimensionPixelSize(R.dimen.paywall_2_discount_big)
                    else -> width =
                        context.resources.getDimensionPixelSize(R.dimen.paywall_2_discount_small)
                }
            }
            it.translationY = when (first) {
                true -> it.context.resources.getDimension(R.dimen.paywall_2_most_popular_translation_y_big)
                else -> it.context.resources.getDimension(R.dimen.paywall_2_most_popular_translation_y_small)
            }
            // The label text depends on isPrimary, while its visibility was set earlier from
            // selectedByDefault.
            it.text = if (sub.isPrimary) {
                context.resources.getString(R.string.purchase_offer_most_popular)
            } else {
                context.resources.getString(R.string.purchase_offer_best_value)
            }
            // With a multiplier of 1.0, only the extra spacing changes the line height.
            it.setLineSpacing(
                when (first) {
                    true -> it.context.resources.getDimension(R.dimen.paywall_2_most_popular_line_extra_spacing_big)
                    else -> it.context.resources.getDimension(R.dimen.paywall_2_most_popular_line_extra_spacing_small)
                },
                1.0f
            )
        }
        // compareTo is at least 0 when fontScale is 1.5 or more. For example, 1.3 keeps the normal
        // dimensions and 1.5 switches to the big ones.
        val isRunningWithBigFont = resources.configuration.fontScale.compareTo(1.5f) >= 0
        // Top padding and the negative translationY of the product name below read the same
        // dimension, so the name moves up by exactly the space reserved here.
        binding.ip2oParentView.setPadding(
            binding.ip2oParentView.paddingLeft,
            when (isRunningWithBigFont) {
                true -> context.resources.getDimensionPixelSize(R.dimen.paywall_2_product_name_half_height_big)
                else -> context.resources.getDimensionPixelSize(R.dimen.paywall_2_product_name_half_height)
            },
            binding.ip2oParentView.paddingRight,
            binding.ip2oParentView.paddingBottom,
        )
        binding.ip2oProductOfferName.apply {
            // Only the height changes; reassigning the params triggers a new layout pass.
            layoutParams = layoutParams.also {
                when (isRunningWithBigFont) {
                    true -> it.height =
                        context.resources.getDimensionPixelSize(R.dimen.paywall_2_product_name_height_big)
                    else -> it.height =
                        context.resources.getDimensionPixelSize(R.dimen.paywall_2_product_name_height)
                }
            }
            translationY = when (isRunningWithBigFont) {
                true -> -context.resources.getDimension(R.dimen.paywall_2_product_name_half_height_big)
                else -> -context.resources.getDimension(R.dimen.paywall_2_product_name_half_height)
            }
        }
    }
}
