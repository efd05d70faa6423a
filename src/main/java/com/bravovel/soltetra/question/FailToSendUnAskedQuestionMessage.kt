/*
 * Builds a log text naming an unasked question that could not be sent.
 */
package com.bravovel.soltetra.question

class FailToSendUnAskedQuestionMessage(private val unSendUnAsked: UnAskedQuestionEntity) {
    operator fun invoke(): String =
        "Fail to send unasked question $unSendUnAsked"
}
