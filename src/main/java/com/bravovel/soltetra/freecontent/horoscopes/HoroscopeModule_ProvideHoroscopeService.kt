/*
 * Dagger provider that builds a HoroscopeServiceImpl through
 * HoroscopeModule.provideHoroscopeService. It takes the DAO, the visual status manager and the API
 * from their providers.
 */
package com.bravovel.soltetra.freecontent.horoscopes

import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import dagger.internal.Provider

public class `HoroscopeModule_ProvideHoroscopeService$yodha_astrologer_9_11_0_42830000_prodLightReleaseFactory`(
  private val horoscopeDao: Provider<HoroscopeDao>,
  private val visualStatusManager: Provider<VisualStatusManager<AstrologerVisualStatus>>,
  private val soltetraApi: Provider<SoltetraApi>,
) : Provider<HoroscopeServiceImpl> {
  /**
   * All three providers are resolved at each get() call, not when the factory is constructed.
   */
  override public fun `get`(): HoroscopeServiceImpl =
      `provideHoroscopeService$yodha_astrologer_9_11_0_42830000_prodLightRelease`(horoscopeDao.get(), visualStatusManager.get(), soltetraApi.get())

  public companion object {
    // Static entry point that takes the dependencies already built and goes straight to the module
    // method.
    @JvmStatic
    public fun `provideHoroscopeService$yodha_astrologer_9_11_0_42830000_prodLightRelease`(
      horoscopeDao: HoroscopeDao,
      visualStatusManager: VisualStatusManager<AstrologerVisualStatus>,
      soltetraApi: SoltetraApi,
    ): HoroscopeServiceImpl = HoroscopeModule.provideHoroscopeService(horoscopeDao, visualStatusManager, soltetraApi)
  }
}
