/*
 * Renders one question pack as a store product card. The view inflates its layout once, wraps the
 * required children in a binding and adds the root to itself. questionPackProduct then maps a
 * QuestionPackUiItem onto that binding: the discount badge, the buy button's padding, text and
 * processing state, the question count and up to three description lines. Every property it
 * changes is assigned on both branches, so repeated calls on the same view leave no stale state.
 */
package com.bravovel.soltetra.questionpacks

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings

import com.bravovel.soltetra.R
import com.bravovel.soltetra.databinding.ItemQuestionPackProductBinding
import com.bravovel.soltetra.makeLastSymbolSmaller
import com.bravovel.soltetra.showDiscount

import splitties.init.appCtx

/**
 * A [FrameLayout] descendant for displaying a [Questions package][QuestionPackEntity] as a store product.
 */
class QuestionPackProductView(context: Context) : FrameLayout(context) {

    /**
     * Inflated with attachToRoot false so the root can be added explicitly in init. Each required
     * child is looked up by id, and a missing one throws NullPointerException naming its resource.
     */
    val binding: ItemQuestionPackProductBinding =
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.item_question_pack_product,
            this,
            false,
        ).let { view ->
            // Looks up a child view, failing with the name of the first missing id.
            fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

            val buyQuestionPackProgressBar = requireChild<ProgressBar>(R.id.buyQuestionPackProgressBar)
            val clDiscountView = requireChild<ConstraintLayout>(R.id.clDiscountView)
            // The guideline and the wrapper are only checked for presence; the binding does not
            // keep them.
            requireChild<Guideline>(R.id.guidLeft)
            val tvBuyQuestionPackProduct = requireChild<TextView>(R.id.tvBuyQuestionPackProduct)
            requireChild<ConstraintLayout>(R.id.tvBuyQuestionPackProductWrapper)
            val tvQuestionPackDescription1 = requireChild<TextView>(R.id.tvQuestionPackDescription1)
            val tvQuestionPackDescription2 = requireChild<TextView>(R.id.tvQuestionPackDescription2)
            val tvQuestionPackDescription3 = requireChild<TextView>(R.id.tvQuestionPackDescription3)
            val tvQuestionPackDiscountPercent = requireChild<TextView>(R.id.tvQuestionPackDiscountPercent)
            val tvQuestionsCount = requireChild<TextView>(R.id.tvQuestionsCount)
            // The cast requires the layout's root element to be a ConstraintLayout, otherwise it
            // throws ClassCastException.
            ItemQuestionPackProductBinding(
                view as ConstraintLayout,
                buyQuestionPackProgressBar,
                clDiscountView,
                tvBuyQuestionPackProduct,
                tvQuestionPackDescription1,
                tvQuestionPackDescription2,
                tvQuestionPackDescription3,
                tvQuestionPackDiscountPercent,
                tvQuestionsCount,
            )
        }

    init {
        // Without this, the inflated views would never be attached to this FrameLayout.
        addView(binding.root)
    }

    /** Configures the [view][QuestionPackProductView] with [product]. */
    fun questionPackProduct(
        product: QuestionPackUiItem,
    ) {

        val pack = product.questionPack
        val percentOff = pack.discountDescription
        val showDiscount = percentOff.showDiscount()
        // Formats the discount through the percent string resource; a null description leaves the
        // badge text null.
        val displayPrecent = percentOff?.let {
            appCtx.resources.getString(R.string.percent, it)
        }

        binding.clDiscountView.visibility = if (showDiscount) View.VISIBLE else View.GONE

        binding.tvQuestionPackDiscountPercent.text = displayPrecent?.makeLastSymbolSmaller()

        // With the badge shown, the button reserves the badge size minus a shape correction on its
        // right; otherwise the regular buy-button padding applies.
        val rightPadding = if (showDiscount) {
            context.resources.getDimension(R.dimen.dimen_discount_height_width) - context.resources.getDimension(
                R.dimen.discount_shape_correction
            )
        } else {
            context.resources.getDimension(R.dimen.buy_button_right_padding)
        }

        binding.tvBuyQuestionPackProduct.apply {
            setPadding(
                paddingLeft,
                paddingTop,
                rightPadding.toInt(),
                paddingBottom,
            )
        }

        val buyNowString: CharSequence
        // A pack in PURCHASED status counts as processing. The button then shows the processing
        // label next to a spinner, aligns its text to the start and is disabled.
        val isProcessing: Boolean = pack.status == QuestionPackEntity.Status.PURCHASED
        if (isProcessing) {
            buyNowString = appCtx.resources.getString(R.string.status_processing)
        } else {
            // Falls back to the generic buy-now label when no price is available.
            buyNowString = product.priceToDisplay
                ?: appCtx.resources.getString(R.string.buy_now)
        }
        binding.buyQuestionPackProgressBar.visibility = if (isProcessing) View.VISIBLE else View.GONE
        binding.tvBuyQuestionPackProduct.gravity =
            if (isProcessing) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.CENTER
        binding.tvBuyQuestionPackProduct.isEnabled = !isProcessing
        binding.tvBuyQuestionPackProduct.text = buyNowString

        val count = pack.questionCount.toString()
        binding.tvQuestionsCount.text = count

        // Each description line is set to GONE when null or blank, so empty lines take no space.
        with(binding.tvQuestionPackDescription1) {
            visibility =
                if (pack.firstDescriptionLine.isNullOrBlank()) View.GONE else View.VISIBLE
            text = pack.firstDescriptionLine
        }
        with(binding.tvQuestionPackDescription2) {
            visibility =
                if (pack.secondDescriptionLine.isNullOrBlank()) View.GONE else View.VISIBLE
            text = pack.secondDescriptionLine
        }
        with(binding.tvQuestionPackDescription3) {
            visibility =
                if (pack.thirdDescriptionLine.isNullOrBlank()) View.GONE else View.VISIBLE
            text = pack.thirdDescriptionLine

            // The third line gets the larger top margin only when it is the sole visible
            // description. This reads the visibilities set just above, so it must stay after them.
            val param = layoutParams as ViewGroup.MarginLayoutParams
            val topMargin = if (
                binding.tvQuestionPackDescription1.isVisible.not() &&
                binding.tvQuestionPackDescription2.isVisible.not() &&
                binding.tvQuestionPackDescription3.isVisible
            ) {
                context.resources.getDimension(R.dimen.normal_plus2)
            } else {
                context.resources.getDimension(R.dimen.small)
            }
            param.topMargin = topMargin.toInt()
            // Assigning layoutParams again requests a new layout, so the margin change takes
            // effect.
            layoutParams = param
        }
    }
}
