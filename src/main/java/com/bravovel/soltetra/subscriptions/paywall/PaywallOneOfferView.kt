/*
 * Fills one paywall offer row, held in a FrameLayout, for either a one-time product or a
 * subscription offer. It inflates a bound layout once and then rewrites that layout's views.
 * setProduct and setSubscription change the same views' visibility, text, drawables and layout
 * params, and neither keeps its own state, so the row shows whatever the latest call set. In
 * setSubscription most styling follows isFirstItem, while the round indicator follows isSelected.
 * setBuyClickListener sends taps from three areas to one listener, and the init block posts a
 * width-based minimum for the price view.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.widget.AutoSizeableTextView

import com.bravovel.soltetra.R
import com.bravovel.soltetra.showDiscount
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.ItemPaywall1OfferBinding
import com.bravovel.soltetra.subscriptions.CustomTypefaceSpan

import splitties.resources.color
import splitties.resources.drawable

/**
 * The only constructor takes just a Context, so the row is built in code; inflating it from XML
 * needs a (Context, AttributeSet) constructor, which this class lacks.
 */
class PaywallOneOfferView(
    context: Context
) : FrameLayout(context) {

    @JvmField
    val binding: ItemPaywall1OfferBinding

    init {
        // Passing this as the parent with attachToRoot false makes the layout params of the XML
        // root come from this FrameLayout. addView then attaches the root explicitly.
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val root = layoutInflater.inflate(R.layout.item_paywall_1_offer, this, false)
        binding = ItemPaywall1OfferBinding.bind(root)
        addView(root)
        // The posted block runs after layout, when the container has a real width. For example, a
        // 400 px container gives the price view a minimum width of 320 px. The attach check skips
        // the work if the row was detached before the block ran.
        binding.ipoLayoutContainer.post {
            if (this.isAttachedToWindow) {
                // set price view width minimum to 80% of subscription container width
                binding.ipoProductOfferPrice.minimumWidth =
                    (binding.ipoLayoutContainer.width * 0.8f).toInt()
            }
        }
        // High-quality breaking with full hyphenation lets a long label wrap inside its narrow
        // badge instead of splitting words at awkward points.
        binding.ipoMostPopularLabel.breakStrategy = Layout.BREAK_STRATEGY_HIGH_QUALITY
        binding.ipoMostPopularLabel.hyphenationFrequency = Layout.HYPHENATION_FREQUENCY_FULL
    }

    /**
     * The same listener goes to the container, the offer name and the discount badge, each wrapped
     * with a debounce, so a tap on any of them counts as a purchase tap.
     */
    fun setBuyClickListener(listener: OnClickListener?) {
        binding.ipoLayoutContainer.onClickWithDebounce(listener)
        binding.ipoProductOfferName.onClickWithDebounce(listener)
        binding.ipoDiscountContainer.onClickWithDebounce(listener)
    }

    @SuppressLint("SetTextI18n")
    fun setProduct(product: ProductOfferItemUi?) {
        if (product == null) {
            return
        }
        // INVISIBLE, unlike GONE, keeps the name's layout space, so views constrained to it stay
        // where they were.
        binding.ipoProductOfferName.visibility = View.INVISIBLE
        binding.ipoMostPopularLabel.isVisible = false
        binding.ipoDescriptionLine1.text = product.description
        // This must be set again on every call, because setSubscription sets maxLines to
        // Integer.MAX_VALUE and a row reused for a product would otherwise wrap.
        binding.ipoDescriptionLine1.maxLines = 1
        binding.ipoDescriptionLine1.isVisible = true
        binding.ipoDescriptionLine2.isVisible = false
        binding.ipoDescriptionLine3.isVisible = false

        binding.ipoDescriptionLine1.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginEnd = context.resources.getDimensionPixelSize(R.dimen.normal)
        }

        binding.ipoIvDesc1.isVisible = true
        binding.ipoIvDesc1.setImageDrawable(context.drawable(R.drawable.paywall_1_product_bullet))

        binding.ipoIvDesc2.isVisible = false
        binding.ipoIvDesc3.isVisible = false

        // When no price string is present, the "price unavailable" resource text is shown in the
        // same coloured span.
        val priceToDisplay =
            product.priceToDisplay
                ?: context.resources.getString(R.string.play_store_price_unavailable)

        val priceSpannable = SpannableStringBuilder(priceToDisplay)
        // The colour span covers the whole string; flags 0 is the default span behaviour.
        priceSpannable.setSpan(
            ForegroundColorSpan(context.color(R.color.paywall_1_product_price)),
            0,
            priceSpannable.length,
            0
        )

        binding.ipoMostPopularLabel.isVisible = false
        binding.ipoProductOfferPrice.text = priceSpannable
        binding.ipoProductOfferPrice.background =
            context.drawable(R.drawable.paywall_1_product_price_shape)

        // Only the product's own isSelected flag chooses the round indicator image here.
        val imageRoundId = if (product.isSelected) {
            R.drawable.ic_paywall_1_product_selected
        } else {
            R.drawable.ic_paywall_1_product_unselected
        }

        binding.ipoImageSelectedByDefault.setImageResource(imageRoundId)
        binding.ipoDiscountContainer.isVisible = false
        binding.ipoBorderShapeView.background = context.drawable(R.drawable.paywall_1_product_rounded_shape)

        /* **
        layout container
         */
        binding.ipoLayoutContainer.updateLayoutParams {
            // Product rows use a fixed container height; setSubscription switches the container to
            // WRAP_CONTENT.
            height = context.resources.getDimension(R.dimen.paywall_1_product_row_min_height).toInt()
        }

        binding.ipoProductOfferName.updateLayoutParams {
            // This name height is reset to the normal value by setSubscription.
            height = context.resources.getDimension(R.dimen.paywall_1_product_name_height_small).toInt()
        }
    }

    @SuppressLint("SetTextI18n")
    fun setSubscription(sub: SubscriptionOfferUiItem?) {
        val subscriptionOfferItemUi = sub ?: return
        val subscriptionOffer = subscriptionOfferItemUi.subscriptionOffer

        // Removes the one-line limit that setProduct may have left on the first description line.
        binding.ipoDescriptionLine1.maxLines = Integer.MAX_VALUE

        binding.ipoLayoutContainer.updateLayoutParams {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            minimumHeight = context.resources.getDimension(R.dimen.paywall_1_subscription_row_min_height).toInt()
        }

        binding.ipoProductOfferName.updateLayoutParams {
            height = context.resources.getDimension(R.dimen.paywall_1_product_name_height).toInt()
        }

        binding.ipoProductOfferName.isVisible = true

        val weekText = subscriptionOffer.text
        binding.ipoProductOfferName.text = weekText

        // isSelected here comes from isFirstItem, not from the item's isSelected, which only
        // chooses the round indicator further down. The first item therefore always gets the
        // "selected" shapes, colours and sizes.
        val isSelected = subscriptionOfferItemUi.isFirstItem

        binding.ipoProductOfferName.background =
            if (isSelected) {
                context.drawable(R.drawable.paywall_1_offer_name_selected_shape)
            } else {
                context.drawable(R.drawable.paywall_1_offer_name_unselected_shape)
            }
        // The label's visibility follows selectedByDefault, while its text (most popular or best
        // value) follows isPrimary further down.
        binding.ipoMostPopularLabel.isVisible = subscriptionOffer.selectedByDefault

        // This non-blank test only decides the description margins; the badge's own visibility
        // comes from showDiscount() further down and is computed separately.
        val isDiscountVisible = !subscriptionOffer.discountDescription.isNullOrBlank()
        // For example, a first item with a discount gets the big end margin so its text clears the
        // larger badge. Any row without discount text gets the normal margin.
        val descriptionMarginEnd = if (isDiscountVisible) {
            if (isSelected) {
                context.resources.getDimensionPixelSize(R.dimen.paywall_1_description_end_margin_big)
            } else {
                context.resources.getDimensionPixelSize(R.dimen.paywall_1_description_end_margin_normal)
            }
        } else {
            context.resources.getDimensionPixelSize(R.dimen.normal)
        }

        binding.ipoDescriptionLine1.text = subscriptionOffer.descriptionLine1
        binding.ipoDescriptionLine2.text = subscriptionOffer.descriptionLine2
        binding.ipoDescriptionLine3.text = subscriptionOffer.descriptionLine3

        binding.ipoDescriptionLine1.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginEnd = descriptionMarginEnd
        }

        binding.ipoDescriptionLine2.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginEnd = descriptionMarginEnd
        }

        binding.ipoDescriptionLine3.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginEnd = descriptionMarginEnd
        }

        // Each description line and its bullet are hidden together when that line's text is null
        // or blank, so a missing line leaves no gap.
        binding.ipoDescriptionLine1.isVisible = !subscriptionOffer.descriptionLine1.isNullOrBlank()

        // One bullet drawable is loaded and set on all three bullet images.
        val bullet = if (isSelected) R.drawable.paywall_1_bullet_selected else R.drawable.paywall_1_bullet_unselected
        val bulletIcon = context.drawable(bullet)

        binding.ipoIvDesc1.isVisible = !subscriptionOffer.descriptionLine1.isNullOrBlank()
        binding.ipoIvDesc1.setImageDrawable(bulletIcon)

        binding.ipoDescriptionLine2.isVisible = !subscriptionOffer.descriptionLine2.isNullOrBlank()

        binding.ipoIvDesc2.isVisible = !subscriptionOffer.descriptionLine2.isNullOrBlank()
        binding.ipoIvDesc2.setImageDrawable(bulletIcon)

        binding.ipoDescriptionLine3.isVisible = !subscriptionOffer.descriptionLine3.isNullOrBlank()

        binding.ipoIvDesc3.isVisible = !subscriptionOffer.descriptionLine3.isNullOrBlank()
        binding.ipoIvDesc3.setImageDrawable(bulletIcon)

        // each offer label
        binding.ipoMostPopularLabel.text = if (subscriptionOfferItemUi.isPrimary) {
            context.resources.getString(R.string.purchase_offer_most_popular)
        } else {
            context.resources.getString(R.string.purchase_offer_best_value)
        }

        val labelBackground = if (isSelected) {
            R.drawable.paywall_1_most_popular_selected
        } else {
            R.drawable.paywall_1_most_popular_unselected
        }
        binding.ipoMostPopularLabel.background = context.drawable(labelBackground)

        val borderDrawable = if (isSelected) {
            R.drawable.paywall_1_offer_rounded_shape
        } else {
            R.drawable.paywall_1_offer_rounded_shape_unselected
        }
        val borderBackground = context.drawable(borderDrawable)
        binding.ipoBorderShapeView.background = borderBackground

        val price = subscriptionOfferItemUi.priceToDisplay
        val crossedPrice = subscriptionOfferItemUi.crossedPrice

        // The text is built as crossed price, two spaces, price, one space, then period. For
        // example "$9.99", "$4.99" and "/week" give "$9.99  $4.99 /week", and the spans below
        // cover indices 0 to 5. If crossedPrice is blank, the text starts with the two spaces.
        val priceText = "$crossedPrice  $price " +
            subscriptionOffer.subscriptionPeriod

        val priceSpannableBuilder = SpannableStringBuilder(priceText)

        // Strikethrough, typeface and colour spans all cover exactly the crossed-price range.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps them from growing if text is inserted at either edge.
        if (crossedPrice.isNotBlank()) {
            priceSpannableBuilder.setSpan(
                StrikethroughSpan(),
                0,
                crossedPrice.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val font = ResourcesCompat.getFont(context, R.font.roboto_regular)
            priceSpannableBuilder.setSpan(
                CustomTypefaceSpan(font),
                0,
                crossedPrice.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val crossedPriceColor = if (isSelected) {
                context.color(R.color.paywall_1_crossed_price_selected)
            } else {
                context.color(R.color.paywall_1_crossed_price_unselected)
            }
            priceSpannableBuilder.setSpan(
                ForegroundColorSpan(crossedPriceColor),
                0,
                crossedPrice.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // A null or blank price replaces the whole text with the "price unavailable" string,
        // dropping the crossed price and the period.
        val priceSpannable =
            if (price.isNullOrBlank()) {
                SpannableStringBuilder(context.resources.getString(R.string.play_store_price_unavailable))
            } else {
                priceSpannableBuilder
            }
        binding.ipoProductOfferPrice.text = priceSpannable
        binding.ipoProductOfferPrice.background = context.drawable(
            if (isSelected) {
                R.drawable.paywall_1_offer_price_shape_selected
            } else {
                R.drawable.paywall_1_offer_price_shape_unselected
            }
        )

        // The order of the checks matters: a selected item always gets the selected icon, even if
        // it is also the first item; an unselected first item gets the yellow variant.
        val imageRoundId = if (subscriptionOfferItemUi.isSelected) {
            R.drawable.ic_paywall_1_selected
        } else if (subscriptionOfferItemUi.isFirstItem) {
            R.drawable.ic_paywall_1_unselected_yellow
        } else {
            R.drawable.ic_paywall_1_unselected
        }

        binding.ipoImageSelectedByDefault.setImageResource(imageRoundId)

        val isDiscountVisibleForPrice = subscriptionOffer.discountDescription.showDiscount()

        binding.ipoDiscountContainer.isVisible = isDiscountVisibleForPrice
        // The "%" is appended whether or not the badge is visible. For example, "30" shows as
        // "30%".
        binding.ipoDiscountValue.text = "${subscriptionOffer.discountDescription}%"

        binding.ipoDiscountContainer.background = context.drawable(
            if (isSelected) {
                R.drawable.paywall_1_discount_shape_selected
            } else {
                R.drawable.paywall_1_discount_shape_unselected
            }
        )
        // Width and height get the same value, so the badge is square, big for the first item and
        // small otherwise.
        binding.ipoDiscountContainer.updateLayoutParams {
            val size = if (isSelected) {
                context.resources.getDimensionPixelSize(R.dimen.paywall_1_discount_big)
            } else {
                context.resources.getDimensionPixelSize(R.dimen.paywall_1_discount_small)
            }
            width = size
            height = size
        }
        binding.ipoDiscountContainer.translationX = if (isSelected) {
            context.resources.getDimension(R.dimen.paywall_1_discount_big_translation_x)
        } else {
            context.resources.getDimension(R.dimen.paywall_1_discount_small_translation_x)
        }

        // COMPLEX_UNIT_PX is used because getDimension already returns pixels; any other unit
        // would scale the value a second time.
        binding.ipoDiscountValue.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            if (isSelected) {
                context.resources.getDimension(R.dimen.paywall_1_discount_value_font_big)
            } else {
                context.resources.getDimension(R.dimen.paywall_1_discount_value_font_small)
            },
        )

        // Both auto-size bounds are in pixels, with a step of 1 px; the maximum dimension is cut
        // to an Int.
        val minTextSize = context.resources.getDimensionPixelSize(R.dimen.paywall_1_discount_text_min_size)
        val maxTextSize = if (isSelected) {
            context.resources.getDimension(R.dimen.paywall_1_discount_text_font_big)
        } else {
            context.resources.getDimension(R.dimen.paywall_1_discount_text_font_small)
        }.toInt()
        // From API 27 the platform TextView has this method. Below that, auto-size is set only if
        // the view implements AutoSizeableTextView, as AppCompatTextView does; otherwise the text
        // keeps its fixed size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            binding.ipoDiscount.setAutoSizeTextTypeUniformWithConfiguration(
                minTextSize,
                maxTextSize,
                1, // autoSizeStepGranularityInPx,
                TypedValue.COMPLEX_UNIT_PX,
            )
        } else {
            binding.ipoDiscount.let {
                if (it is AutoSizeableTextView) {
                    it.setAutoSizeTextTypeUniformWithConfiguration(
                        minTextSize,
                        maxTextSize,
                        1,
                        TypedValue.COMPLEX_UNIT_PX,
                    )
                }
            }
        }

        // clone copies the constraints of the badge container's children into the set. The
        // vertical bias for the container id is then changed, and applyTo writes the set back.
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.ipoDiscountContainer)
        // translationY is reset first so an offset left by an earlier call does not stay on a row
        // that no longer needs it.
        binding.ipoDiscountContainer.translationY = 0f
        // For example, an unselected, not-default row with a visible badge is shifted by the
        // translation dimension and gets a bias of 0.98; the first item always gets 0.95 with no
        // shift.
        val verticalBias = if (isSelected) {
            0.95f
        } else {
            if (!subscriptionOffer.selectedByDefault) {
                binding.ipoDiscountContainer.translationY =
                    context.resources.getDimension(R.dimen.paywall_1_discount_translation)
            }
            if (isDiscountVisibleForPrice) 0.98f else 1.0f
        }
        constraintSet.setVerticalBias(R.id.ipoDiscountContainer, verticalBias)
        constraintSet.applyTo(binding.ipoDiscountContainer)

        binding.ipoProductOfferPrice.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // The first matching branch wins. For example, the first item with its label visible
            // gets xlarge_plus1, and an unselected row with no badge and no label gets normal.
            marginEnd = when {
                !isSelected && binding.ipoDiscountContainer.isVisible -> {
                    context.resources.getDimensionPixelSize(R.dimen.xlarge_plus1)
                }
                binding.ipoMostPopularLabel.isVisible -> {
                    context.resources.getDimensionPixelSize(R.dimen.xlarge_plus1)
                }
                else -> {
                    context.resources.getDimensionPixelSize(R.dimen.normal)
                }
            }
        }

        val horizontalPadding = if (isSelected) {
            context.resources.getDimensionPixelSize(R.dimen.paywall_1_discount_padding_big)
        } else {
            context.resources.getDimensionPixelSize(R.dimen.paywall_1_discount_padding_small)
        }

        // Only horizontal padding changes; top and bottom padding are set to zero.
        binding.ipoDiscountValue.setPadding(horizontalPadding, 0, horizontalPadding, 0)

        binding.ipoDiscountValue.height = if (isSelected) {
            context.resources.getDimensionPixelSize(R.dimen.paywall_1_discount_value_height_big)
        } else {
            context.resources.getDimensionPixelSize(R.dimen.paywall_1_discount_value_height_small)
        }

        binding.ipoDiscount.translationY = if (isSelected) {
            context.resources.getDimension(R.dimen.paywall_1_discount_text_translationY_big)
        } else {
            context.resources.getDimension(R.dimen.paywall_1_discount_text_translationY_small)
        }

        // At font scale 1.5 or above, the name gets a taller height that replaces the one set
        // earlier; at 1.3, for example, the normal height stays.
        val hasBigFont = resources.configuration.fontScale >= 1.5f
        binding.ipoProductOfferName.updateLayoutParams<ViewGroup.LayoutParams> {
            height = if (hasBigFont) {
                context.resources.getDimensionPixelSize(R.dimen.paywall_1_product_name_height_big_font)
            } else {
                context.resources.getDimensionPixelSize(R.dimen.paywall_1_product_name_height)
            }
        }
    }
}
