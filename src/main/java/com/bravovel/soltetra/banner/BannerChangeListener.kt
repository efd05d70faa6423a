/*
 * A singleton changes listener whose consume returns at once, leaving the changes it receives
 * unread.
 */
package com.bravovel.soltetra.banner

import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener

internal object BannerChangeListener : ChangesListener {

    override suspend fun consume(changes: Changes) {

    }
}
