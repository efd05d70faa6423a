package com.bravovel.soltetra.analytics

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * The analytics trackers (Firebase, Facebook, AppsFlyer, Exponea and the composite events tracker);
 * the component passes this instance to the AnalyticsModule_* factories.
 */
@Module
@InstallIn(SingletonComponent::class)
class AnalyticsModule
