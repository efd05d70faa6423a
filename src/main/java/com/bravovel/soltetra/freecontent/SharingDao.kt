/*
 * Declares storage for share facts: save one, observe unsynced ones as a flow, and mark one synced
 * by its date and content id.
 */
package com.bravovel.soltetra.freecontent

import com.bravovel.soltetra.server.ContentId

import java.time.Instant

import kotlinx.coroutines.flow.Flow

interface SharingDao {
    fun observeUnSyncedContentShareFacts(): Flow<ContentShareFact?>
    suspend fun saveSharing(fact: ContentShareFact)
    suspend fun markContentShareFactSynced(date: Instant, contentId: ContentId)
}
