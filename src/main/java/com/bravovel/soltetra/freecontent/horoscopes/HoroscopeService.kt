/*
 * Contract for streaming horoscopes, unread counts and read events, and for marking a horoscope
 * consumed.
 */
package com.bravovel.soltetra.freecontent.horoscopes

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

interface HoroscopeService {

    /**
     * Load results come through the returned flow, driven by values emitted into starter.
     */
    fun observeActual(starter: MutableSharedFlow<Boolean>): Flow<HoroscopesLoadResult>
    fun observeUnreadCount(): Flow<Int>
    fun observeReadEvents(): SharedFlow<HoroscopeReadEvent>
    suspend fun consume(horoscopeId: Long)

}
