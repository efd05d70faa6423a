/*
 * Log message supplier naming the pressed offer's id; with a null offer the id prints as null.
 */
package com.bravovel.soltetra.customer

import com.bravovel.soltetra.subscriptions.SubscriptionOffer
import kotlin.jvm.internal.Lambda

class ProfileViewModelCtaButtonPressed13(private val subscription: SubscriptionOffer?) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "Cta button pressed. SubscriptionId = ${subscription?.id}"
    }
}
