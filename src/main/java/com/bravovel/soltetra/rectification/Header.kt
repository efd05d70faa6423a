package com.bravovel.soltetra.rectification

/**
 * Status header of the rectification products screen: [BillingSuccess], [BillingError] or
 * [BillingNetworkError].
 */
sealed class Header
