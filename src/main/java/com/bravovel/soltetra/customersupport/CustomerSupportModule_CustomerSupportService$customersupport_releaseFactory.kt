/*
 * Builds a CustomerSupportServiceImpl from a support DAO, a support-info provider, a log provider
 * and the server API, each taken from its own Provider. get() resolves the four dependencies in
 * constructor order and hands them to the companion function, which calls the constructor
 * directly. Each call therefore produces a new service instance.
 */
package com.bravovel.soltetra.customersupport

import com.bravovel.soltetra.logging.LogProvider
import com.bravovel.soltetra.server.SoltetraApi

import javax.inject.Provider

class `CustomerSupportModule_CustomerSupportService$customersupport_releaseFactory`(
    private val supportDaoProvider: Provider<CustomerSupportDao>,
    private val customerSupportInfoProviderProvider: Provider<CustomerSupportInfoProvider>,
    private val logProvider: Provider<LogProvider>,
    private val soltetraApiProvider: Provider<SoltetraApi>
) : Provider<CustomerSupportServiceImpl> {
    /**
     * Every call resolves all four providers again, so the providers' own scoping decides whether
     * dependencies are shared between services.
     */
    override fun get(): CustomerSupportServiceImpl =
            `customerSupportService$customersupport_release`(
                    supportDaoProvider.get(),
                    customerSupportInfoProviderProvider.get(),
                    logProvider.get(),
                    soltetraApiProvider.get()
            )

    companion object {
        // @JvmStatic exposes this as a static method, so Java callers can build the service from
        // already-resolved values without a factory instance.
        @JvmStatic
        fun `customerSupportService$customersupport_release`(
            supportDao: CustomerSupportDao,
            customerSupportInfoProvider: CustomerSupportInfoProvider,
            log: LogProvider,
            soltetraApi: SoltetraApi
        ): CustomerSupportServiceImpl =
                CustomerSupportServiceImpl(
                        supportDao, customerSupportInfoProvider, log, soltetraApi
                )
    }
}
