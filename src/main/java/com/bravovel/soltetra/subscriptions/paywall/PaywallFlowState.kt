package com.bravovel.soltetra.subscriptions.paywall

/**
 * How a purchase started on a paywall goes: bought, cancelled by the buyer, failed in the store,
 * and how the whole paywall flow ended (the chat and profile finish the waiting question on it).
 */
sealed class PaywallFlowState {

    data object Purchased : PaywallFlowState()

    /** @param buyOnChatScreen the purchase was left to the chat screen (secondary paywalls). */
    data class BillingUserCancel(val buyOnChatScreen: Boolean) : PaywallFlowState()

    sealed class BillingFail(open val billingError: Throwable) : PaywallFlowState() {
        val error: Throwable get() = billingError

        data class BillingNotAvailable(override val billingError: Throwable) : BillingFail(billingError)
        data class PendingPurchaseInProgress(override val billingError: Throwable) : BillingFail(billingError)
        data class ItemAlreadyOwned(override val billingError: Throwable) : BillingFail(billingError)
        data class UnknownBillingFailure(override val billingError: Throwable) : BillingFail(billingError)

        sealed class Subscription(billingError: Throwable) : BillingFail(billingError) {
            data class SignInToGoogleAccount(override val billingError: Throwable) : Subscription(billingError)
            data class UpdateVersionOS(override val billingError: Throwable) : Subscription(billingError)
        }
    }

    sealed class FinishFlow : PaywallFlowState() {
        data class Fail(val billingFail: BillingFail) : FinishFlow()
        data class PurchasedAndSend(val questionUuid: String?) : FinishFlow()
        data object Cancelled : FinishFlow()
        data object Interrupted : FinishFlow()
    }
}
