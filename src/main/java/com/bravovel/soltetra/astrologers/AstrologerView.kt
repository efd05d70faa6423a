/*
 * Renders one astrologer as a card. A view-binding layout is inflated into this FrameLayout, and
 * setAstrologer then fills it with the name, avatar, description, rank and a shortened prediction
 * count. The rank, ratings and star views are shown only when rank is non-zero. The same ratings
 * text goes to both ratings views.
 */
package com.bravovel.soltetra.astrologers

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bravovel.soltetra.R
import com.bravovel.soltetra.correctPaddingTop
import com.bravovel.soltetra.databinding.ItemAtsrologerBinding
import com.bravovel.soltetra.renderAvatar
import splitties.init.appCtx
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

class AstrologerView(context: Context) : FrameLayout(context) {

    private val binding = ItemAtsrologerBinding.inflate(
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            false
    )

    init {
        addView(binding.root)
        binding.tvAstrologerName.correctPaddingTop(5.184f)
    }

    @SuppressLint("SetTextI18n")
    fun setAstrologer(astrologer: Astrologer) {
        val hasRank = !astrologer.rank.equals(0f)

        binding.tvAstrologerRank.isVisible = hasRank
        binding.tvAstrologerRatings.isVisible = hasRank
        binding.ivStar.isVisible = hasRank

        // FLOOR with one fraction digit truncates, so 1999 predictions give 1.999 and show as 1.9,
        // not 2. The decimal separator follows the default locale.
        val format = NumberFormat.getNumberInstance().apply {
            maximumFractionDigits = 1
            roundingMode = RoundingMode.FLOOR
        }
        // Counts below 1000 pass through unchanged, and 1000 and above use the thousand-reduction
        // string.
        val shortPredNumber = astrologer.predictionsNumber.toDouble().let {
            if (it < 1000) astrologer.predictionsNumber
            else context.getString(R.string.astrologers_ratings_reduction_thousand, format.format(it / 1000.0))
        }
        // Wrap the text so the tail of italic glyphs is not clipped
        val ratings = appCtx.resources.getString(
                R.string.fix_italic_clipping_text,
                context.getString(R.string.astrologers_ratings, shortPredNumber)
        )
        binding.tvAstrologerRatings.text = ratings
        binding.tvAstrologerRatingsNav.text = ratings
        binding.tvAstrologerInformation.text = "${astrologer.description} "

        // Locale.US keeps a dot separator whatever the device locale, so rank 4.5 shows as 4.50.
        binding.tvAstrologerRank.text = String.format(Locale.US, "%.2f", astrologer.rank)
        val person = astrologer.person
        binding.tvAstrologerName.text = person.fullName
        // A photoId of 0 still produces a request to photo/0?photoShape=ROUND.
        binding.ivAstrologerAvatar.renderAvatar(
                com.bravovel.soltetra.BuildConfig.API_URL + "photo/" + person.photoId + "?photoShape=ROUND"
        )
    }
}
