/*
 * Describes one astrologer-picking step in the chat, with the choices and a callback that receives
 * the chosen astrologer.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.question.ChosenAstrologer

data class SelectAstrologer(
    val astrologers: List<UiAstrologer>,
    val uuid: String,
    val showDiscountAfterSelection: Boolean,
    val onSelect: (ChosenAstrologer) -> Unit
) : ChatOneOffEvent(false)
