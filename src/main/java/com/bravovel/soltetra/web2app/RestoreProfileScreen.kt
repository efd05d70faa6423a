/*
 * Restore screen that supplies RESTORE_PROFILE as its context to the shared RestoreScreen base.
 */
package com.bravovel.soltetra.web2app

import com.bravovel.soltetra.server.RestoreProfileContext

class RestoreProfileScreen : RestoreScreen() {

    override val restoreProfileContext: RestoreProfileContext
        get() = RestoreProfileContext.RESTORE_PROFILE
}
