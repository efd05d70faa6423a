package com.bravovel.soltetra

import com.bravovel.soltetra.question.ChosenAstrologer

/**
 * The discount screen's answer for a question: Cancel (dismissed) or Continue (pay), with the
 * astrologer chosen before it.
 */
sealed class DiscountChoice {
    abstract val questionUuid: String
    abstract val chosenAstrologer: ChosenAstrologer?

    data class Cancel(override val questionUuid: String, override val chosenAstrologer: ChosenAstrologer?) : DiscountChoice()
    data class Continue(override val questionUuid: String, override val chosenAstrologer: ChosenAstrologer?) : DiscountChoice()
}
