/*
 * Classifies purchase scheme modes: only BUNDLE_SHORT_1 counts as a bundle, and every other
 * non-null mode counts as a subscription; null is neither.
 */
package com.bravovel.soltetra.nextactions

import com.bravovel.soltetra.server.ApplicationSettings

val ApplicationSettings.PurchaseSchemeMode?.isSubscription: Boolean
    get() {
        return this != null && !isBundle
    }
val ApplicationSettings.PurchaseSchemeMode.isBundle: Boolean
    get() = when (this) {
        ApplicationSettings.PurchaseSchemeMode.BUNDLE_SHORT_1 -> true
        else -> false
    }
