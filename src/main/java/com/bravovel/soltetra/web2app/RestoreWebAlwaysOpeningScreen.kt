/*
 * Restore screen variant whose context is RESTORE_WEB rather than RESTORE_PROFILE.
 */
package com.bravovel.soltetra.web2app

import com.bravovel.soltetra.server.RestoreProfileContext

class RestoreWebAlwaysOpeningScreen : RestoreScreen() {

    override val restoreProfileContext: RestoreProfileContext
        get() = RestoreProfileContext.RESTORE_WEB
}
