/*
 * Builds CustomerProfileServiceImpl for Dagger by passing its nine dependencies unchanged to
 * CustomerModule.customerService. The two listener sets arrive as Providers, so they are resolved
 * only when get() is called, not when the service is built. @JvmSuppressWildcards keeps the Java
 * type as Set of the listener type with no wildcard, so it matches the multibound set's key.
 */
package com.bravovel.soltetra.customer

import app.soltetra.android.yodhapickers.CountryLocaleHelper
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.LocalizationProvider
import com.bravovel.soltetra.analytics.EventsTracker
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteCompleteListener
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import javax.inject.Provider

// The internal function name is mangled with the module name on the JVM
public object `CustomerModule_CustomerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory` {
  @JvmStatic
  fun `customerService$yodha_astrologer_9_11_0_42830000_prodLightRelease`(
    customerDao: CustomerProfileDao,
    soltetraApi: SoltetraApi,
    countryLocaleHelper: CountryLocaleHelper,
    localizationProvider: LocalizationProvider,
    profileDeleteListeners: Provider<Set<@JvmSuppressWildcards OnProfileDeleteListener>>,
    profileDeleteCompleteListeners: Provider<Set<@JvmSuppressWildcards OnProfileDeleteCompleteListener>>,
    appEventsTracker: EventsTracker,
    visualStatusManager: VisualStatusManager<AstrologerVisualStatus>,
    appScope: AppScope
  ): CustomerProfileServiceImpl =
      CustomerModule.customerService(customerDao,
        soltetraApi,
        countryLocaleHelper,
        localizationProvider,
        profileDeleteListeners,
        profileDeleteCompleteListeners,
        appEventsTracker,
        visualStatusManager,
        appScope)
}
