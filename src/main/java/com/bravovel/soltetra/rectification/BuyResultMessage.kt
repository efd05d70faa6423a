/*
 * Builds log text for a billing buy result, only when invoked.
 */
package com.bravovel.soltetra.rectification

import com.bravovel.soltetra.billing.BillingBuyResult

class BuyResultMessage(private val result: BillingBuyResult) : () -> String {
  override fun invoke(): String {
    return "result = "+ result
  }
}
