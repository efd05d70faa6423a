/*
 * Wraps a PriceCalculation from its provider in a new PriceNormalizationImpl.
 */
package com.bravovel.soltetra.billing

import com.bravovel.soltetra.billing.price.PriceCalculation
import com.bravovel.soltetra.billing.price.PriceNormalizationImpl

import javax.inject.Provider

internal class BillingModule_ProvidePriceNormalizationFactory(
    private val priceTransformation: Provider<PriceCalculation>
) : Provider<PriceNormalizationImpl> {
  override fun get(): PriceNormalizationImpl = providePriceNormalization(priceTransformation.get())

  companion object {
    // Takes the PriceCalculation interface rather than PriceCalculationImpl, so whatever the
    // provider binds to that interface is used. Nothing is cached, so each call builds a new
    // instance.
    @JvmStatic
    fun providePriceNormalization(priceTransformation: PriceCalculation):
        PriceNormalizationImpl =
        PriceNormalizationImpl(priceTransformation)
  }
}
