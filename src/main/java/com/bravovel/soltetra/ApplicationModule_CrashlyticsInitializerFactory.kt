/*
 * get always returns null, so the two companion functions carry all of the work. One builds a
 * HoroscopeServiceImpl from a DAO, a status manager and the API. The other exposes a
 * PaywallService as a ChangesListener.
 */
package com.bravovel.soltetra

import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeDao
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeService
import com.bravovel.soltetra.freecontent.horoscopes.HoroscopeServiceImpl
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.subscriptions.paywall.PaywallService
import com.bravovel.soltetra.visualstatus.VisualStatusManager

import eightbitlab.com.blurview.NoOpController

import java.util.Objects

import javax.inject.Provider

class ApplicationModule_CrashlyticsInitializerFactory : Provider<Any?> {
    override fun get(): Any? {
        return null
    }

    companion object {
        @JvmStatic
        internal fun provideHoroscopeService(
            horoscopeDao: HoroscopeDao,
            visualStatusManager: VisualStatusManager<AstrologerVisualStatus>,
            soltetraApi: SoltetraApi
        ): HoroscopeService {
            // A new service is made on each call, with no caching here.
            return HoroscopeServiceImpl(
                horoscopeDao,
                visualStatusManager,
                soltetraApi
            )
        }

        @JvmStatic
        fun provideChangeListener(
            noOpController: NoOpController?,
            service: PaywallService
        ): ChangesListener {
            // The controller is only checked for null and used no further, but a null one still
            // throws.
            Objects.requireNonNull(noOpController)
            // This cast throws ClassCastException if the given PaywallService does not also
            // implement ChangesListener.
            val listener = service as ChangesListener
            return Objects.requireNonNull(
                listener,
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
