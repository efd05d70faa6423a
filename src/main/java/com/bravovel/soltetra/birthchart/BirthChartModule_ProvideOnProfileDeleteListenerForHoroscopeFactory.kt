/*
 * Abstract Provider<Any> with no instance members. Its only member is a companion function that
 * builds a CustomerProfileServiceImpl from nine dependencies, passed on in the order they arrive.
 * The delete-listener sets arrive wrapped in Provider, so this function never resolves them
 * itself.
 */
package com.bravovel.soltetra.birthchart

import app.soltetra.android.yodhapickers.CountryLocaleHelper

import com.bravovel.soltetra.LocalizationProvider
import com.bravovel.soltetra.analytics.EventsTracker
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.customer.CustomerProfileDao
import com.bravovel.soltetra.customer.CustomerProfileService
import com.bravovel.soltetra.customer.CustomerProfileServiceImpl
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteCompleteListener
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.visualstatus.VisualStatusManager

import javax.inject.Provider

public abstract class BirthChartModule_ProvideOnProfileDeleteListenerForHoroscopeFactory : Provider<Any> {
    public companion object {
        /**
         * JvmStatic lets Java callers reach customerService as a static method on the class
         * itself, without going through Companion.
         */
        @JvmStatic
        internal fun customerService(
            customerDao: CustomerProfileDao,
            soltetraApi: SoltetraApi,
            countryLocaleHelper: CountryLocaleHelper,
            localizationProvider: LocalizationProvider,
            profileDeleteListeners: Provider<Set<OnProfileDeleteListener>>,
            profileDeleteCompleteListeners: Provider<Set<OnProfileDeleteCompleteListener>>,
            appEventsTracker: EventsTracker,
            visualStatusManager: VisualStatusManager,
            appScope: AppScope,
        ): CustomerProfileService = CustomerProfileServiceImpl(
          customerDao, soltetraApi, countryLocaleHelper, localizationProvider,
          profileDeleteListeners, profileDeleteCompleteListeners, appEventsTracker,
          visualStatusManager, appScope,
        )
    }
}
