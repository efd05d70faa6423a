/*
 * Menu button view that inflates its binding, adjusts the label's top padding by 5.5 and adds the
 * binding root as a child. setQuoteMenuParams fills the label and icon from a QuoteMenuParams.
 */
package com.bravovel.soltetra.freecontent.qoutes

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.bravovel.soltetra.correctPaddingTop
import com.bravovel.soltetra.databinding.ItemQuotesMenuButtonBinding

/**
 *
 * A view for Quote main menu button
 *
 */
class QuotesMenuButtonView(context: Context) : FrameLayout(context) {

  val binding =
    ItemQuotesMenuButtonBinding.inflate(LayoutInflater.from(context), this, false)

  init {
    binding.tvQuoteMenuLabel.correctPaddingTop(5.5f)

    addView(binding.root)
  }

  fun setQuoteMenuParams(params: QuoteMenuParams) {
    binding.tvQuoteMenuLabel.text = params.menuTitle
    // A null menuIcon clears the icon image.
    binding.tvQuotesMenuIcon.setImageDrawable(params.menuIcon)
  }

  /**
   * Title and optional icon for one menu button.
   */
  data class QuoteMenuParams(
      val menuTitle: String,
      val menuIcon: Drawable?,
  )
}
