/*
 * Shows the "how it works" dialog, whose five text sections come from string resources. The
 * fragment owns a view binding that is valid only between onCreateView and onDestroyView. The
 * fifth section gets a clickable link word, and the first four are collapsed by setResizableText.
 * setResizableText measures the text with StaticLayout and searches for the longest prefix that,
 * with a "read more" suffix appended, still fits in maxLines. addClickablePartTextResizable then
 * makes that suffix a span that expands the text, or collapses it again.
 */
package com.bravovel.soltetra.howitworks

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import com.bravovel.soltetra.R
import com.bravovel.soltetra.configureSoltetraCenterDialog
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.FragmentHowItWorksBinding
import com.bravovel.soltetra.withNavController
import kotlin.math.roundToInt
import mu.KotlinLogging

class HowToWorksDialogFragment : DialogFragment() {

    /**
     * Backing field for binding; it is set in onCreateView and cleared in onDestroyView so the
     * fragment holds no views after they are destroyed.
     */
    private var _binding: FragmentHowItWorksBinding? = null
    /**
     * Throws if read outside the view lifecycle, so only use it between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentHowItWorksBinding.bind(
            inflater.inflate(
                R.layout.fragment_how_it_works,
                container,
                false
            )
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Window setup runs in onStart because the dialog exists by then; dialog is null-checked
        // in case the fragment is not shown as a dialog.
        dialog?.configureSoltetraCenterDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.navigateBack.onClickWithDebounce {
            withNavController { popBackStack() }
        }
        // The link span is placed by searching this resource text for the literal word, so
        // rewording the string can silently drop the link.
        val lastSecton = context!!.resources.getString(R.string.how_soltetra_works_section_5_text)
        val spannableText = SpannableString(lastSecton)
        val lastSectionTextSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                runCatching {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/insta"))
                    // Needed if the start happens from a non-activity context; runCatching also
                    // absorbs the failure when no app can handle the URI.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
                    .onFailure { log.warn(it) { "Error opening instagram link" } }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Runs after super, which applies the default link styling, so only the colour is
                // overridden.
                ds.color = context!!.getColor(R.color.link_color)
            }
        }
        val startStatement = spannableText.indexOf("Instagram")
        val endIndex = startStatement + "Instagram".length
        // indexOf returns -1 when the word is absent, and then no span is set and the text shows
        // unlinked.
        if (startStatement != -1) {
            spannableText.setSpan(
                lastSectionTextSpan,
                startStatement,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.howToWorkDescriptionItem5.text = spannableText
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
        binding.howToWorkDescriptionItem5.movementMethod = LinkMovementMethod.getInstance()

        context!!.resources.getString(R.string.how_soltetra_works_section_1_text).let { description1 ->
            binding.howToWorkDescriptionItem1.setResizableText(description1)
            binding.tvItem1ReadMore.onClickWithDebounce {
                binding.howToWorkDescriptionItem1.text = description1
            }
        }
        context!!.resources.getString(R.string.how_soltetra_works_section_2_text).let { description2 ->
            binding.howToWorkDescriptionItem2.setResizableText(description2)
            binding.tvItem2ReadMore.onClickWithDebounce {
                binding.howToWorkDescriptionItem2.text = description2
            }
        }
        context!!.resources.getString(R.string.how_soltetra_works_section_3_text).let { description3 ->
            binding.howToWorkDescriptionItem3.setResizableText(description3)
            binding.tvItem3ReadMore.onClickWithDebounce {
                binding.howToWorkDescriptionItem3.text = description3
            }
        }
        context!!.resources.getString(R.string.how_soltetra_works_section_4_text).let { description4 ->
            binding.howToWorkDescriptionItem4.setResizableText(description4)
            binding.tvItem4ReadMore.onClickWithDebounce {
                binding.howToWorkDescriptionItem4.text = description4
            }
        }
    }

    private val log = KotlinLogging.logger {}
}

@Suppress("DEPRECATION")
@SuppressLint("SetTextI18n")
fun TextView.setResizableText(
    fullText: String,
    maxLines: Int = 3,
    viewMore: Boolean = true,
    applyExtraHighlights: ((Spannable) -> Spannable)? = null,
) {
    // 1. Don't layout until they've set the width.
    val desiredWidth = this.width
    if (desiredWidth <= 0) {
        // A zero width means the view is not laid out yet, so the call is re-queued with the same
        // arguments until a width exists.
        this.post { setResizableText(fullText, maxLines, viewMore, applyExtraHighlights) }
        return
    }

    // 2. Newline-proof our text, and set up meta-arguments for this TextView.
    movementMethod = LinkMovementMethod.getInstance()
    var text = fullText.replace("\r\n", "\n")
    // The layout is measured against the content width, excluding padding, so line breaks match
    // what the view draws.
    val textWidth = desiredWidth - paddingLeft - paddingRight
    val layout = StaticLayout(
        text,
        paint,
        textWidth,
        Layout.Alignment.ALIGN_NORMAL,
        lineSpacingMultiplier,
        lineSpacingExtra,
        includeFontPadding
    )

    // Text that already fits in maxLines, or is empty, skips to the end and is shown whole with no
    // clickable suffix.
    if (layout.lineCount > maxLines && text.isNotEmpty()) {
        // 3. Pre-create and measure the end_bound text that gets appended on collapse, if it's too long.
        val lineEndIndex = layout.getLineEnd(maxLines - 1)

        val secondText = when {
            viewMore -> "... " + resources.getString(R.string.read_more)
            else -> "Read less"
        }
        // This is a first guess for the cut point: it backs off half the suffix length from the
        // end of the last visible line. For example, lineEndIndex 120 and a 13-character suffix
        // give 120 - 6 = 114. The loop below corrects the guess.
        val endBound = lineEndIndex - secondText.length / 2
        // The guess can land at or before the start, for example with maxLines 1 and a very short
        // first line; then the full text is shown without a suffix.
        if (endBound <= 0) {
            val spannable =
                HtmlCompat.fromHtml(text.replace("\n", "<br/>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
            setText(
                addClickablePartTextResizable(
                    fullText,
                    maxLines,
                    spannable,
                    null,
                    viewMore,
                    applyExtraHighlights
                )
            )
            return
        }

        // In collapse mode, nothing is cut: the whole text is shown with the "Read less" span
        // after it.
        if (!viewMore) {
            val spannable =
                HtmlCompat.fromHtml(text.replace("\n", "<br/>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
            setText(
                addClickablePartTextResizable(
                    fullText,
                    maxLines,
                    spannable,
                    secondText,
                    viewMore,
                    applyExtraHighlights
                )
            )
            return
        }

        var wordSplitIndex = endBound
        val lastLine = text.substring(layout.getLineStart(maxLines - 1), layout.getLineEnd(maxLines - 1))
        // A newline inside the last visible line would push the suffix onto an extra line. Each
        // newline is therefore swapped for a run of non-breaking spaces of about one line's width.
        if (lastLine.contains("\n")) {
            // Replace line breaks in the last visible line with non-breaking spaces
            val em = layout.getLineWidth(0) / layout.ellipsizedWidth
            val size = (layout.getLineEnd(0) / em).roundToInt()
            val padS = "\u00A0".repeat(size)
            // Each replaced one-character newline became padS.length characters, so the cut index
            // moves right by the difference.
            wordSplitIndex += padS.length - 1
            text = text.take(layout.getLineStart(maxLines - 1)) +
                text.substring(layout.getLineStart(maxLines - 1), layout.getLineEnd(maxLines - 1))
                    .replace("\n", padS) +
                text.substring(layout.getLineEnd(maxLines - 1))
        }

        var up = 1
        // 4. Start searching for an optimal soft-line-break before or after endBound.
        var t = text.take(wordSplitIndex) + secondText
        val layoutAtGuess = StaticLayout(
            t,
            paint,
            textWidth,
            Layout.Alignment.ALIGN_NORMAL,
            lineSpacingMultiplier,
            lineSpacingExtra,
            includeFontPadding
        )
        // If the guessed prefix plus suffix ends within maxLines, the search grows the prefix;
        // otherwise it shrinks it. The decrement offsets the loop's first += up, so the guess
        // itself is tested again.
        if (layoutAtGuess.getLineEnd(maxLines - 1) >= t.length) {
            // GROWING 5. The first layout contained the full text; iterate growing to find the last break.
            wordSplitIndex--
        } else {
            // SHRINKING 6. The first layout truncated the real text; iterate shrinking to find the first fit.
            up = -1
        }

        // Each step re-lays out the text. Growing stops at the first prefix that overflows, and
        // shrinking stops at the first prefix that fits.
        do {
            wordSplitIndex += up
            t = text.take(wordSplitIndex) + secondText
            val layoutAtStep = StaticLayout(
                t,
                paint,
                textWidth,
                Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier,
                lineSpacingExtra,
                includeFontPadding
            )
        } while (up < 0 && layoutAtStep.getLineEnd(maxLines - 1) < t.length || up > 0 && layoutAtStep.getLineEnd(
                maxLines - 1
            ) >= t.length
        )

        val finalTxt = text.take(
            if (up > 0) {
                // When growing, the loop overshoots by one character, so the last fitting prefix
                // is one shorter.
                wordSplitIndex - 1
            } else {
                wordSplitIndex
            }
        )

        // 9. Install the final string. Here it is.

        setText(
            addClickablePartTextResizable(
                fullText,
                maxLines,
                HtmlCompat.fromHtml(
                    finalTxt.replace("\n", "<br/>"),
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                ),
                secondText,
                viewMore,
                applyExtraHighlights
            )
        )
        return
    }

    // Newlines become <br/> because fromHtml treats the string as HTML, which collapses plain line
    // breaks.
    val spannable =
        HtmlCompat.fromHtml(text.replace("\n", "<br/>"), HtmlCompat.FROM_HTML_MODE_COMPACT)
    setText(
        addClickablePartTextResizable(
            fullText,
            maxLines,
            spannable,
            null,
            viewMore,
            applyExtraHighlights
        )
    )
}

fun TextView.addClickablePartTextResizable(
    fullText: String,
    maxLines: Int,
    shortenedText: Spanned,
    clickableText: String?,
    viewMore: Boolean,
    applyExtraHighlights: ((Spannable) -> Spannable)?,
): Spannable {
    val builder = SpannableStringBuilder(shortenedText)
    // append the clickable text and make it clickable
    if (clickableText != null) {
        builder.append(clickableText)
        // For the "... " prefix of a read-more suffix, the first four characters stay unclickable,
        // so only the words react to taps.
        val spanStartAt = if (viewMore) 4 else 0
        // based on boolean value, add span between "..." and "View More"
        builder.setSpan(
            object : NoUnderlineClickSpan(context) {
                override fun onClick(widget: View) {
                    if (viewMore) {
                        // for View more case, we need to expand whole text so no max lines
                        text = fullText
                    } else {
                        // for View less case, we need to collapse whole text now like initial state
                        setResizableText(
                            fullText,
                            maxLines,
                            !viewMore,
                            applyExtraHighlights
                        )
                    }
                }
            },
            builder.indexOf(clickableText) + spanStartAt,
            builder.indexOf(clickableText) + clickableText.length, 0
        )
    }
    // The caller's highlight function may return a different Spannable; without one, the builder
    // itself is returned.
    return applyExtraHighlights?.invoke(builder) ?: builder
}
