/*
 * Loads the questions for a chosen sub-category into the state. The string array is read from app
 * resources in a suspend block, and execute delivers each Async stage to QuestionsLoadedReducer,
 * which changes the list only on success.
 */
package com.bravovel.soltetra.ideas.todayrecommended

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.hilt.HiltMavericksViewModelFactory
import com.bravovel.soltetra.ideas.IdeasWhatToAskService
import com.bravovel.soltetra.ideas.IdeasWhatToAskSubCategory
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import splitties.init.appCtx

class TodayRecommendedQuestionsViewModel @AssistedInject constructor(
    @Assisted initialState: TodayRecommendedQuestionsState,
    private val ideasWhatToAskService: IdeasWhatToAskService,
) : MavericksViewModel<TodayRecommendedQuestionsState>(initialState) {

    /** Loads the questions of the sub-category into the state. */
    fun showQuestionForCategory(subCategory: IdeasWhatToAskSubCategory) {
        // On failure the previous list stays; each new call replaces it once loading succeeds.
        suspend { appCtx.resources.getStringArray(subCategory.arrayResId).toList() }
            .execute(reducer = QuestionsLoadedReducer)
    }

    /**
     * Lets Mavericks build the view model through Hilt, passing the initial state as the assisted
     * argument.
     */
    companion object : MavericksViewModelFactory<TodayRecommendedQuestionsViewModel, TodayRecommendedQuestionsState> by HiltMavericksViewModelFactory(TodayRecommendedQuestionsViewModel::class.java)
}
