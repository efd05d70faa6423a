/*
 * When a profile is deleted, logs and then calls QuoteDao.deleteAllData inside a suspending
 * callback, which must be run from a coroutine.
 */
package com.bravovel.soltetra.freecontent.qoutes

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import mu.KotlinLogging

class QuotesProfileDeleteListener(private val quoteDao: QuoteDao) : OnProfileDeleteListener {
    val log = KotlinLogging.logger { }

    override suspend fun profileWasDeleted() {
        log.info { "Delete profile clear quotes info" }
        quoteDao.deleteAllData()
    }
}
