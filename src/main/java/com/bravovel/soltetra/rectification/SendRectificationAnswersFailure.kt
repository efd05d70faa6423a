/*
 * Builds, on each call, a failure message ending in the throwable's string form.
 */
package com.bravovel.soltetra.rectification

private class SendRectificationAnswersFailure(private val throwable: Throwable) : () -> String {

	override fun invoke(): String = buildString {
		append("Can't sent RectificationAnswers ")
		append(throwable)
	}
}
