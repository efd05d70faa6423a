/*
 * Exposes an IdentifyCustomerTracker as an OnActivityCreateInitializer through a static method
 * that returns the same tracker object.
 */
package com.bravovel.soltetra.analytics

import com.bravovel.soltetra.OnActivityCreateInitializer

import javax.inject.Provider

abstract class `AnalyticsModule_ProvideIdentifyCustomerTracker$yodha_astrologer_9_0_6_41660000_prodLightReleaseFactory` :
    Provider<OnActivityCreateInitializer> {

    companion object {
        /**
         * No cast is needed here, because IdentifyCustomerTracker is already an
         * OnActivityCreateInitializer.
         */
        @JvmStatic
        internal fun provideIdentifyCustomerTracker(
            instance: AnalyticsModule,
            tracker: IdentifyCustomerTracker,
        ): OnActivityCreateInitializer = tracker
    }
}
