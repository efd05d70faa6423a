/*
 * Log message supplier for a press on an inactive CTA button.
 */
package com.bravovel.soltetra.customer

import kotlin.jvm.internal.Lambda

object ProfileViewModelCtaButtonPressed12 : Lambda<String>(0), Function0<String> {
    override fun invoke(): String {
        return "Pressed on non active cta button"
    }
}
