/*
 * Moves pending questions on from the buying stage, newest first: questions asked recently are
 * marked SENDING, and older ones are converted to not-sent messages.
 */
package com.bravovel.soltetra.question

import java.time.Instant

internal suspend fun QuestionServiceImpl.processBuyingQuestions(questions: List<PendingQuestion>) {
    val sortedQuestions = questions.sortedByDescending(PendingQuestion::askTime)

    log.debug { "Pending questions to buying: $sortedQuestions" }

    val now = Instant.now()
    // Example: with an adjusted now of 12:00 and a ten-minute autoSendDuration, the threshold is
    // 11:50. A question asked at 11:55 is marked SENDING, but one asked at exactly 11:50 is not,
    // because isAfter is strict.
    val thresholdInstant = timeSynchronization.applyServerTimeOffsetTo(now).minus(autoSendDuration)
    sortedQuestions.forEach {
        if (it.askTime.isAfter(thresholdInstant)) {
            log.debug { "$it marked as sending" }
            questionDao.changeStatus(it.quid, PendingQuestion.Status.SENDING)
        } else {
            log.info { "$it marked as not send because asked before $thresholdInstant" }
            //    If question was asked too long ago mark such question as failed to send
            convertToNotSendMessage(it.quid, reasonDescription = "Asked too long ago")
        }
    }
    log.debug { "Pending questions processing complete for: $sortedQuestions" }
}
