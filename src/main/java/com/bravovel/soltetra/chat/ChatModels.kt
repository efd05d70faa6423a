package com.bravovel.soltetra.chat

import android.view.View
import android.widget.RatingBar
import androidx.navigation.ActionOnlyNavDirections
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import com.airbnb.epoxy.VisibilityState
import com.bravovel.soltetra.NavGraphDirections
import com.bravovel.soltetra.R
import com.bravovel.soltetra.SupportedLang
import com.bravovel.soltetra.removeHiddenTags
import com.bravovel.soltetra.withNavController

/**
 * The chat list: one model per message of the state (ChatFragmentInvalidateModels holds the body).
 */
internal fun EpoxyController.chatModels(state: ChatState, fragment: ChatFragment) {
    ChatFragmentInvalidateModels(state, fragment).invoke(this)
}

internal fun messageLanguageSwitchedListener(fragment: ChatFragment): (String, SupportedLang) -> Unit =
    { messageId, selectedLanguage -> fragment.viewModel.onMessageLanguageChanged(messageId, selectedLanguage) }

/**
 * The "our astrologers" link of a message; [kind] 1 is the chat's own link.
 */
internal fun openOurAstrologersListener(fragment: ChatFragment, kind: Int): View.OnClickListener =
    View.OnClickListener { fragment.withNavController { navigate(ActionOnlyNavDirections(R.id.astrologers)) } }

/**
 * Only a score the user sets is sent; the bar's own updates on bind are not.
 */
internal fun scoreMessageClickHandler(fragment: ChatFragment, message: AstrologerMessage): RatingBar.OnRatingBarChangeListener =
    RatingBar.OnRatingBarChangeListener { _, rating, fromUser ->
        if (fromUser) fragment.viewModel.onScoreMessage(message.id, rating.toInt())
    }

internal fun navToFormClickHandler(fragment: ChatFragment, message: AstrologerMessage): View.OnClickListener =
    View.OnClickListener { fragment.withNavController { navigate(NavGraphDirections.rectificationForm(message.id)) } }

internal fun shareClickHandler(fragment: ChatFragment, message: AstrologerMessage): View.OnClickListener =
    View.OnClickListener {
        fragment.viewModel.oneOffEvents.publish(
            ShareMessage(removeHiddenTags(message.shareText ?: message.text), message.id)
        )
    }

internal fun chatMessageLongClickHandler(fragment: ChatFragment, message: AstrologerMessage): View.OnLongClickListener =
    View.OnLongClickListener {
        fragment.viewModel.onMessageContextMenu(message.id)
        true
    }

internal fun technicalMessageLongClickHandler(fragment: ChatFragment, message: TechnicalMessage): View.OnLongClickListener =
    View.OnLongClickListener {
        fragment.viewModel.onMessageContextMenu(message.id)
        true
    }

/**
 * A message that comes fully into view is marked read.
 */
internal fun chatMessageVisibilityHandler(
    fragment: ChatFragment,
    message: AstrologerMessage,
): OnModelVisibilityStateChangedListener<ChatAstrologerMessageViewModel_, ChatAstrologerMessageView> =
    OnModelVisibilityStateChangedListener { _, _, visibilityState ->
        if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) fragment.viewModel.onVisible(message.id)
    }

internal fun technicalMessageVisibilityHandler(
    fragment: ChatFragment,
    message: TechnicalMessage,
): OnModelVisibilityStateChangedListener<ChatTechnicalMessageViewModel_, ChatTechnicalMessageView> =
    OnModelVisibilityStateChangedListener { _, _, visibilityState ->
        if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) fragment.viewModel.onVisible(message.id)
    }

internal fun questionClickHandler(fragment: ChatFragment, question: Question): View.OnClickListener =
    View.OnClickListener { fragment.viewModel.onResentQuestion(question.id) }

internal fun questionLongClickHandler(fragment: ChatFragment, question: Question): View.OnLongClickListener =
    View.OnLongClickListener {
        fragment.viewModel.onQuestionContextMenu(question.quid)
        true
    }

/**
 * The info icon of a delivered question; [kind] 1 is the chat's info alert.
 */
internal fun infoClickHandler(kind: Int, fragment: ChatFragment): View.OnClickListener =
    View.OnClickListener { fragment.viewModel.oneOffEvents.publish(ShowInfoAlert) }
