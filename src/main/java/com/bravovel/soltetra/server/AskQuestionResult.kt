/*
 * Server reply to an asked question, decoded with kotlinx.serialization; purchaseSchemeMode and
 * paywall default to null, so replies lacking those keys still decode.
 */
package com.bravovel.soltetra.server

import kotlinx.serialization.Serializable

@Serializable
data class AskQuestionResult(
    val id: MessageId?,
    val quid: String,
    val messageStatus: MessageStatus,
    val nextAction: NextAction,
    @Serializable(with = PurchaseSchemeModeSerializer::class) val purchaseSchemeMode: ApplicationSettings.PurchaseSchemeMode? = null,
    val paywall: Paywall?= null,
) {
    /**
     * Both enums are matched by constant name, so an unlisted value fails decoding under default
     * Json settings.
     */
    enum class MessageStatus {
        ACCEPTED,
        NOT_ACCEPTED,
    }

    enum class NextAction {
        NONE,
        DELETE_MESSAGE,
        SELECT_ASTROLOGER,
        PAY_FOR_QUESTION,
        SELECT_ASTROLOGER_THEN_PAY,

        CONFIRM_AND_PAY_FOR_QUESTION,
        CONFIRM_SHOW_DISCOUNT_PAY,
        SELECT_ASTROLOGER_SHOW_DISCOUNT_PAY,
        SHOW_DISCOUNT_AND_PAY
    }
}
