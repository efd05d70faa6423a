/*
 * Chooses which of two PaywallNavigator instances opens a paywall for a PaywallContext and reports
 * whether either was used. The primary mode is checked first, then the secondary mode. A mode
 * qualifies if it is a bundle mode and bundle products exist. It also qualifies if the scheme is
 * SUBSCRIPTION_THEN_SUBSCRIPTION, the mode is a subscription and its matching subscription list is
 * non-empty.
 */
package com.bravovel.soltetra.nextactions

import com.bravovel.soltetra.server.ApplicationSettings
import com.bravovel.soltetra.subscriptions.paywall.PaywallContext
import mu.KotlinLogging

class PaywallOpenerImpl(
    private val primaryPaywallNavigator: PaywallNavigator,
    private val secondaryPaywallNavigator: PaywallNavigator,
) : PaywallOpener {

    private val log = KotlinLogging.logger {}

    override fun openPaywall(paywallContext: PaywallContext): Boolean {
        val purchaseScheme = paywallContext.purchaseScheme
        val purchaseSchemeMode = paywallContext.purchaseSchemeMode
        val purchaseSchemeSecondaryMode = paywallContext.purchaseSchemeSecondaryMode

        val hasBundleProducts = paywallContext.bundleProducts.isNotEmpty()
        val hasPrimarySubscriptions = paywallContext.primarySubscriptions.isNotEmpty()
        val hasSecondarySubscriptions = paywallContext.secondarySubscriptions.isNotEmpty()

        log.info {
            """
            |hasBundleProducts = $hasBundleProducts
            |hasPrimarySubscriptions = $hasPrimarySubscriptions
            |hasSecondarySubscriptions = $hasSecondarySubscriptions
            |purchaseScheme = $purchaseScheme
            |purchaseSchemeMode = $purchaseSchemeMode
            |purchaseSchemeSecondaryMode = $purchaseSchemeSecondaryMode
            |
            """.trimMargin()
        }

        val questionUuid = paywallContext.questionUuid
        when {
            // Because && binds tighter than ||, this reads: bundle mode with products, OR
            // (subscription-then-subscription scheme AND subscription mode AND primary
            // subscriptions). A null purchaseScheme makes the second branch false. Example: a
            // bundle mode with no bundle products fails here and falls through to the secondary
            // check.
            purchaseSchemeMode != null
                && (
                purchaseSchemeMode.isBundle && hasBundleProducts
                    || purchaseScheme?.equals(ApplicationSettings.PurchaseScheme.SUBSCRIPTION_THEN_SUBSCRIPTION) == true
                    && purchaseSchemeMode.isSubscription && hasPrimarySubscriptions
                ) -> {
                log.info { "Open primary paywall for $purchaseSchemeMode" }
                primaryPaywallNavigator.navigateToPaywall(purchaseSchemeMode, questionUuid)
            }

            // This check is reached only if the primary one failed. It uses the same bundle test
            // but checks secondarySubscriptions instead of primarySubscriptions.
            purchaseSchemeSecondaryMode != null
                && (
                purchaseSchemeSecondaryMode.isBundle && hasBundleProducts
                    || purchaseScheme?.equals(ApplicationSettings.PurchaseScheme.SUBSCRIPTION_THEN_SUBSCRIPTION) == true
                    && purchaseSchemeSecondaryMode.isSubscription && hasSecondarySubscriptions
                ) -> {
                log.info { "Open secondary paywall for $purchaseSchemeSecondaryMode" }
                secondaryPaywallNavigator.navigateToPaywall(purchaseSchemeSecondaryMode, questionUuid)
            }

            else -> {
                // False means neither navigator was called.
                return false
            }
        }

        return true
    }
}
