package com.bravovel.soltetra.question

/**
 * The user's answer to a question that waits for confirmation (QuestionService.confirmQuestion).
 */
sealed class ConfirmationAction
