/*
 * Marks offers as read and streams the ones not yet sent to the server.
 */
package com.bravovel.soltetra.readpurchase

import kotlinx.coroutines.flow.Flow

interface ReadPurchaseOfferService {
    suspend fun readPurchaseOffer(offerId: Int)
    fun observeUnSyncedReadPurchaseOffers(): Flow<List<ReadOffer>>
}
