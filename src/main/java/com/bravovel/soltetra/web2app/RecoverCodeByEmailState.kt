/*
 * Email recovery screen state: the entered email, whether the button is enabled, and the restore
 * context, which defaults to RESTORE_WEB.
 */
package com.bravovel.soltetra.web2app

import com.airbnb.mvrx.MavericksState
import com.bravovel.soltetra.server.RestoreProfileContext

data class RecoverCodeByEmailState(
    val email: String = "",
    val isRecoverButtonActive: Boolean = false,
    val context: RestoreProfileContext = RestoreProfileContext.RESTORE_WEB
) : MavericksState
