/*
 * Pairs a display price string with a subscription offer and forwards every SubscriptionOffer
 * member to that offer through Kotlin delegation.
 */
package com.bravovel.soltetra.customer

import com.bravovel.soltetra.subscriptions.SubscriptionOffer

data class CtaProduct(val priceToDisplay: String?, val subscription: SubscriptionOffer) :
    SubscriptionOffer by subscription
