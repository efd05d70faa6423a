/*
 * Sweeps questions left in intermediate pending statuses and ends each of them as not sent.
 * Buying-interrupted, awaiting-pay-confirmation and awaiting-offer-select questions go through
 * convertToNotSendMessage, each with its own reason description. Questions awaiting a support
 * request go to markQuestionAwaitClarifyInSupportAsNotSent instead.
 */
package com.bravovel.soltetra.question

import com.bravovel.soltetra.question.PendingQuestion.Status

suspend fun QuestionServiceImpl.convertInterruptedQuestionToNotSend() {
   val pendingQuestionsForBuying = questionDao.findQuestionsByStatus(Status.BUYING_INTERRUPTED)
   pendingQuestionsForBuying.forEach {
      log.info { "Convert buying interrupted question to not send" }
      convertToNotSendMessage(it.quid, reasonDescription = "Buying interrupted")
   }

   questionDao.findQuestionsByStatus(Status.AWAIT_CONFIRMATION_FOR_PAY_QUESTION).forEach {
      convertToNotSendMessage(it.quid, reasonDescription = "Confirmation dialog interrupted")
   }

   questionDao.findQuestionsByStatus(Status.AWAIT_SUPPORT_REQUEST).forEach {
      // This handler takes the quid as a string, not a UUID.
      markQuestionAwaitClarifyInSupportAsNotSent(it.quid.toString())
   }

   questionDao.findQuestionsByStatus(Status.AWAIT_OFFER_SELECT).forEach {
      convertToNotSendMessage(it.quid, reasonDescription = "Interrupted purchase offer")
   }

   // collect suspends this function for as long as the interrupted-questions flow stays active.
   questionDao.observeHasInterruptedQuestions()
      .collect(InterruptedQuestionCollector(this))
}
