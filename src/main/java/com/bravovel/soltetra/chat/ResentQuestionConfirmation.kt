/*
 * One-off chat event carrying the id of the message it concerns.
 */
package com.bravovel.soltetra.chat

internal data class ResentQuestionConfirmation(val messageId: String) : ChatOneOffEvent(false)
