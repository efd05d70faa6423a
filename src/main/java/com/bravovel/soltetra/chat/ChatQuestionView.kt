/*
 * Renders one user chat message as a bubble with its text, its post time and a status row below
 * it. The constructor inflates the item layout, adjusts the text paddings and attaches the layout
 * root as its only child, so `binding` exposes the inner views to callers such as the list model.
 * setMessage fills in the text and chooses the status row from the status ordinal, handing the
 * plain one-line cases to showInfoStatus. The two listener setters put the same callback on five
 * views, so a tap or long press anywhere on the bubble reaches one handler.
 */
package com.bravovel.soltetra.chat

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.bravovel.soltetra.R
import com.bravovel.soltetra.coreui.applyParagraphStyle
import com.bravovel.soltetra.correctPaddingTop
import com.bravovel.soltetra.correctPaddingTopForPt6
import com.bravovel.soltetra.formatDateTime
import com.bravovel.soltetra.birthchart.mergeMultipleNewLines
import com.bravovel.soltetra.coreui.onClickWithDebounce
import com.bravovel.soltetra.databinding.ItemChatUserMessageBinding
import splitties.resources.color

class ChatQuestionView(context: Context) : FrameLayout(context, null, 0) {

    /**
     * The root is inflated with attachToParent false and added explicitly at the end of the apply
     * block, so it joins this FrameLayout only after its padding changes are done.
     */
    val binding = ItemChatUserMessageBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this, false
    ).apply {
        ctvUmChatMessage.correctPaddingTop(5f)
        tvUmMessageDate.correctPaddingTopForPt6()
        tvError.correctPaddingTopForPt6()
        tvInfoText.correctPaddingTop(5.184f)

        root.adjustPaddingForBubbleOnTablet()
        addView(root)
    }


    fun setMessage(message: Question) {
        binding.apply {

            tvUmMessageDate.text = this@ChatQuestionView.formatDateTime(message.postTimestamp)
            ctvUmChatMessage.text = message.text.mergeMultipleNewLines().applyParagraphStyle()

            val grayColor = color(R.color.gray_128)
            val blackColor = color(R.color.black)
            // tvInfoText is reset to gray on every call, before the branch runs, because a
            // recycled view may still be black from an earlier status. Only ordinals 3, 4, 5 and 8
            // turn it black again, so ordinal 6 stays gray.
            tvInfoText.apply { setTextColor(grayColor) }

            // Statuses are matched by their declaration order
            when (message.status.ordinal) {
                // Ordinal 0 is the only case that shows the progress indicator, placed next to the
                // sending text.
                0 -> {
                    tvInfoText.isVisible = true
                    tvError.isVisible = false
                    progress.isVisible = true
                    ivError.isVisible = false
                    tvInfoText.setText(R.string.sending_state)
                }
                // Ordinals 1 and 2 differ only in their error text. Both hide the info row and
                // show the error text with its icon, and messageClickListener also makes both of
                // those tappable.
                1 -> {
                    tvInfoText.isVisible = false
                    progress.isVisible = false
                    tvError.isVisible = true
                    ivError.isVisible = true
                    tvError.setText(R.string.not_send)
                }
                2 -> {
                    tvInfoText.isVisible = false
                    progress.isVisible = false
                    tvError.isVisible = true
                    ivError.isVisible = true
                    tvError.setText(R.string.not_paid)
                }
                3 -> {
                    showInfoStatus(R.string.awaiting_payment)
                    tvInfoText.setTextColor(blackColor)
                }
                4 -> {
                    showInfoStatus(R.string.chat_message_status_answered)
                    tvInfoText.setTextColor(blackColor)
                }
                5 -> {
                    showInfoStatus(R.string.chat_message_status_replied)
                    tvInfoText.setTextColor(blackColor)
                }
                // Branches on distinct constants can come in any order, so 8 can sit before 6.
                // Ordinal 7 has no branch and falls through to else.
                8 -> {
                    showInfoStatus(R.string.chat_message_status_returned)
                    tvInfoText.setTextColor(blackColor)
                }
                6 -> {
                    showInfoStatus(R.string.chat_message_status_delivered)
                }
                else -> {
                    // Hides every status view and also clears tvError's text, which no other
                    // branch does. For example, ordinal 7 lands here and shows only the bubble and
                    // the date.
                    tvInfoText.isVisible = false
                    progress.isVisible = false
                    tvError.isVisible = false
                    ivError.isVisible = false
                    tvError.text = null
                }
            }
        }
    }

    /**
     * Shared layout for single-line statuses: the info text is shown, and the progress indicator
     * and both error views are hidden. It leaves the text color alone, so callers set black
     * afterwards where needed; otherwise the gray set in setMessage stays.
     */
    private fun showInfoStatus(@StringRes messageResId: Int) {
        binding.apply {
            tvInfoText.isVisible = true
            progress.isVisible = false
            tvError.isVisible = false
            ivError.isVisible = false
            tvInfoText.setText(messageResId)
        }
    }

    /**
     * The same listener is set on all five views, including vPopupAnchor, so the handler can only
     * tell which view was tapped from its View argument. ivInfo is not in this set; the list model
     * wires it separately and passes null here on unbind.
     */
    fun messageClickListener(listener: OnClickListener?) {
        binding.apply {
            vPopupAnchor.onClickWithDebounce(listener)
            tvError.onClickWithDebounce(listener)
            ivError.onClickWithDebounce(listener)
            tvUmMessageDate.onClickWithDebounce(listener)
            ctvUmChatMessage.onClickWithDebounce(listener)
        }
    }

    /**
     * Works like messageClickListener but for long presses. It uses the platform setter directly,
     * with no debounce.
     */
    fun messageLongClickListener(listener: OnLongClickListener?) {
        binding.apply {
            vPopupAnchor.setOnLongClickListener(listener)
            tvError.setOnLongClickListener(listener)
            ivError.setOnLongClickListener(listener)
            tvUmMessageDate.setOnLongClickListener(listener)
            ctvUmChatMessage.setOnLongClickListener(listener)
        }
    }
}
