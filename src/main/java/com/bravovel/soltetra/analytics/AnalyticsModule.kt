package com.bravovel.soltetra.analytics

import dagger.Module

/**
 * Provides the analytics trackers (Firebase, Facebook, AppsFlyer, Exponea), the AppEventsTracker
 * that fans every event out to them, and the IdentifyCustomerTracker; the providing code is in
 * the AnalyticsModule_* factories.
 */
@Module
class AnalyticsModule
