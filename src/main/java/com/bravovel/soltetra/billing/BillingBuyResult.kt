/*
 * Outcome of a buy call: a failure carrying its cause, a cancellation by the user, or success.
 */
package com.bravovel.soltetra.billing

sealed class BillingBuyResult {
    data class Error(val error: Throwable) : BillingBuyResult()
    object UserCanceled : BillingBuyResult()
    object Success : BillingBuyResult()
}
