/*
 * Supplies a PriceCalculationImpl made from the store product price info provider and the price
 * formatter, each taken from its own provider.
 */
package com.bravovel.soltetra.billing

import com.bravovel.soltetra.billing.price.PriceCalculationImpl
import com.bravovel.soltetra.billing.price.PriceFormatter

import javax.inject.Provider

internal class BillingModule_ProvidePriceCalculationFactory(
    private val storeInfoProvider: Provider<StoreProductPriceInfoProvider>,
    private val priceFormatter: Provider<PriceFormatter>
) : Provider<PriceCalculationImpl> {
  /**
   * Nothing here caches, so every call fetches both dependencies again and constructs a new
   * PriceCalculationImpl.
   */
  override fun get(): PriceCalculationImpl = providePriceCalculation(storeInfoProvider.get(),
      priceFormatter.get())

  companion object {
    @JvmStatic
    fun providePriceCalculation(storeInfoProvider: StoreProductPriceInfoProvider,
        priceFormatter: PriceFormatter): PriceCalculationImpl =
        PriceCalculationImpl(storeInfoProvider, priceFormatter)
  }
}
