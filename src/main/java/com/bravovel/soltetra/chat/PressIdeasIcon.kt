/*
 * Reads the current state and, if an ideas icon is set, publishes a recommended-questions event.
 */
package com.bravovel.soltetra.chat

suspend fun ChatViewModel.pressIdeasIcon() {
    awaitState().ideasInputIcon?.let {
        oneOffEvents.publish(TodayRecommendedQuestions(it))
    }
}
