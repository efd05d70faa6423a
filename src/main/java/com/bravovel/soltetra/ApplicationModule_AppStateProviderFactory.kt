/*
 * Supplies the app-state object as a Provider of Any. It fetches four dependencies from their
 * providers and hands them to ApplicationModule.appStateProvider.
 */
package com.bravovel.soltetra

import com.bravovel.soltetra.device.DeviceRepo
import com.bravovel.soltetra.server.ApiRepository

import javax.inject.Provider

internal class ApplicationModule_AppStateProviderFactory(
    private val appConfigSource: Provider<AppConfigSource>,
    private val localizationProvider: Provider<LocalizationProvider>,
    private val deviceRepo: Provider<DeviceRepo>,
    private val apiRepository: Provider<ApiRepository>
) : Provider<Any> {
  /**
   * Each call asks every provider for a value, in the order config source, localization, device
   * repo, API repository.
   */
  override fun get(): Any = appStateProvider(appConfigSource.get(), localizationProvider.get(),
      deviceRepo.get(), apiRepository.get())

  companion object {
    // The arguments are reordered for ApplicationModule.appStateProvider, which takes localization
    // first, then config source, API repository and device repo. The result type is inferred from
    // that call.
    @JvmStatic
    fun appStateProvider(
      appConfigSource: AppConfigSource,
      localizationProvider: LocalizationProvider,
      deviceRepo: DeviceRepo,
      apiRepository: ApiRepository
    ) = ApplicationModule.appStateProvider(localizationProvider, appConfigSource, apiRepository,
        deviceRepo)
  }
}
