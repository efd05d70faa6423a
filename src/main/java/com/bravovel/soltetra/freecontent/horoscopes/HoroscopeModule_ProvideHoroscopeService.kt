package com.bravovel.soltetra.freecontent.horoscopes

import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import dagger.internal.Provider

/**
 * Each get() resolves all three providers again and builds a new HoroscopeServiceImpl.
 */
public class HoroscopeModule_ProvideHoroscopeService(
  private val horoscopeDao: Provider<HoroscopeDao>,
  private val visualStatusManager: Provider<VisualStatusManager>,
  private val soltetraApi: Provider<SoltetraApi>,
) : Provider<HoroscopeServiceImpl> {
  override public fun `get`(): HoroscopeServiceImpl =
      provideHoroscopeService(horoscopeDao.get(), visualStatusManager.get(), soltetraApi.get())

  public companion object {
    // @JvmStatic lets Java call the factory without going through Companion.
    @JvmStatic
    public fun provideHoroscopeService(
      horoscopeDao: HoroscopeDao,
      visualStatusManager: VisualStatusManager,
      soltetraApi: SoltetraApi,
    ): HoroscopeServiceImpl = HoroscopeServiceImpl(horoscopeDao, visualStatusManager, soltetraApi)
  }
}
