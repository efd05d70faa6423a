/*
 * Builds one birth chart reading card: the view inflates its own binding, pulls the description's
 * top margin up once at construction, and fills the planet icon, unread badge, title, text and
 * like icon from a reading. The like button reads favoriteButtonPressed only when clicked, so the
 * callback may be set before or after setReadingData. When a StaggeredGridLayoutManager assigns
 * layout params, the card spans the full row except on tablets.
 */
package com.bravovel.soltetra.birthchart

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bravovel.soltetra.R
import com.bravovel.soltetra.birthchart.databinding.BirthChartItemChartBinding
import com.bravovel.soltetra.coreui.onClickWithDebounce
import kotlin.math.abs
import kotlin.math.roundToInt

class BirthChartView(context: Context) : FrameLayout(context) {
    val binding =
        BirthChartItemChartBinding.inflate(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true,
        )

    init {
        // abs makes the correction always reduce the top margin whatever sign the dimension has;
        // e.g. -5.6 px and 5.6 px both round to 6 px taken off.
        val tvDescriptionCorrectionTopMarginPx =
            abs(binding.tvDescription.resources.getDimension(R.dimen.birth_chart_extra_medium_correction)).roundToInt()
        when (val currentLayoutParams = binding.tvDescription.layoutParams) {
            is MarginLayoutParams -> {
                currentLayoutParams.setMargins(
                    currentLayoutParams.leftMargin,
                    currentLayoutParams.topMargin - tvDescriptionCorrectionTopMarginPx,
                    currentLayoutParams.rightMargin,
                    currentLayoutParams.bottomMargin,
                )
            }
        }
    }

    fun setReadingData(
        reading: BirthChartReading,
    ) {
        binding.ivPlanet.setImageResource(reading.planet.pictureRes())
        binding.unreadBadge.isGone = reading.isRead
        binding.tvTitle.text = reading.title
        binding.tvDescription.text = reading.text.mergeMultipleNewLines().applyParagraphStyle()
        val likeIconRes = if (reading.liked) R.drawable.birth_chart_ic_heart_active else R.drawable.birth_chart_ic_heart
        binding.ivLike.setImageResource(likeIconRes)
        binding.ivLike.onClickWithDebounce {
            favoriteButtonPressed?.invoke(reading)
        }
    }

    var favoriteButtonPressed: ((BirthChartReading) -> Unit)? = null

    /**
     * Only StaggeredGridLayoutManager params are changed, and any other type is kept as given; on
     * a phone isFullSpan becomes true, so each card takes a whole row.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        (params as? StaggeredGridLayoutManager.LayoutParams)?.apply {
            isFullSpan = !context.resources.getBoolean(R.bool.birth_chart_tablet)
        }
    }
}
