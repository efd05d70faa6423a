/*
 * Extension helpers for nullable text, each returning null for null input. One marks every newline
 * with a subscript span. The other drops carriage returns and collapses runs of newlines into one.
 */
package com.bravovel.soltetra.birthchart

import android.text.SpannableString
import android.text.Spanned
import android.text.style.SubscriptSpan

fun CharSequence?.applyParagraphStyle() : SpannableString? {
    if (this != null) {
        val toSpannable = SpannableString.valueOf(this)
        if (toSpannable != null) {
            var nextIdx = 0;
            while (true) {
                val idx = toSpannable.indexOf("\n", nextIdx)
                if (idx == -1) {
                    break
                }
                // Each span covers only the single newline character; for "a\nb\n", spans land at
                // 1 and 3.
                toSpannable.setSpan(SubscriptSpan(), idx, idx + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Searching resumes after the match, so adjacent newlines each get their own span.
                nextIdx = idx + 1
            }
            return toSpannable
        }
    }
    return null
}

fun CharSequence?.mergeMultipleNewLines() : String? {
    if (this != null) {
        val trimmed = "\r".toRegex().replace(this.toString(), "")
        if (trimmed != null) {
            // For "a\r\n\r\nb", removing \r gives "a\n\nb", which becomes "a\nb".
            return "(\n)+".toRegex().replace(trimmed, "\n")
        }
    }
    return null
}
