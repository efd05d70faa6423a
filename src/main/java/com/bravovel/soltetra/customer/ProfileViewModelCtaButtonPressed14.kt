/*
 * Log message supplier showing the unexpected event that done returned during a CTA press.
 */
package com.bravovel.soltetra.customer

import kotlin.jvm.internal.Lambda

class ProfileViewModelCtaButtonPressed14(private val event: ProfileOneOffEvent) : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "Profile completeness issues $event"
    }
}
