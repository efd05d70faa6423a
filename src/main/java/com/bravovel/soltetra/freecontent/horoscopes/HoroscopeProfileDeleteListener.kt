/*
 * Clears all stored horoscope data when the user profile is deleted.
 */
package com.bravovel.soltetra.freecontent.horoscopes

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import mu.KotlinLogging

class HoroscopeProfileDeleteListener(
    private val horoscopeDao: HoroscopeDao
) : OnProfileDeleteListener {
    val log = KotlinLogging.logger { }
    override suspend fun profileWasDeleted() {
        log.info { "Delete profile clear horoscope info" }
        // Runs after the log line and suspends until the DAO deletion finishes.
        horoscopeDao.deleteAllData()
    }
}
