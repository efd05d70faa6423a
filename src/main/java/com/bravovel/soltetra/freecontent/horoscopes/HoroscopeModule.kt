package com.bravovel.soltetra.freecontent.horoscopes

import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import javax.inject.Singleton

/**
 * The horoscope of the day: one HoroscopeServiceImpl as service, changes listener and network job
 * (read marks sent as POST content/read), and the listener that clears the horoscopes when the
 * profile is deleted.
 */
@InstallIn(SingletonComponent::class)
@Module
object HoroscopeModule {

    @Provides
    @Singleton
    fun provideHoroscopeService(
        horoscopeDao: HoroscopeDao,
        visualStatusManager: VisualStatusManager<AstrologerVisualStatus>,
        soltetraApi: SoltetraApi,
    ): HoroscopeServiceImpl = HoroscopeServiceImpl(horoscopeDao, visualStatusManager, soltetraApi)

    @Provides
    fun horoscopeService(service: HoroscopeServiceImpl): HoroscopeService = service

    @Provides
    @IntoSet
    fun horoscopeChangesListener(service: HoroscopeServiceImpl): ChangesListener = service

    @Provides
    @IntoSet
    fun horoscopeNetworkJob(service: HoroscopeServiceImpl): SuspendableNetworkJobSource = service

    @Provides
    @IntoSet
    fun provideOnProfileDeleteListenerForHoroscope(horoscopeDao: HoroscopeDao): OnProfileDeleteListener =
        HoroscopeProfileDeleteListener(horoscopeDao)
}

/**
 * The listener that provideOnProfileDeleteListenerForHoroscope() gives, HoroscopeProfileDeleteListener,
 * under the name the component uses.
 */
internal class `HoroscopeModule$provideOnProfileDeleteListenerForHoroscope$1`(horoscopeDao: HoroscopeDao) :
    OnProfileDeleteListener by HoroscopeProfileDeleteListener(horoscopeDao)
