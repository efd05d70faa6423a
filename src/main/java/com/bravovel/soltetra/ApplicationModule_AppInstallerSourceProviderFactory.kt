/*
 * get returns a new AppInstallerSourceDetector on every call, typed as AppInstallerSourceProvider.
 * A second function hands back a StoreProductPriceInfoProviderImpl typed as its interface.
 */
package com.bravovel.soltetra

import com.bravovel.soltetra.billing.StoreProductPriceInfoProvider
import com.bravovel.soltetra.billing.StoreProductPriceInfoProviderImpl

import javax.inject.Provider

class ApplicationModule_AppInstallerSourceProviderFactory : Provider<Any> {
    override fun get(): Any {
        return Companion.appInstallerSourceProvider()
    }

    companion object {
        @JvmStatic
        fun appInstallerSourceProvider(): AppInstallerSourceProvider {
            return AppInstallerSourceDetector()
        }

        @JvmStatic
        fun provideStoreProductPriceInfoProvider(provider: StoreProductPriceInfoProviderImpl): StoreProductPriceInfoProvider {
            // The same instance is returned, not wrapped.
            return provider
        }
    }
}
