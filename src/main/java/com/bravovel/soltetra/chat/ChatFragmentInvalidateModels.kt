/*
 * Builds the chat list's Epoxy models from one ChatState snapshot and adds them to the controller
 * it is invoked with. Messages are walked in state order, and each astrologer, technical or
 * question message becomes its own model type. An unread stripe is placed before the first new
 * message. Every user action on a model is routed back to the fragment or its view model, so the
 * state must be rebuilt and this run again before changes appear. When isWarmUpLottie is false, no
 * models are added.
 */
package com.bravovel.soltetra.chat

import com.airbnb.epoxy.EpoxyController
import com.bravovel.soltetra.R
import com.bravovel.soltetra.server.Message
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import splitties.init.appCtx

internal class ChatFragmentInvalidateModels(
  val chatState: ChatState,
  val fragment: ChatFragment
) : Lambda<Unit>(1), Function1<EpoxyController, Unit> {
  override fun invoke(controller: EpoxyController) {
    // The whole list depends on this flag; when it is false, this call gives the controller
    // nothing.
    if (chatState.isWarmUpLottie) {
      val needle = chatState.firstNewMessageId
      // Donations are read once and shared by every astrologer and technical model built in this
      // pass.
      val donations = chatState.donations
      chatState.messages.forEach { chatMessage ->
        if (chatMessage.id == needle) {
          // The fixed id lets Epoxy treat the stripe as the same item across rebuilds; it is added
          // just before any message whose id equals firstNewMessageId, so a null or unmatched id
          // adds no stripe.
          UnreadMessagesStripeModel_()
              .id("unread_messages_stripe")
              .addTo(controller)
        }

        when (chatMessage) {
          is AstrologerMessage -> {
            // Language switching is offered only when a translation has both language codes and
            // the translated text, and the two codes differ; for example, original "en" with
            // translated "en" gives false, as does a missing translation.
            val changeLanguageEnabled = chatMessage.translation?.let { translation ->
              translation.originalMessageLang != null
                  && translation.translatedMessage != null
                  && translation.translatedMessageLang != null
                  && translation.originalMessageLang != translation.translatedMessageLang
            } ?: false

            ChatAstrologerMessageViewModel_()
                .apply {
                    id(chatMessage.id)
                    message(chatMessage)
                    donation(donations)
                    // Rectification needs both the message's button text and the feature flag in
                    // state.
                    showRectificationButton(
                        (chatMessage.rectificationButtonText != null && chatState.isRectificationEnabled)
                    )
                    // Tips are offered on answers and on messages with a tip button, if any tips exist
                    showTip(chatState.tips.isNotEmpty() &&
                            (chatMessage.messageType == Message.Type.ANSWER ||
                        chatMessage.buttonConfig?.type == ChatMessage.ButtonType.TIP))
                    showSharing(chatMessage.shareText != null)
                    showChangeLanguage(changeLanguageEnabled)
                    messageLanguageSwitched(messageLanguageSwitchedListener(fragment))
                    buttonClickListener { buttonConfig ->
                        fragment.handleChatMessageButtonPress(
                            chatMessage,
                            buttonConfig
                        )
                    }
                    // The press is recorded with the donation text before the purchase starts, and
                    // both use this message's id.
                    donationClickListener { donationId, donationText ->
                        fragment.viewModel.onChatButtonPressed(chatMessage.id, donationText)
                        fragment.viewModel.buyDonation(
                            donationId,
                            chatMessage.id
                        )
                    }
                    donationVisibleListener { donationId -> fragment.viewModel.onDonationVisible(donationId) }
                    openOurAstrologers(
                        openOurAstrologersListener(
                            fragment,
                            1
                        )
                    )
                    blurClickListener {
                        fragment.viewModel.onBlurPressed()
                    }
                    tipClickListener {
                        fragment.viewModel.oneOffEvents.publish(ShowAstrologerTip)
                    }
                    // The remaining handlers come from helper factories that capture the fragment
                    // and this message.
                    scoreMessageClickListener(scoreMessageClickHandler(fragment, chatMessage))
                    navToFormClickListener(navToFormClickHandler(fragment, chatMessage))
                    shareClickListener(shareClickHandler(fragment, chatMessage))
                    messageLongClickListener(chatMessageLongClickHandler(fragment, chatMessage))
                    onVisibilityStateChanged(chatMessageVisibilityHandler(fragment, chatMessage))
                }.addTo(controller)
          }
          is TechnicalMessage -> {
            ChatTechnicalMessageViewModel_()
                .apply {
                    id(chatMessage.id)
                    message(chatMessage)
                    donation(donations)
                    // Unlike astrologer messages, technical messages send the language change
                    // straight to the view model with the message id and the chosen language.
                    messageLanguageSwitched { messageId, selectedLanguage ->
                        fragment.viewModel.onMessageLanguageChanged(
                            messageId,
                            selectedLanguage
                        )
                    }
                    buttonClickListener { buttonConfig ->
                        fragment.handleChatMessageButtonPress(
                            chatMessage,
                            buttonConfig
                        )
                    }
                    donationClickListener { donationId, donationText ->
                        fragment.viewModel.onChatButtonPressed(chatMessage.id, donationText)
                        fragment.viewModel.buyDonation(
                            donationId,
                            chatMessage.id
                        )
                    }
                    donationVisibleListener { donationId ->
                        fragment.viewModel.onDonationVisible(donationId)
                    }
                    blurClickListener {
                        fragment.viewModel.onBlurPressed()
                    }
                    // Only LETS_BEGIN buttons are rewritten. A completed profile turns the config
                    // into null. An incomplete profile keeps the button but shows the
                    // complete_profile string once the profile was opened or any field was filled;
                    // for example, opened but empty gets the new text, while never opened and
                    // empty keeps the original. Other button types pass through unchanged, and a
                    // missing config stays null.
                    val appliedButtonConfig = chatMessage.buttonConfig?.let { buttonConfig ->
                        if (buttonConfig.type == ChatMessage.ButtonType.LETS_BEGIN) {
                            when (chatState.profileStatus) {
                                is ProfileWasCompleted -> null
                                is ProfileNotComplete ->
                                    buttonConfig.copy(
                                        text = if (chatState.profileStatus.isProfileWasOpen
                                            || chatState.profileHasAnyFilledField
                                        ) {
                                            appCtx.resources.getString(
                                                R.string.complete_profile
                                            )
                                        } else buttonConfig.text
                                    )
                            }
                        } else {
                            buttonConfig
                        }
                    }
                    applyButtonConfig(appliedButtonConfig)
                    messageLongClickListener(
                        technicalMessageLongClickHandler(
                            fragment,
                            chatMessage
                        )
                    )
                    onVisibilityStateChanged(
                        technicalMessageVisibilityHandler(
                            fragment,
                            chatMessage
                        )
                    )
                }.addTo(controller)
          }
          is Question -> {
            ChatQuestionViewModel_()
                .apply {
                    // Questions are keyed by quid, not by the id that the stripe check and the
                    // other message types use.
                    id(chatMessage.quid)
                    message(chatMessage)
                    messageClickListener(questionClickHandler(fragment, chatMessage))
                    messageLongClickListener(questionLongClickHandler(fragment, chatMessage))
                    // The info icon appears only on delivered questions, and only while the state
                    // has a boost product.
                    showInfoIcon(chatMessage.status == Question.Status.DELIVERED && chatState.hasBoostProduct)
                    infoClickListener(infoClickHandler(1, fragment))
                }.addTo(controller)
          }
        }
      }
    }
  }
}
