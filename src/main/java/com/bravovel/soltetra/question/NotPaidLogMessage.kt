/*
 * Builds the NOT_PAID log text from the question's and error's string forms, only when invoked.
 */
package com.bravovel.soltetra.question


class NotPaidLogMessage(private val buyingQuestion: PendingQuestion, private val error: Throwable): Function0<String> {
    override fun invoke(): String {
        return "$buyingQuestion marked as NOT_PAID because billing end with error $error"
    }
}
