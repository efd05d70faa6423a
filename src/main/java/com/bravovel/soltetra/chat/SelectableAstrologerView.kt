/*
 * Builds one row that displays a single astrologer. The constructor inflates the item layout and
 * keeps its binding. fillView then copies an astrologer's name, rank, favourite and online flags,
 * and avatar into the row, so one view can be refilled for another astrologer.
 */
package com.bravovel.soltetra.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.bravovel.soltetra.R
import com.bravovel.soltetra.correctPaddingTop
import com.bravovel.soltetra.renderAvatar
import com.bravovel.soltetra.databinding.ItemChoosingAstrologerBinding

import java.util.Locale

class SelectableAstrologerView(context: Context) :
    FrameLayout(context, null, 0) {

    val binding: ItemChoosingAstrologerBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Passing attachToRoot false lets the view be bound before it is added explicitly below.
        val view = inflater.inflate(R.layout.item_choosing_astrologer, this, false)
        binding = ItemChoosingAstrologerBinding.bind(view)
        addView(view)

        binding.tvAstrologerName.correctPaddingTop(5.184f)
    }

    fun fillView(astrologer: UiAstrologer) {
        binding.tvAstrologerName.text = astrologer.name
        // Locale.US keeps a dot as the decimal separator, so rank 4.5 shows as 4.50.
        binding.tvAstrologerRank.text = String.format(Locale.US, "%.2f", astrologer.rank)

        // GONE removes the indicator from the layout instead of leaving an empty gap.
        binding.vAstrologerChooseIndicator.visibility = if (astrologer.favorite) View.VISIBLE else View.GONE
        binding.vOnlineIndicator.visibility = if (astrologer.online) View.VISIBLE else View.GONE

        binding.ivAstrologerAvatar.renderAvatar("${com.bravovel.soltetra.BuildConfig.API_URL}photo/${astrologer.photoId}?photoShape=ROUND")
    }
}
