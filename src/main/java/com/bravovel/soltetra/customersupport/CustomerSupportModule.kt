/*
 * Binds customer support in the singleton component. It builds the service from the DAO, the info
 * provider, the log provider and the API.
 */
package com.bravovel.soltetra.customersupport

import com.bravovel.soltetra.logging.LogProvider
import com.bravovel.soltetra.server.SoltetraApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * Customer support's service (drafts in Room, POST support with the app's logs) and the e-mail
 * domain suggestion.
 */
@InstallIn(SingletonComponent::class)
@Module
object CustomerSupportModule {

    @Provides
    @Singleton
    fun customerSupportService(
        supportDao: CustomerSupportDao,
        customerSupportInfoProvider: CustomerSupportInfoProvider,
        log: LogProvider,
        soltetraApi: SoltetraApi,
    ): CustomerSupportService = CustomerSupportServiceImpl(supportDao, customerSupportInfoProvider, log, soltetraApi)

    /**
     * Unscoped: each injection gets a new instance, which holds no state.
     */
    @Provides
    fun provideEmailDomainSuggestion(): EmailDomainSuggestion = EmailDomainSuggestion()
}
