/*
 * Hilt binding that exposes CustomerActionServiceImpl as the singleton-scoped
 * CustomerActionService, so callers depend only on the interface.
 */
package com.bravovel.soltetra.appcustomeraction

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class CustomerActionModule {

    @Provides
    internal fun provideCustomerActionService(service: CustomerActionServiceImpl): CustomerActionService = service
}
