/*
 * Calls the DAO's deleteAll when a profile is deleted, logging a message before the call.
 */
package com.bravovel.soltetra.questionpacks

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener

import mu.KotlinLogging

class QuestionPackProfileDeleteListener constructor(
    private val questionPackDao: QuestionPackDao,
) : OnProfileDeleteListener {
    val log = KotlinLogging.logger {}

    override suspend fun profileWasDeleted() {
        log.info { "Questions packs were deleted" }
        questionPackDao.deleteAll()
    }
}
