package com.bravovel.soltetra.coreui

import android.text.Spannable

/**
 * Makes start..end of the text a link that runs onClickLink, at most once per 600 ms
 * (DebouncedClickableSpan).
 */
fun clickableSpanWithDebounce(spannable: Spannable, start: Int, end: Int, onClickLink: () -> Unit) {
    spannable.setSpan(
        DebouncedClickableSpan(ApplyLinkClickAction(onClickLink)),
        start,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
    )
}
