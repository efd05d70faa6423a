/*
 * Finds the message with the given id and publishes a TranslateMessage event with a language code
 * and the text stripped of hidden tags. A Question that is not Translatable, and a translatable
 * message without a translation, use English and their own text. A missing id or any other message
 * type publishes nothing.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.removeHiddenTags

class ChatViewModelOnTranslate(
    private val viewModel: ChatViewModel,
    private val quid: String
) : Function1<ChatState, Unit> {
    override fun invoke(s: ChatState) {
        val message = s.messages.find { it.id == quid }
        val translateMessage = when (message) {
            is Translatable -> {
                when {
                    message.translation == null -> {
                        TranslateMessage("en", message.text)
                    }
                    // When the original language is selected, the original code is sent with the
                    // untranslated text. Otherwise the translated text and its code are sent,
                    // falling back to the plain text and English where either is absent.
                    message.selectedLanguage == message.translation?.originalMessageLang -> {
                        TranslateMessage(
                            message.translation?.originalMessageLang?.langCode ?: "en",
                            message.text
                        )
                    }
                    else -> {
                        TranslateMessage(
                            message.translation?.translatedMessageLang?.langCode ?: "en",
                            message.translation?.translatedMessage ?: message.text
                        )
                    }
                }
            }
            is Question -> {
                TranslateMessage("en", message.text)
            }
            else -> {
                null
            }
        }

        translateMessage?.also {
            viewModel.oneOffEvents.publish(
                TranslateMessage(
                    it.language,
                    removeHiddenTags(it.messageText)
                )
            )
        }
    }
}
