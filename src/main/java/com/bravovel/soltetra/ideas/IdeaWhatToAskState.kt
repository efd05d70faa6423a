/*
 * Immutable Mavericks screen state holding a question count that starts at zero.
 */
package com.bravovel.soltetra.ideas

import com.airbnb.mvrx.MavericksState

data class IdeaWhatToAskState(
    val questionCount: Int = 0,
) : MavericksState
