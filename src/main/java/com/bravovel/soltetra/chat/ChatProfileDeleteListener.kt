/*
 * When a profile is deleted, logs and then clears all chat data through ChatDao.deleteAllData.
 */
package com.bravovel.soltetra.chat

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import mu.KotlinLogging

class ChatProfileDeleteListener(
    private val chatDao: ChatDao,
) : OnProfileDeleteListener {

    private val log = KotlinLogging.logger {}

    override suspend fun profileWasDeleted() {
        log.info { "Delete profile clear chat info" }
        chatDao.deleteAllData()
    }
}
