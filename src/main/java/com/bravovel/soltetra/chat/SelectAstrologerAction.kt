/*
 * Handles the user's astrologer pick after a SelectAstrologer ask result by confirming the
 * question with the chosen astrologer.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.question.ChosenAstrologer
import com.bravovel.soltetra.question.CompleteQuestion
import com.bravovel.soltetra.question.PayQuestion
import com.bravovel.soltetra.question.QuestionService.QuestionAskState

class SelectAstrologerAction(
    private val viewModel: ChatViewModel,
    private val askResult: QuestionAskState
) : (ChosenAstrologer) -> Unit {
    override fun invoke(chosenAstrologer: ChosenAstrologer) {
        val selectAstrologer = askResult as QuestionAskState.SelectAstrologer
        // buyAfterSelect picks the action: true confirms with PayQuestion and false with
        // CompleteQuestion; the cast above throws if askResult is any other state.
        val confirmationAction = if (selectAstrologer.buyAfterSelect)
            PayQuestion
        else CompleteQuestion
        viewModel.confirmQuestion(selectAstrologer.uuid, confirmationAction, chosenAstrologer)
    }
}
