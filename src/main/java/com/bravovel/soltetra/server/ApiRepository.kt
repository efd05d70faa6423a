/*
 * Abstracts client storage: plain calls read or write nullable tokens and a profile id, while
 * identifier and invitation loads suspend.
 */
package com.bravovel.soltetra.server


interface ApiRepository {
    fun loadAuthToken(): String?
    fun saveAuthToken(token: String?)

    fun loadContinuationToken(): String?
    fun saveContinuationToken(token: String?)

    suspend fun loadCustomerUniqueIdentifiers(): Set<CustomerUniqueIdentifier>

    suspend fun loadInvitationUrl(): String?

    fun loadCustomerProfileId(): Long?
}
