/*
 * Holds the restore-web screen's Mavericks state as an immutable data class that is changed by
 * copying. By default both codes are empty, every flag is false, codeResult is CodeResult.Initial
 * and the context is RESTORE_WEB.
 */
package com.bravovel.soltetra.web2app

import com.airbnb.mvrx.MavericksState
import com.bravovel.soltetra.server.RestoreProfileContext

data class RestoreWebState(
    val activationCode: String = "",
    val activationCodeTrySendingAgain: String = "",
    val showCloseButton: Boolean = false,
    val isActiveContinueButton: Boolean = false,
    val showLoadingIndicator: Boolean = false,
    val showPlanetAnimations: Boolean = false,
    val codeResult: CodeResult = CodeResult.Initial,
    val restoreProfileContext: RestoreProfileContext = RestoreProfileContext.RESTORE_WEB,
) : MavericksState
