package com.bravovel.soltetra.subscriptions.paywall

import com.bravovel.soltetra.server.Product
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

class PaywallViewModelNavigateToNextPaywallOrClose1(
    private val model: PaywallViewModel,
) {
    suspend fun run() {
        val state = model.awaitState()
        // A secondary offer never chains to another paywall; it always closes.
        if (state.purpose == Product.Purpose.SECONDARY_OFFER) {
            // NonCancellable lets the cleanup finish even if the calling coroutine is cancelled
            // before close.
            withContext(NonCancellable) {
                secondaryOfferCleanup(model)
            }
            model.log.info(logOfferClose)
            model.close()
            return
        }
        val shouldClose = model.secondaryPaywallOpener.openSecondaryPaywallIfNeeded(
            state.uuid,
            state.paywallContext,
        )
        // Cleanup and close happen only when the opener returns false; on true this method does
        // nothing more.
        if (!shouldClose) {
            withContext(NonCancellable) {
                secondaryNotOpenedCleanup(model)
            }
            model.log.info(logNotOpenedClose)
            model.close()
        }
    }
}
