package com.bravovel.soltetra.freecontent.qoutes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow

interface QuoteService {

    suspend fun consume(quoteId: Long)

    suspend fun addToCollection(quoteId: Long)

    suspend fun removeFromCollection(quoteId: Long)

    /**
     * Generic over the event type; the returned flow can emit null.
     */
    fun <T> observeActual(events: SharedFlow<T>): Flow<T?>

    fun observeReadEvents(): SharedFlow<Pair<List<Quote>, Int>>

    fun observeUnreadCount(): Flow<Int>

}
