/*
 * Binds the shared enum-with-default serializer base to subscription VisualStatus, passing
 * NOT_PURCHASED as the default value.
 */
package com.bravovel.soltetra.server

object SubscriptionVisualStatusSerializer : CommonEnumWithDefaultSerializer<Product.Subscription.VisualStatus, Product.Subscription.VisualStatus>(
    Product.Subscription.VisualStatus::class,
    Product.Subscription.VisualStatus.NOT_PURCHASED
)
