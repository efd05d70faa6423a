/*
 * Immutable Mavericks state holding the recommended questions, empty until loaded.
 */
package com.bravovel.soltetra.ideas.todayrecommended

import com.airbnb.mvrx.MavericksState

data class TodayRecommendedQuestionsState(
    val questions: List<String> = emptyList(),
) : MavericksState
