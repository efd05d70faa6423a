package com.bravovel.soltetra

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import com.bravovel.soltetra.coreui.applyParagraphStyle

/*
 * Tags in texts from the server and in resource strings: <mark>…</mark> marks the one part a
 * screen emphasises (coloured or bold); <hidden>…</hidden> holds text for the service that is not
 * shown to the user.
 */
private const val MARK_OPEN = "<mark>"
private const val MARK_CLOSE = "</mark>"
private val hiddenTags = Regex("<hidden>.*?</hidden>", RegexOption.DOT_MATCHES_ALL)

/** The text without its hidden parts (tag and content). */
fun removeHiddenTags(text: String): String = hiddenTags.replace(text, "")

/** The text without the mark tags; the marked words stay. */
fun String.removeMarkTags(): String = replace(MARK_OPEN, "").replace(MARK_CLOSE, "")

/**
 * Where the marked part stands in the text without tags: first is its start, last its end
 * (exclusive), as span setters take them. Null without a complete pair of tags.
 */
fun String.getMarkTagsRange(): IntRange? {
    val open = indexOf(MARK_OPEN)
    if (open < 0) return null
    val close = indexOf(MARK_CLOSE, open + MARK_OPEN.length)
    if (close < 0) return null
    return IntRange(open, close - MARK_OPEN.length)
}

/** A chat message as shown: hidden parts removed, the marked part bold, paragraphs spaced. */
fun CharSequence.applyChatMessageStyle(): CharSequence {
    val text = removeHiddenTags(toString())
    val range = text.getMarkTagsRange()
    val builder = SpannableStringBuilder(text.removeMarkTags())
    if (range != null) {
        builder.setSpan(StyleSpan(Typeface.BOLD), range.first, range.last, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return builder.applyParagraphStyle() ?: builder
}

/** The last character (a currency or percent sign) drawn smaller than the rest. */
fun CharSequence.makeLastSymbolSmaller(): CharSequence {
    if (isEmpty()) return this
    val spannable = SpannableString(this)
    spannable.setSpan(RelativeSizeSpan(0.7f), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannable
}
