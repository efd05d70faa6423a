/*
 * Restore screen variant that reports RESTORE_PROFILE, the same context RestoreProfileScreen
 * returns.
 */
package com.bravovel.soltetra.web2app

import com.bravovel.soltetra.server.RestoreProfileContext

class RestoreProfileAlwaysOpeningScreen : RestoreScreen() {

    override val restoreProfileContext: RestoreProfileContext
        get() = RestoreProfileContext.RESTORE_PROFILE
}
