package com.bravovel.soltetra

import kotlinx.coroutines.flow.Flow

/**
 * How much content the user has not seen yet (offers, quotes, horoscopes, readings), for the
 * badges of the chat header and the launcher.
 */
interface UnreadContentService {
    fun observeUnreadCount(): Flow<Int>
}
