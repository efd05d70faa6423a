package com.bravovel.soltetra.subscriptions.paywall

import com.bravovel.soltetra.billing.price.PriceCalculationAlgorithm
import com.bravovel.soltetra.billing.price.PriceCalculationEnum
import com.bravovel.soltetra.server.Product

/**
 * Picks the primary or promo offer list by purpose; any other purpose gets an empty list.
 */
internal suspend fun PaywallViewModel.fetchSubscriptions(purpose: Product.Purpose, context: PaywallContext) {
    val product = context.product
    val subscriptions = when(purpose) {
        Product.Purpose.PRIMARY -> context.primarySubscriptions
        Product.Purpose.PROMO -> context.secondarySubscriptions
        else -> emptyList()
    }
    if (subscriptions.isEmpty()) {
        log.info { "Close empty subscriptions" }
        navigateToNextPaywallOrClose()
    }

    // prices
    val priceAlgorithms = subscriptions
        .associate {
            // associate keeps the last entry per store id, so offers sharing an id share one
            // algorithm set. The paywall product's entry below replaces any matching key.
            it.storeProductId to setOf(
                PriceCalculationAlgorithm.NoModification,
                PriceCalculationAlgorithm.Discount(it.discountValue),
                PriceCalculationAlgorithm.Trial,
            )
        }
        .toMutableMap()
    // the paywall's per-question product only needs its plain store price
    context.product?.storeProductId?.let { paywallProductId ->
        priceAlgorithms[paywallProductId] = setOf(
            PriceCalculationAlgorithm.NoModification,
        )
    }
    val prices = priceNormalization.normalizePrices(priceAlgorithms)

    // update state
    setState {
        val selectedByUser = selectedSubscriptionOffer
        // An earlier user pick wins. Otherwise the lowest-ordinal default offer is chosen, or none
        // when needChooseDefaultSubscription is false.
        val selectedSubscription = if (selectedByUser == null) {
            subscriptions.sortedBy {
                it.ordinal
            }.firstOrNull {
                needChooseDefaultSubscription && it.selectedByDefault
            }
        } else {
            // A pick missing from this list is kept as is, but no item matches it, so the state's
            // selection becomes null.
            subscriptions.firstOrNull {
                it.id == selectedByUser.subscriptionOffer.id
            }
                ?: selectedByUser.subscriptionOffer
        }
        val subscriptionItems = subscriptions
            .mapIndexed { i, subscription ->
                val priceCalculations = subscription.storeProductId
                    .let(prices::get)
                // default flags index 0 of the unsorted list, so after the ordinal sort it need
                // not be the first item.
                SubscriptionOfferUiItem(
                    selected = subscription.id == selectedSubscription?.id,
                    price = priceCalculations
                        ?.get(PriceCalculationEnum.DISCOUNT)?.price
                        .orEmpty(),
                    googlePrice = priceCalculations
                        ?.get(PriceCalculationEnum.GOOGLE)?.price,
                    available = true,
                    default = i == 0,
                    subscriptionOffer = subscription,
                    trialPrice = priceCalculations
                        ?.get(PriceCalculationEnum.TRIAL)?.price,
                )
            }
            .sortedBy {
                it.subscriptionOffer.ordinal
            }
        copy(
            subscriptions = subscriptionItems,
            selectedSubscriptionOffer = selectedSubscription
                ?.let { subscription ->
                    subscriptionItems.firstOrNull {
                        subscription.id == it.subscriptionOffer.id
                    }
                },
            price = prices[product?.storeProductId.orEmpty()]
                ?.get(PriceCalculationEnum.GOOGLE)?.price,
            product = product?.storeProductId,
            loaded = true,
            paywallConfig = context.paywallConfig,
            paywallContext = context,
        )
    }
}
