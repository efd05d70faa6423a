/*
 * Produces the CustomerSupportInfoProvider by delegating to the module's own
 * provideCustomerSupportInfoProvider, passing it the customer profile service and the device
 * repository. get() resolves both dependencies from their providers on every call and passes them
 * along with the held module instance. Callers therefore receive whatever that module method
 * returns for each call.
 */
package com.bravovel.soltetra.customersupport

import com.bravovel.soltetra.customer.CustomerProfileService
import com.bravovel.soltetra.device.DeviceRepo

import javax.inject.Provider

class SoltetraCustomerSupportModule_ProvideCustomerSupportInfoProviderFactory(
    private val module: SoltetraCustomerSupportModule,
    private val customerProfileServiceProvider: Provider<CustomerProfileService>,
    private val deviceRepoProvider: Provider<DeviceRepo>
) : Provider<CustomerSupportInfoProvider> {
    override fun get(): CustomerSupportInfoProvider =
            provideCustomerSupportInfoProvider(
                    module, customerProfileServiceProvider.get(), deviceRepoProvider.get()
            )

    companion object {
        @JvmStatic
        fun provideCustomerSupportInfoProvider(
            module: SoltetraCustomerSupportModule,
            customerProfileService: CustomerProfileService,
            deviceRepo: DeviceRepo
        ): CustomerSupportInfoProvider =
                module.provideCustomerSupportInfoProvider(
                        customerProfileService, deviceRepo
                )
    }
}
