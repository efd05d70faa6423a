/*
 * Log message supplier used when a CTA press is ignored because the button is loading.
 */
package com.bravovel.soltetra.customer

import kotlin.jvm.internal.Lambda

object ProfileViewModelCtaButtonPressed11 : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "Skip cta button action due to button loading"
    }
}
