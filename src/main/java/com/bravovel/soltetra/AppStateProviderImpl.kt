/*
 * Answers the AppStateProvider queries of the yodhaplacesuggester package by passing each call to
 * an injected service, the app context or BuildConfig. It reads fresh values on each call instead
 * of caching them.
 */
package com.bravovel.soltetra

import app.soltetra.android.yodhaplacesuggester.AppStateProvider

import com.bravovel.soltetra.device.DeviceRepo
import com.bravovel.soltetra.server.ApiRepository

import java.util.Locale

import splitties.init.appCtx

class AppStateProviderImpl(
  private val appConfigSource: AppConfigSource,
  private val localizationProvider: LocalizationProvider,
  private val deviceRepo: DeviceRepo,
  private val apiRepository: ApiRepository,
) : AppStateProvider {
  override fun applicationId(): String = appCtx.packageName

  override fun authToken(): String? = apiRepository.loadAuthToken()

  override fun birthPlaceSearchMode(): Int = appConfigSource.current.birthPlaceSearchMode

  /**
   * This is the same id that CrashlyticsInitializer sets as the deviceID crash key.
   */
  override fun deviceId(): String = deviceRepo.getShortDeviceMetadata().id

  override fun getPlaceSuggestBaseUrl(): String = BuildConfig.SUGGEST_API_URL

  override fun uiLocale(): Locale = localizationProvider.uiLocale()
}
