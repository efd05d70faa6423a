package com.bravovel.soltetra.ideas.todayrecommended

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success

// Replaces the question list once loading succeeds; other states leave it unchanged.
internal object QuestionsLoadedReducer : Function2<TodayRecommendedQuestionsState, Async<List<String>>, TodayRecommendedQuestionsState> {

    override fun invoke(
        currentState: TodayRecommendedQuestionsState,
        questions: Async<List<String>>
    ): TodayRecommendedQuestionsState =
        if (questions is Success<List<String>>) {
            currentState.copy(questions = questions())
        } else currentState
}
