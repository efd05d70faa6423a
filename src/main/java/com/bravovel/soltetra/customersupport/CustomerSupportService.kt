/*
 * Suspending contract to send support messages, store a chosen email, read the current draft and
 * observe the sending state.
 */
package com.bravovel.soltetra.customersupport

import kotlinx.coroutines.flow.StateFlow

interface CustomerSupportService {
    suspend fun send(customerEmail: String, isConfirmed: Boolean, body: String)
    suspend fun saveChosenEmail(email: String)
    suspend fun currentDraft(): CustomerSupportRequest
    val isSendingFlow: StateFlow<Boolean>
}
