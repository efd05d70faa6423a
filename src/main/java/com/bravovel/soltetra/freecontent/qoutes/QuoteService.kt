/*
 * Declares the quote operations this feature uses: consuming a quote and adding or removing it
 * from the collection by id, plus flows of load results, read events and unread counts.
 */
package com.bravovel.soltetra.freecontent.qoutes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

interface QuoteService {

    suspend fun consume(quoteId: Long)

    suspend fun addToCollection(quoteId: Long)

    suspend fun removeFromCollection(quoteId: Long)

    /**
     * Each value of [starter] (re)loads the quotes.
     */
    fun observeActual(starter: MutableSharedFlow<Boolean>): Flow<QuotesLoadResult>

    fun observeReadEvents(): SharedFlow<QuoteReadEvent>

    fun observeUnreadCount(): Flow<Int>

}
