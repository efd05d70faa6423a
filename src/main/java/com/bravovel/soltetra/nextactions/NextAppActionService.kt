/*
 * Declares a shared action stream plus calls to hold back the next action and later release it.
 */
package com.bravovel.soltetra.nextactions

import com.bravovel.soltetra.server.AppAction
import kotlinx.coroutines.flow.MutableSharedFlow

interface NextAppActionService {
    val actions: MutableSharedFlow<AppAction>
    fun postponeNextAction()
    fun proceedPostponedAction()
}
