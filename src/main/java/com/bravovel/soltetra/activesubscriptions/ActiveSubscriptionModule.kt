package com.bravovel.soltetra.activesubscriptions

import dagger.Module

/**
 * Provides the active subscriptions service (ActiveSubscriptionServiceImpl over the stored active
 * subscriptions); the providing code is in ActiveSubscriptionModule_ProvideActiveSubscriptionServiceFactory.
 */
@Module
class ActiveSubscriptionModule
