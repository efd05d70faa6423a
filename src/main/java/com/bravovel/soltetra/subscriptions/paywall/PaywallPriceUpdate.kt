package com.bravovel.soltetra.subscriptions.paywall

import com.bravovel.soltetra.billing.StoreProduct
import com.bravovel.soltetra.chat.perquestionproduct.PerQuestionProductEntity
import com.bravovel.soltetra.questionpacks.QuestionPackEntity
import com.bravovel.soltetra.subscriptions.SubscriptionEntity

/**
 * Applies store-fetched prices to all subscription/pack/product offers
 * currently held in [PaywallServiceImpl.paywallContextFlow].
 */
internal suspend fun PaywallServiceImpl.applyStorePrices(products: List<StoreProduct>) {
    // Every update below is derived from this one snapshot, so the final write replaces any value
    // set on the flow in the meantime.
    val current = paywallContextFlow.value

    // If several store products share an id, find uses the first match.
    val updatedPrimary = current.primarySubscriptions.map { sub ->
        val price = products.find { it.productId == sub.storeProductId }?.formattedPrice
        // Only SubscriptionEntity items are repriced; unmatched ids and null or empty prices leave
        // the item unchanged.
        if (sub is SubscriptionEntity && !price.isNullOrEmpty()) {
            sub.copy(formattedPrice = price)
        } else {
            sub
        }
    }

    val updatedSecondary = current.secondarySubscriptions.map { sub ->
        val price = products.find { it.productId == sub.storeProductId }?.formattedPrice
        if (sub is SubscriptionEntity && !price.isNullOrEmpty()) {
            sub.copy(formattedPrice = price)
        } else {
            sub
        }
    }

    val updatedPacks = current.bundleProducts.map { pack ->
        val price = products.find { it.productId == pack.storeProductId }?.formattedPrice
        if (pack is QuestionPackEntity && !price.isNullOrEmpty()) {
            pack.copy(formattedPrice = price)
        } else {
            pack
        }
    }

    // A null product stays null.
    val updatedProduct = current.product?.let { product ->
        val price = products.find { it.productId == product.storeProductId }?.formattedPrice
        if (product is PerQuestionProductEntity && !price.isNullOrEmpty()) {
            product.copy(formattedPrice = price)
        } else {
            product
        }
    }

    // All four lists are written back to the flow in a single assignment, so collectors see one
    // updated context rather than partial changes.
    paywallContextFlow.value = current.copy(
        primarySubscriptions = updatedPrimary,
        secondarySubscriptions = updatedSecondary,
        bundleProducts = updatedPacks,
        product = updatedProduct,
    )
}
