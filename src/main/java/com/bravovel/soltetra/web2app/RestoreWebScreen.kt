/*
 * Specializes RestoreScreen for the web restore flow by fixing its context to RESTORE_WEB.
 */
package com.bravovel.soltetra.web2app

import com.bravovel.soltetra.server.RestoreProfileContext

class RestoreWebScreen : RestoreScreen() {
    override val restoreProfileContext: RestoreProfileContext
        get() = RestoreProfileContext.RESTORE_WEB
}
