/*
 * Renders one quote card: the FrameLayout inflates the item layout once, then setQuoteData fills
 * date, body, author and heart icon for each bound quote. Call setDoubleHeart before setQuoteData,
 * because the heart variant is picked at bind time. favoriteButtonPressed is read when the heart
 * is clicked, so it can be assigned at any point.
 */
package com.bravovel.soltetra.freecontent.qoutes

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bravovel.soltetra.R
import com.bravovel.soltetra.birthchart.mergeMultipleNewLines
import com.bravovel.soltetra.coreui.applyParagraphStyle
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.correctPaddingTop
import com.bravovel.soltetra.databinding.ItemQuoteBinding
import splitties.resources.drawable

class QuotesView(
    context: Context,
) : FrameLayout(context) {
    var favoriteButtonPressed : ((quote: Quote) -> Unit)? = null

    private var isDoubleHeart = false
    /**
     * Inflated without attaching so that init can add the root exactly once.
     */
    private val binding = ItemQuoteBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        binding.tvQuoteBody.correctPaddingTop(5.184f)
        binding.tvQuoteDate.correctPaddingTop(5.5f)
        addView(binding.root)
    }

    fun setClickListener(clickListener: OnClickListener?) {
        // Only the share button uses this listener; the heart's listener is set per quote in
        // setQuoteData.
        binding.ivQuoteShareButton.onClickWithDebounce(clickListener)
    }

    fun setQuoteData(quote: Quote) {
        binding.tvQuoteDate.text = quote.header
        val quoteBody = quote.text
        binding.tvQuoteBody.text =
            quoteBody.mergeMultipleNewLines().applyParagraphStyle()
        // Measured on the raw text before newlines are merged: 200 or more characters get
        // font_for_quotes, while 199 gets font_for_short_quotes. The dimension is already in
        // pixels, hence COMPLEX_UNIT_PX.
        if (quoteBody.length >= 200) binding.tvQuoteBody.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.font_for_quotes),
        ) else binding.tvQuoteBody.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(R.dimen.font_for_short_quotes),
        )
        binding.tvSpeakerName.text = quote.author

        val resActive = if(isDoubleHeart) R.drawable.ic_heart2_active else R.drawable.ic_heart_active
        val resRegular = if(isDoubleHeart) R.drawable.ic_heart2 else R.drawable.ic_heart

        val drawableResource = when {
            // A quote that is liked but not in the collection still shows the regular heart.
            quote.isInCollection && quote.isLiked -> context.drawable(resActive)
            else -> context.drawable(resRegular)
        }
        binding.ivQuoteHeartButton.apply {
            setImageDrawable(drawableResource)
            // Each bind replaces the listener, so a reused view reports the quote it currently
            // shows.
            setOnClickListener { favoriteButtonPressed?.invoke(quote) }
        }
    }

    fun setDoubleHeart(isDoubleHeart: Boolean) {
        this.isDoubleHeart = isDoubleHeart
    }
}
