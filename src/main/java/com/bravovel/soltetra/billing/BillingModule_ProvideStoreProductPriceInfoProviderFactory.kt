/*
 * Exposes StoreProductPriceInfoProviderImpl under its StoreProductPriceInfoProvider interface.
 */
package com.bravovel.soltetra.billing

import javax.inject.Provider

internal class BillingModule_ProvideStoreProductPriceInfoProviderFactory(
    private val provider: Provider<StoreProductPriceInfoProviderImpl>
) : Provider<StoreProductPriceInfoProvider> {
  override fun get(): StoreProductPriceInfoProvider =
      provideStoreProductPriceInfoProvider(provider.get())

  companion object {
    // Returns the given instance unchanged and without a null check. Callers of the interface get
    // exactly the object the implementation provider yields.
    @JvmStatic
    fun provideStoreProductPriceInfoProvider(provider: StoreProductPriceInfoProviderImpl):
        StoreProductPriceInfoProvider =
        provider
  }
}
