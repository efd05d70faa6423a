/*
 * Frame layout that inflates the quote footer binding, corrects the top padding of its comment
 * text and adds the binding root as a child. Afterwards, setQuoteFooter only replaces that comment
 * text.
 */
package com.bravovel.soltetra.freecontent.qoutes

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.bravovel.soltetra.correctPaddingTopForPt6
import com.bravovel.soltetra.databinding.ItemQouteFooterBinding

/**
 *
 * A footer item for Quotes dialog.
 *
 */
class QuotesFooterView(context: Context) : FrameLayout(context) {

  private val binding = ItemQouteFooterBinding.inflate(LayoutInflater.from(context), this, false)

  init {
    binding.tvQuoteComment.correctPaddingTopForPt6()
    addView(binding.root)
  }

  fun setQuoteFooter(footer: String) {
    binding.tvQuoteComment.text = footer
  }
}
