/*
 * Builds log text naming the skuId whose purchase is starting.
 */
package com.bravovel.soltetra.rectification

class StartBuyingMessage(private val skuId: Int) : () -> String {
  override fun invoke(): String {
    return "Start buying "+skuId
  }
}
