/*
 * Exposes a suspending user id lookup plus deviceId and sendToEmail strings.
 */
package com.bravovel.soltetra.customersupport

interface CustomerSupportInfoProvider {
    suspend fun getUserId(): Long?

    val deviceId: String
    val sendToEmail: String
}
