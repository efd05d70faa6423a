package com.bravovel.soltetra.device

import android.app.ActivityManager
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.text.format.DateFormat
import android.util.AndroidException
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.core.app.NotificationManagerCompat
import com.bravovel.soltetra.AppInstallerSourceProvider
import com.bravovel.soltetra.AppLanguageChangeFact
import com.bravovel.soltetra.LocalizationProvider
import com.bravovel.soltetra.OldPreferences
import com.bravovel.soltetra.R
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.core.flowPreferences
import com.bravovel.soltetra.notification.NotificationTokenListener
import com.bravovel.soltetra.server.ApiRepository
import com.bravovel.soltetra.server.DeviceMetadata
import com.bravovel.soltetra.server.ShortDeviceMetadata
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.SoltetraApi
import java.time.Instant
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import mu.KotlinLogging
import splitties.init.appCtx
import splitties.preferences.edit
import splitties.systemservices.activityManager

class DeviceRepoImpl(
  private val installerSourceStore: AppInstallerSourceProvider,
  billingService: BillingService,
  appScope: AppScope,
  private val apiRepository: ApiRepository,
  private val soltetraApi: SoltetraApi,
  languageChangeFlow: Flow<@JvmSuppressWildcards AppLanguageChangeFact>,
) : DeviceRepo, NotificationTokenListener, SuspendableNetworkJobSource {
  private val log = KotlinLogging.logger {}

  private var osLocale = Locale.getDefault()

  override val deviceUpdateCompleteFlow: MutableSharedFlow<Unit> = MutableSharedFlow()

  /**
   * If the lookup fails, the resolution stays 0x0 instead of throwing.
   */
  private val resolution: Point by lazy {
    val size = Point()

    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val wm = appCtx.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val bounds = wm.maximumWindowMetrics.bounds

        size.set(bounds.width(), bounds.height())
      } else {
        @Suppress("DEPRECATION")
        (appCtx.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
          .defaultDisplay
          .getRealSize(size)
      }
    } catch (e: Exception) {
      KotlinLogging.logger {}
        .warn(e) { "Can't get device resolution" }
    }

    size
  }

  private val appVersion by lazy {
    try {
      @Suppress("DEPRECATION")
      appCtx.packageManager.getPackageInfo(appCtx.packageName, 0).versionName
    } catch (e: AndroidException) {
      log.warn(e) { "Can't current get app version" }
      "unknown"
    }
  }

  private val memSize: Int by lazy {
    try {
      val m = ActivityManager.MemoryInfo()
      activityManager.getMemoryInfo(m)
      (m.totalMem / 1048576L).toInt()
    } catch (e: Throwable) {
      log.warn(e) { "Can't get device memory size" }
      0
    }
  }

  val deviceId: String

  init {
    val savedDeviceId = DevicePrefs.deviceId
    if (savedDeviceId != null) {
      deviceId = savedDeviceId
    } else {
      // A non-blank id from the old preferences is reused so the device keeps the same identity; a
      // blank one counts as missing.
      val oldDeviceId = OldPreferences.device_id?.ifBlank { null }
      // Only packages ending in ".pro" put the "gpro" prefix on newly created ids.
      val isProduction = appCtx.packageName.endsWith(".pro")
      val (newDeviceId, useSecondaryId) = if (oldDeviceId != null) {
        Pair(oldDeviceId, true)
      } else {
        val androidDeviceId = try {
          Settings.Secure.getString(appCtx.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
          log.warn(e) { "Can't fetch Settings.Secure.ANDROID_ID" }
          null
        }

        // A blank ANDROID_ID, or one containing this fixed value, is not used; a random UUID is
        // used instead, and that UUID gets no secondary id.
        if (androidDeviceId.isNullOrBlank() || androidDeviceId.contains("9774d56d682e549c", ignoreCase = true)) {
          Pair(UUID.randomUUID().toString(), false)
        } else {
          Pair(androidDeviceId.trim(), true)
        }.let { (initialDeviceId, useSecondary) ->
          if (isProduction) {
            Pair("gpro$initialDeviceId", useSecondary)
          } else Pair(initialDeviceId, useSecondary)
        }
      }

      deviceId = newDeviceId

      // The secondary id is the same id with the "gpro" prefix toggled
      val deviceSecondaryId = if (useSecondaryId) {
        // Example: in a ".pro" build, "gproabc" gives the secondary id "abc". In other builds,
        // "abc" gives "gproabc".
        val isProductionId = deviceId.startsWith("gpro")
        if (isProduction) {
          if (isProductionId) deviceId.substring(4) else deviceId
        } else {
          if (isProductionId) deviceId else "gpro$deviceId"
        }
      } else null

      // The id is written only once. Later launches read it back from DevicePrefs, so a random
      // UUID is not regenerated.
      DevicePrefs.edit {
        DevicePrefs.deviceId = deviceId
        DevicePrefs.deviceSecondaryId = deviceSecondaryId

        // Any change to updateTimestamp makes composeNetworkJob treat the device data as unsynced.
        DevicePrefs.updateTimestamp = Instant.now().toEpochMilli()
      }
    }

    var initialUiLocale = Locale.getDefault()
    // English and unsupported languages become en_GB when the device uses a 24-hour clock, and
    // en_US otherwise.
    if (initialUiLocale.language !in LocalizationProvider.supportedLangCodes || initialUiLocale.language == "en") {
      initialUiLocale = if (DateFormat.is24HourFormat(appCtx)) {
        Locale.UK
      } else Locale.US
    }

    val initialUiLanguage = initialUiLocale.toString()
    val initialOsLocale = osLocale.toString()
    // 1 means notifications are enabled and -1 means they are disabled.
    var initialNotificationStatus = 1
    if (!NotificationManagerCompat.from(appCtx).areNotificationsEnabled()) {
      initialNotificationStatus = -1
    }

    // The timestamp is bumped only when a value really changed, so a plain restart does not resend
    // the device data.
    if (DevicePrefs.applicationVersion != appVersion
      || DevicePrefs.osLocale != initialOsLocale
      || DevicePrefs.uiLanguage != initialUiLanguage
      || DevicePrefs.notificationStatus != initialNotificationStatus
    ) {
      DevicePrefs.edit {
        DevicePrefs.applicationVersion = appVersion
        DevicePrefs.osLocale = initialOsLocale
        DevicePrefs.uiLanguage = initialUiLanguage
        DevicePrefs.notificationStatus = initialNotificationStatus

        DevicePrefs.updateTimestamp = Instant.now().toEpochMilli()
      }
    }

    billingService.observeStoreProducts()
      .filterNotNull()
      .onEach { products ->
        val appStoreCountry = products.firstOrNull { !it.priceCurrencyCode.isNullOrBlank() }?.priceCurrencyCode

        if (appStoreCountry != DevicePrefs.appStoreCountry) {
          DevicePrefs.edit {
            DevicePrefs.appStoreCountry = appStoreCountry

            DevicePrefs.updateTimestamp = Instant.now().toEpochMilli()
          }
        }
      }
      .launchIn(appScope)

    languageChangeFlow
      .onEach {
        val currentOsLocale = Locale.getDefault()
        // Metadata built later reads this field, so it must be refreshed before the prefs
        // comparison.
        osLocale = currentOsLocale

        val currentOsLocaleString = currentOsLocale.toString()
        if (DevicePrefs.osLocale != currentOsLocaleString) {
          DevicePrefs.edit {
            DevicePrefs.osLocale = currentOsLocaleString

            DevicePrefs.updateTimestamp = Instant.now().toEpochMilli()
          }
        }
      }
      .launchIn(appScope)
  }

  override suspend fun composeNetworkJob() {
    flowPreferences(DevicePrefs::preferences) {
      DevicePrefs.updateTimestamp
    }
      .filterNotNull()
      .filter { updateTs ->
        val isOutdated = updateTs > DevicePrefs.syncedTimestamp

        isOutdated
      }.debounce(100).collect { updatedTs ->
        withContext(Dispatchers.IO) {
          val deviceMetadata = getDeviceMetadata(requestInvitationUrl = true)
          try {
            soltetraApi.updateDevice(deviceMetadata)
            DevicePrefs.edit {
              DevicePrefs.syncedTimestamp = updatedTs
            }
            deviceUpdateCompleteFlow.emit(Unit)
          } catch (e: CancellationException) {
            log.info(e) { "Cancelled to send $deviceMetadata to server" }
            throw e
          } catch (e: Exception) {
            log.warn(e) { "Fail to send $deviceMetadata to server" }
          }
        }
      }
  }

  override suspend fun getDeviceMetadata(): DeviceMetadata {
    return getDeviceMetadata(requestInvitationUrl = true)
  }

  override fun getShortDeviceMetadata(): ShortDeviceMetadata {
    // Blocks the calling thread until done. It skips the network load of the invitation URL.
    return runBlocking {
      getDeviceMetadata(requestInvitationUrl = false)
    }
  }

  override fun onNewToken(token: String) {
    if (DevicePrefs.pushToken != token) {
      DevicePrefs.edit {
        DevicePrefs.pushToken = token

        DevicePrefs.updateTimestamp = Instant.now().toEpochMilli()
      }
    }
  }

  private suspend fun getDeviceMetadata(requestInvitationUrl: Boolean): DeviceMetadata {
    val deviceModel = Build.MODEL
    val manu = Build.MANUFACTURER
    // Example: manufacturer "samsung" with model "SM-G991B" gives "samsung SM-G991B", which
    // becomes "Samsung SM-G991B" below. A model that already starts with the manufacturer is kept
    // as is.
    val deviceName =
      if (deviceModel.startsWith(manu)) deviceModel else "$manu $deviceModel"
    val deviceModelUcFirst = deviceName.replaceFirstChar {
      if (it.isLowerCase()) it.titlecase()
      else it.toString()
    }

    val deviceClass = if (appCtx.resources.getBoolean(R.bool.tablet_attribute)) {
      DeviceMetadata.DeviceClass.TABLET
    } else DeviceMetadata.DeviceClass.PHONE

    val os = Build.VERSION.RELEASE

    val resolutionString = "${resolution.x}x${resolution.y}"
    val timeZone = DevicePrefs.timeZone
    val pushToken = DevicePrefs.pushToken

    // Density times 160. Example: 2.75 gives 440.
    val dpi = appCtx.resources.displayMetrics.density * DisplayMetrics.DENSITY_DEFAULT
    val osLocaleString = osLocale.getLanguageIso639CodeForCrm()
    var uiLocale = Locale.getDefault()
    if (uiLocale.language !in LocalizationProvider.supportedLangCodes || uiLocale.language == "en") {
      uiLocale = if (DateFormat.is24HourFormat(appCtx)) {
        Locale.UK
      } else Locale.US
    }
    val uiLanguageString = uiLocale.getLanguageIso639CodeForCrm()

    return DeviceMetadata(
      deviceClass = deviceClass,
      osVersion = os,
      resolution = resolutionString,
      model = deviceModelUcFirst,
      timeZone = timeZone,
      applicationVersion = appVersion,
      pushToken = pushToken,
      resolutionWidth = resolution.x,
      resolutionHeight = resolution.y,
      density = dpi,
      name = deviceModel,
      totalRam = memSize,
      manufacturer = manu,
      language = osLocaleString,
      calendar = "Gregorian calendar",
      locale = osLocale,
      uiLanguage = uiLanguageString,
      id = deviceId,
      alternativeIds = listOfNotNull(DevicePrefs.deviceSecondaryId),
      invitationUrl = if (requestInvitationUrl) {
        apiRepository.loadInvitationUrl()
      } else null,
      notificationStatus = DevicePrefs.notificationStatus,
      appStoreCountry = DevicePrefs.appStoreCountry,
      installerStore = installerSourceStore.getInstallerPackageName(),
      adNetworksData = DeviceMetadata.AdNetworksData(
        DevicePrefs.firebaseAppInstanceId,
        DevicePrefs.facebookAnonId,
        DevicePrefs.appsFlyerId,
      ),
    )
  }
}
