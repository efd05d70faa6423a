package com.bravovel.soltetra.question

import com.bravovel.soltetra.chat.Question

suspend fun QuestionServiceImpl.markQuestionAwaitClarifyInSupportAsNotSent(pendingQuestion: PendingQuestion) {
  //Save this quid as a NOT_SEND question
  with(pendingQuestion) {
    // id equals quid, so createPendingQuestion will remove this message and reuse its quid.
    val question = Question(
      quid = quid.toString(),
      text = text,
      postTimestamp = askTime,
      id = quid.toString(),
      status = Question.Status.NOT_SEND
    )
    chatDao.save(question)

    //Remove the pending question
    questionDao.removePendings(setOf(quid.toString()))
  }
}
