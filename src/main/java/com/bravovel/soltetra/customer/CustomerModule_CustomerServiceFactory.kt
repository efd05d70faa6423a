package com.bravovel.soltetra.customer

import app.soltetra.android.yodhapickers.CountryLocaleHelper
import com.bravovel.soltetra.DaggerAstrologerApp_HiltComponents_SingletonC.SingletonCImpl
import com.bravovel.soltetra.LocalizationProvider
import com.bravovel.soltetra.analytics.EventsTracker
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.visualstatus.VisualStatusManager

// The internal function name is mangled with the module name on the JVM
public object `CustomerModule_CustomerService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory` {
  /**
   * Arguments go to CustomerProfileServiceImpl in this order. Both listener parameters share the
   * SwitchingProvider type, so swapping them would still compile.
   */
  @JvmStatic
  internal fun customerService(
    customerDao: CustomerProfileDao,
    soltetraApi: SoltetraApi,
    countryLocaleHelper: CountryLocaleHelper,
    localizationProvider: LocalizationProvider,
    profileDeleteListeners: SingletonCImpl.SwitchingProvider,
    profileDeleteCompleteListeners: SingletonCImpl.SwitchingProvider,
    appEventsTracker: EventsTracker,
    visualStatusManager: VisualStatusManager,
    appScope: AppScope
  ): CustomerProfileServiceImpl =
      CustomerProfileServiceImpl(customerDao,
        soltetraApi,
        countryLocaleHelper,
        localizationProvider,
        profileDeleteListeners,
        profileDeleteCompleteListeners,
        appEventsTracker,
        visualStatusManager,
        appScope)
}
