/*
 * A non-persistent one-off chat event carrying an ideas icon name string.
 */
package com.bravovel.soltetra.chat

data class TodayRecommendedQuestions(val ideasIconName: String) : ChatOneOffEvent(false)
