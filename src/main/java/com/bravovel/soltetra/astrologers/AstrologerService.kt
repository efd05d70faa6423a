/*
 * Declares a source that emits the current astrologers as whole lists through a Flow.
 */
package com.bravovel.soltetra.astrologers

import kotlinx.coroutines.flow.Flow

interface AstrologerService {
    fun observeActual(): Flow<List<Astrologer>>
}
