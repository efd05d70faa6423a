/*
 * Renders one subscription offer as a tappable card: a FrameLayout that inflates the offer item
 * layout and fills it from a SubscriptionOfferUiItem. setBuyClickListener attaches one purchase
 * listener to several card areas. setSubscription binds the name, badge, description lines, price
 * text and selection styling. Its last step, the checkbox bias, reads visibility flags that
 * setSubscription set earlier in the same call, so that step has to stay at the end.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible

import com.bravovel.soltetra.R
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.ItemSubscriptionOfferBinding
import com.bravovel.soltetra.subscriptions.CustomTypefaceSpan
import com.bravovel.soltetra.subscriptions.SubscriptionOffer

import splitties.resources.color
import splitties.resources.drawable

@SuppressLint("CustomViewStyleable")
class SubscriptionOfferView
@JvmOverloads
constructor(
        context: Context,
) : FrameLayout(context) {

    // Inflated without attaching to this view, then added once in init. The binding is public, so
    // callers can reach the child views directly.
    val binding = ItemSubscriptionOfferBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        addView(binding.root)
    }

    // The same listener goes on the container, the name and the iso parent view, so a tap on any
    // of them starts the purchase, with debouncing applied per view.
    fun setBuyClickListener(listener: View.OnClickListener?) = with(binding) {
        layoutContainer.onClickWithDebounce(listener)
        productOfferName.onClickWithDebounce(listener)
        isoParentView.onClickWithDebounce(listener)
    }

    @SuppressLint("SetTextI18n")
    fun setSubscription(sub: SubscriptionOfferUiItem) = with(binding) {
        productOfferName.text = sub.subscriptionOffer.text
        val isSelected = sub.isSelected
        val offerNameColor = context.color(if (isSelected) R.color.always_black else R.color.design_color_always_dark)
        productOfferName.setTextColor(offerNameColor)

        productOfferName.background = if (isSelected) {
            context.drawable(R.drawable.subscription_offer_name_selected_shape)
        } else {
            context.drawable(R.drawable.subscription_offer_name_not_selected_shape)
        }


        // The badge shows according to selectedByDefault, while its text (below) is chosen by
        // isPrimary.
        mostPopularLabel.isVisible = sub.subscriptionOffer.selectedByDefault

        updateDescriptionLines(
                text1 = sub.subscriptionOffer.descriptionLine1,
                text2 = sub.subscriptionOffer.descriptionLine2,
                text3 = sub.subscriptionOffer.descriptionLine3
        )

        mostPopularLabel.text = if (sub.isPrimary) {
            context.resources.getString(R.string.purchase_offer_most_popular)
        } else {
            context.resources.getString(R.string.purchase_offer_best_value)
        }

        val selectionDrawableId = if (isSelected) R.drawable.rounded_border_shape_selected else R.drawable.rounded_border_shape_unselected
        isoBorderShapeView.background = context.drawable(selectionDrawableId)


        val subscriptionPeriod = sub.subscriptionOffer.subscriptionPeriod
        val crossedOutPrice = sub.crossedPrice
        val priceToDisplay = sub.priceToDisplay

        // Two spaces separate the crossed price from the current price, and the indexOf calls
        // below rely on that. For example, crossed "$9.99", price "$4.99" and period "/month" give
        // "$9.99  $4.99 /month", with the strikethrough and light font covering indices 0 to 5.
        var spannableStringBuilder = SpannableStringBuilder("$crossedOutPrice  $priceToDisplay $subscriptionPeriod")

        if (crossedOutPrice.isNotBlank()) {
            spannableStringBuilder.setSpan(StrikethroughSpan(), 0, crossedOutPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val font = ResourcesCompat.getFont(context, R.font.roboto_light)
            val customTypefaceSpan = CustomTypefaceSpan(font)
            spannableStringBuilder.setSpan(customTypefaceSpan, 0, crossedOutPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        }

        // The search starts after the crossed price and its two spaces, so it never matches inside
        // the struck text. With a blank crossed price the string begins "  $4.99", and the search
        // from index 2 finds the price at 2. When the price is missing, the whole text, including
        // any strikethrough spans, is replaced by the unavailable message.
        if (priceToDisplay.isNullOrBlank() || spannableStringBuilder.indexOf(priceToDisplay, crossedOutPrice.length + 2) == -1) {
            spannableStringBuilder = SpannableStringBuilder(context.resources.getString(R.string.play_store_price_unavailable))
        } else {
            // Bold starts at the price text that follows the crossed price and its two spaces.
            val startIndex = spannableStringBuilder.indexOf(priceToDisplay, crossedOutPrice.length + 2)

            spannableStringBuilder.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndex,
                    startIndex + priceToDisplay.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The price color follows selection: dark when selected, gray otherwise.
        val productOfferPriceColor = if (isSelected) this@SubscriptionOfferView.context.color(R.color.design_color_always_dark) else this@SubscriptionOfferView.context.color(R.color.gray_144)
        productOfferPrice.setTextColor(productOfferPriceColor)
        productOfferPrice.text = spannableStringBuilder

        val imageSelectedByDefaultId = if (isSelected) R.drawable.ic_checkbox else R.drawable.grey_circle
        imageSelectedByDefault.setImageResource(imageSelectedByDefaultId)

        updateImageVerticalBias(sub.subscriptionOffer)
    }

    // Null text clears a line. Each line and its icon are hidden together whenever the text is
    // null or blank, and the bias calculation later reads these flags.
    private fun ItemSubscriptionOfferBinding.updateDescriptionLines(text1: String?, text2: String?, text3: String?) {
        descriptionLine1.text = text1
        descriptionLine2.text = text2
        descriptionLine3.text = text3

        descriptionLine1.isVisible = !text1.isNullOrBlank()

        ivDesc1.isVisible = !text1.isNullOrBlank()
        descriptionLine2.isVisible = !text2.isNullOrBlank()

        ivDesc2.isVisible = !text2.isNullOrBlank()

        descriptionLine3.isVisible = !text3.isNullOrBlank()
        ivDesc3.isVisible = !text3.isNullOrBlank()
    }

    // Positions the selection indicator vertically depending on which lines of the offer are shown
    private fun ItemSubscriptionOfferBinding.updateImageVerticalBias(offer: SubscriptionOffer) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(layoutContainer)
        val bias = if (offer.selectedByDefault) {
            when {
                !productOfferPrice.isVisible
                        && !descriptionLine3.isVisible -> 0.6f
                descriptionLine2.isVisible -> 0.5f
                descriptionLine3.isVisible -> 0.5f
                else -> 0.6f
            }
        } else {
            0.5f
        }
        // clone copied the container's current constraints, so only this child's vertical bias
        // changes before applyTo writes them back to the layout.
        constraintSet.getConstraint(R.id.imageSelectedByDefault).layout.verticalBias = bias
        constraintSet.applyTo(layoutContainer)
    }
}
