/*
 * Builds a log line that names the product type and then describes the billing result.
 */
package com.bravovel.soltetra.billing.play

import com.android.billingclient.api.BillingResult

internal fun GooglePlayBillingService.queryPurchasesMessage(
    productType: String,
    result: BillingResult,
): String = "$productType purchases received: " + describe(result)
