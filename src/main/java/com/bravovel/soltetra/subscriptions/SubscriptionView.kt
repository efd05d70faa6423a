/*
 * Renders one SubscriptionUiItem inside a FrameLayout, using an inflated item-subscription
 * binding. Bind each item with setSubscription, which sets the status label, buy button text,
 * padding and enabled state, discount badge, bolded title, unread marker and up to three
 * description rows. Two flags derived from the item's status, "sending" and "not purchased", drive
 * most visibility and enablement. setBuyClickListener attaches one debounced listener to both the
 * info area and the buy button.
 */
package com.bravovel.soltetra.subscriptions

import android.content.Context
import android.text.Spanned
import android.text.format.DateFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.bravovel.soltetra.LocalizationProvider
import com.bravovel.soltetra.R
import com.bravovel.soltetra.correctMarginTop
import com.bravovel.soltetra.correctPaddingBottom
import com.bravovel.soltetra.correctPaddingTop
import com.bravovel.soltetra.makeLastSymbolSmaller
import com.bravovel.soltetra.showDiscount
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.ItemSubscriptionBinding
import java.util.Locale
import splitties.init.appCtx
import splitties.resources.color

class SubscriptionView(context: Context) : FrameLayout(context, null, 0) {

    /**
     * setSubscription reads these by fixed index 0 to 5 to build the bolding regex, so the array
     * must keep at least six entries.
     */
    val boldInterval =
        arrayOf("Week", "Month", "Year", "Semana", "Mes", "Año")

    /**
     * The binding is inflated with attachToRoot false and added by addView. The margin and padding
     * corrections run once at construction, before any item is bound.
     */
    val binding: ItemSubscriptionBinding =
        ItemSubscriptionBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            false
        ).also { binding ->

            binding.name.correctMarginTop(5.184f)
            binding.desc1.correctPaddingTop(5.184f)
            binding.desc2.correctPaddingTop(5.184f)
            binding.desc3.correctPaddingTop(5.184f)
            binding.buySubscription.correctPaddingTop(5.6f)
            binding.buySubscription.correctPaddingBottom()
            addView(binding.root)
        }

    /**
     * Both the info area and the buy button get the same listener, so a tap on either one runs the
     * same action.
     */
    fun setBuyClickListener(listener: View.OnClickListener?) {
        binding.infoLayout.onClickWithDebounce(listener)
        binding.buySubscription.onClickWithDebounce(listener)
    }

    fun setSubscription(
        sub: SubscriptionUiItem
    ) {
        val subscription = sub.subscription
        val isSending = subscription.status == LocalVisualStatus.SENDING_PURCHASE_FACT
        // An item counts as not purchased only if it is inactive and its status is also
        // NOT_PURCHASED. An active item with NOT_PURCHASED status is treated as purchased.
        val isNotPurchased = !subscription.active
                && subscription.status == LocalVisualStatus.NOT_PURCHASED

        binding.apply {
            // This uses the same condition that shows the buy button, inverted, so exactly one of
            // the status label and the buy button is visible.
            status.isGone = isNotPurchased || isSending
            // This `when` is used as an expression over an enum, so it must be exhaustive, and any
            // new LocalVisualStatus value needs a branch here.
            status.text = when (subscription.status) {
                LocalVisualStatus.PENDING_PURCHASE, LocalVisualStatus.PENDING -> {
                    context.resources.getString(R.string.status_pending)
                }

                LocalVisualStatus.NOT_PURCHASED -> {
                    context.resources.getString(R.string.status_not_purchased)
                }

                LocalVisualStatus.SOMETHING_ELSE, LocalVisualStatus.PROCESSING -> {
                    context.resources.getString(R.string.status_processing)
                }

                LocalVisualStatus.PENDING_PURCHASE_FOR_GRANDFATHERED_USER, LocalVisualStatus.PURCHASED -> {
                    context.resources.getString(R.string.status_purchased)
                }

                LocalVisualStatus.ACTIVE -> {
                    context.resources.getString(R.string.status_active)
                }

                LocalVisualStatus.SENDING_PURCHASE_FACT -> {
                    context.resources.getString(R.string.status_processing)
                }

            }

            buySubscriptionProgressBar.isVisible = isSending
            // While sending, the text is aligned to the start so it sits beside the visible
            // progress bar. Otherwise it is centred.
            val gravity = if (isSending) Gravity.START else Gravity.CENTER
            buySubscription.setGravity(gravity or Gravity.CENTER_VERTICAL)
            infoLayout.isEnabled = isNotPurchased || isSending
            // The badge shows only when the buy button is shown and showDiscount() accepts the
            // discount description.
            val isDiscountHidden = !(isNotPurchased || isSending)
                    || !subscription.discountDescription.showDiscount()

            vgDiscountSub.isGone = isDiscountHidden
            tvDiscountSubPercent.text = subscription.discountDescription?.let {
                appCtx.resources
                    .getString(R.string.percent, it)
                    .makeLastSymbolSmaller()
            }
            // Without the badge, the right padding is the standard margin. With the badge, it is
            // the badge size minus a shape correction, so the text leaves room on the right.
            val buySubRightPadding = if (isDiscountHidden) {
                binding.root.context.resources.getDimension(R.dimen.design_blue_margin)
            } else {
                binding.root
                    .context
                    .resources
                    .getDimension(R.dimen.dimen_discount_height_width) -
                        binding.root
                            .context
                            .resources
                            .getDimension(R.dimen.discount_shape_correction)
            }.toInt()
            buySubscription.setPadding(
                buySubscription.paddingLeft,
                buySubscription.paddingTop,
                buySubRightPadding,
                buySubscription.paddingBottom
            )
            buySubscription.isGone = !isNotPurchased && !isSending
            val renewPrice = sub.priceToDisplay
            val subscriptionText = if (!renewPrice.isNullOrEmpty()) {
                // For example, "per month" has "per" removed, giving " month", which is trimmed to
                // "month". With a price of "$4.99", the button then reads "$4.99 month".
                val billingPeriod = subscription.subscriptionPeriod
                    .replace("per", "")
                    .replace(" a ", "").trim()
                val locale = Locale.getDefault()
                val supported = LocalizationProvider.supportedLangCodes
                // English, or any language not in the supported list, lowercases with Locale.UK on
                // a 24-hour clock and Locale.US otherwise. Other languages use the device locale.
                val useEnglish = locale.language == "en"
                        || !supported.contains(locale.language)
                val localeToUse = when {
                    useEnglish && DateFormat.is24HourFormat(context) -> Locale.UK
                    useEnglish -> Locale.US
                    else -> locale
                }
                "$renewPrice ${billingPeriod.lowercase(localeToUse)}"
            } else {
                context.resources.getString(R.string.buy_now)
            }
            buySubscription.text = subscriptionText

            // While sending, the processing label replaces the price text set just above.
            if (isSending) {
                buySubscription.text = appCtx.resources.getString(R.string.status_processing)
            }

            buySubscription.isEnabled = !isSending

            val a1 = boldInterval[0]
            val b1 = boldInterval[1]
            val a2 = boldInterval[2]
            val b2 = boldInterval[3]
            val a3 = boldInterval[4]
            val b3 = boldInterval[5]

            // The joined pattern is
            // "(Week.s{0,1}|Month.s{0,1}|Year.s{0,1}|Semana.s{0,1}|Mes.s{0,1}|Año.s{0,1})". Each
            // word must be followed by one more character of any kind and then an optional "s".
            val boldSubInfoArr =
                listOf(a1, b1, a2, b2, a3, b3).joinToString(
                    separator = ".s{0,1}|",
                    prefix = "(",
                    postfix = ".s{0,1})"
                )

            // Each match, captured as group 1, is wrapped in <b> and the whole string is parsed as
            // HTML, so any other markup in the text is rendered too.
            val decoratedTitleSpan: Spanned =
                HtmlCompat.fromHtml(
                    subscription
                        .text
                        .replace(
                            boldSubInfoArr.toRegex(),
                            "<b>$1</b>"
                        ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )

            name.text = decoratedTitleSpan
            val nameTint =
                if (isNotPurchased) R.color.header_black
                else R.color.subscription_info_layout_title_color
            name.setTextColor(context.color(nameTint))
            unreadMarker.isGone = subscription.isRead


            // Each description row is hidden when its line is null or empty.
            vgDesc1.isVisible = subscription
                .descriptionLine1.isNullOrEmpty().not()
            desc1.text =
                subscription.descriptionLine1
            vgDesc2.isVisible = subscription
                .descriptionLine2.isNullOrEmpty().not()
            desc2.text =
                subscription.descriptionLine2
            vgDesc3.isVisible = subscription
                .descriptionLine3.isNullOrEmpty().not()
            desc3.text =
                subscription.descriptionLine3
        }
    }

}
