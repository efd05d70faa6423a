/*
 * Contract for observing donation and tip offers as flows, buying one by id, and marking one read.
 */
package com.bravovel.soltetra.donation

import com.bravovel.soltetra.billing.BillingBuyResult
import kotlinx.coroutines.flow.Flow

interface DonationService {

    fun observeDonations(): Flow<List<Donation>>
    fun observeTips(): Flow<List<Donation>>

    suspend fun buyDonation(id: Int): BillingBuyResult

    suspend fun markRead(donateId: Int)
}
