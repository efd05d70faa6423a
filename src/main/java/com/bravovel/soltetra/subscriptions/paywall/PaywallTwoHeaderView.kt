/*
 * A FrameLayout that inflates the paywall header layout and shows either a caller-supplied header
 * or a default resource text with one marked part coloured. setHeader can be called repeatedly,
 * and each call replaces the previous text.
 */
package com.bravovel.soltetra.subscriptions.paywall

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bravovel.soltetra.R
import com.bravovel.soltetra.databinding.ItemPaywall2HeaderBinding
import com.bravovel.soltetra.getMarkTagsRange
import com.bravovel.soltetra.removeMarkTags
import splitties.resources.color

class PaywallTwoHeaderView(
  context: Context
) : FrameLayout(context, null, 0) {

  @JvmField
  val binding = ItemPaywall2HeaderBinding.inflate(
    this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
    this,
    false
  )

  init {
    // The binding is inflated with attachToRoot set to false, so its root has to be added here
    // explicitly.
    addView(binding.root)
  }

  fun setHeader(header: String?) {
    // A null, empty or whitespace-only header falls back to the default resource text.
    if (header.isNullOrBlank()) {
      val text = context.resources.getString(R.string.paywall_2_header)
      val colorRange = text.getMarkTagsRange()

      val spannableString = SpannableStringBuilder(text.removeMarkTags())

      // When no marked range is found, the default text is shown without colour.
      if (colorRange != null) {
        spannableString.setSpan(
          ForegroundColorSpan(context.color(R.color.paywall_2_yellow_light)), colorRange.first,
          colorRange.last,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
      }

      binding.fp2hHeaderText.text = spannableString
    } else {
      binding.fp2hHeaderText.text = header
    }
  }
}
