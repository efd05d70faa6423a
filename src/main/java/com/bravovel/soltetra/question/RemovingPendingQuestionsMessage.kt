/*
 * Builds a log text listing the quids of pending questions being removed.
 */
package com.bravovel.soltetra.question

class RemovingPendingQuestionsMessage(private val quidsFromServer: Set<String>) {
    operator fun invoke(): String = "Removing pending questions: $quidsFromServer"
}
