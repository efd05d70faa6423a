/*
 * Dagger factory of CustomerActionService. get takes a CustomerActionServiceImpl from its provider
 * and passes it through CustomerActionModule.provideCustomerActionService.
 */
package com.bravovel.soltetra.appcustomeraction

import dagger.internal.Preconditions
import dagger.internal.Provider

/**
 * Binds CustomerActionService to the CustomerActionServiceImpl the provider gives, through
 * CustomerActionModule.
 */
internal class `CustomerActionModule_ProvideCustomerActionService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`(
    private val module: CustomerActionModule,
    private val serviceProvider: Provider<CustomerActionServiceImpl>,
) : Provider<CustomerActionService> {
    override fun get(): CustomerActionService =
        `provideCustomerActionService$yodha_astrologer_9_11_0_42830000_prodLightRelease`(module, serviceProvider.get())

    companion object {
        // The static form lets the component provide the service without a factory instance. A
        // null returned by the module method makes checkNotNullFromProvides throw.
        @JvmStatic
        fun `provideCustomerActionService$yodha_astrologer_9_11_0_42830000_prodLightRelease`(
            instance: CustomerActionModule,
            service: CustomerActionServiceImpl,
        ): CustomerActionService = Preconditions.checkNotNullFromProvides(instance.provideCustomerActionService(service))
    }
}
