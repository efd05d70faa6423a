package com.bravovel.soltetra.activesubscriptions

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The active-subscriptions service; the component passes this instance to
 * ActiveSubscriptionModule_ProvideActiveSubscriptionServiceFactory.
 */
@Module
@InstallIn(SingletonComponent::class)
class ActiveSubscriptionModule
