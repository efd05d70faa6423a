/*
 * Marks every newline in a text with a SubscriptSpan and returns null for null input.
 */
package com.bravovel.soltetra.coreui

import android.text.SpannableString
import android.text.Spanned
import android.text.style.SubscriptSpan

fun CharSequence?.applyParagraphStyle(): SpannableString? {
    if (this == null) return null
    val sb = SpannableString.valueOf(this)
    var endIndex = 0
    do {
        val index = sb.indexOf("\n", endIndex, false)
        if (index == -1) break
        // The search resumes past the newline, so "a\nb" gets a span at [1,2), then finds no more
        // newlines and stops.
        endIndex = index + 1
        sb.setSpan(SubscriptSpan(), index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    } while (true)
    return sb
}
