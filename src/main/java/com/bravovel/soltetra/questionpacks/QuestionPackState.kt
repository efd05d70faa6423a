/*
 * Mavericks state for the question pack screen. Only billingStatus is marked with @PersistState.
 * The secondary constructor builds initial state from QuestionPackArgs, taking only
 * showOnlyQuestionPacks and leaving every other field at its default.
 */
package com.bravovel.soltetra.questionpacks

import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.PersistState

data class QuestionPackState(
    val wasReadFromDB: Boolean = false,
    val availableQuestion: Int = 0,
    val questionPackProducts: List<QuestionPackUiItem> = emptyList(),
    val header: Header? = null,
    val showOnlyQuestionPacks: Boolean = false,

    @PersistState
    val billingStatus: Boolean = false,
) : MavericksState {

    constructor(args: QuestionPackArgs) : this(
        showOnlyQuestionPacks = args.showOnlyQuestionPacks,
    )
}
