/*
 * Declares the profile operations the app uses: observing the profile and its id, reading it,
 * updating details and avatar, tracking whether it was completed or opened, and deleting it,
 * optionally on the server.
 */
package com.bravovel.soltetra.customer

import kotlinx.coroutines.flow.Flow
import java.io.Serializable
import java.net.URI

interface CustomerProfileService {
    fun observeCustomerProfile(): Flow<CustomerProfile>
    fun observeCustomerProfileId(): Flow<Long?>
    suspend fun get(): CustomerProfile
    suspend fun getDetails(): CustomerDetails?
    fun profileWasCompleted(): Boolean
    fun markProfileOpened()
    suspend fun updateProfile(customerDetails: CustomerDetails): Boolean
    suspend fun updateAvatar(customerAvatar: URI)
    suspend fun deleteProfile(deleteOnServer: Boolean)
}
