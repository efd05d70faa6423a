/*
 * Keeps the customer profile in a local DAO in step with the server, and records when the profile
 * first becomes complete. Local edits go through updateProfile, which stores them as unsynced.
 * composeNetworkJob watches the unsynced details and avatar and uploads them, marking each synced
 * only when its upload succeeds. Server pushes arrive through consume and updateFromServer, which
 * only overwrite local details once these have been synced. deleteProfile calls the server,
 * notifies listeners, clears local data and tokens, and reports the outcome to listeners ordered
 * by priority.
 */
package com.bravovel.soltetra.customer

import app.soltetra.android.yodhapickers.Country
import app.soltetra.android.yodhapickers.CountryLocaleHelper
import arrow.core.nonFatalOrThrow
import com.bravovel.soltetra.ApiPrefs
import com.bravovel.soltetra.AstrologerVisualStatus
import com.bravovel.soltetra.LocalizationProvider
import com.bravovel.soltetra.ProfilePrefs
import com.bravovel.soltetra.analytics.EventsTracker
import com.bravovel.soltetra.analytics.RegistrationCompleteEvent
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteCompleteListener
import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import com.bravovel.soltetra.formatDate
import com.bravovel.soltetra.formatTime
import com.bravovel.soltetra.server.Address
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import com.bravovel.soltetra.server.CustomerProfile as ServerCustomerProfile
import com.bravovel.soltetra.server.GeoCoordinates
import com.bravovel.soltetra.server.PhotoType
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.UpdateProfileRequest
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.server.SoltetraDateTime
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import java.io.File
import java.net.URI
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import mu.KotlinLogging
import splitties.init.appCtx
import splitties.preferences.edit

/**
 * Handles local customer profile data storage and sync to server.
 */
class CustomerProfileServiceImpl(
  private val customerProfileDao: CustomerProfileDao,
  private val soltetraApi: SoltetraApi,
  private val countryLocaleHelper: CountryLocaleHelper,
  private val localizationProvider: LocalizationProvider,
  private val profileDeleteListeners: Provider<Set<@JvmSuppressWildcards OnProfileDeleteListener>>,
  private val profileDeleteCompleteListeners: Provider<Set<@JvmSuppressWildcards OnProfileDeleteCompleteListener>>,
  private val appEventTracker: EventsTracker,
  private val visualStatusManager: VisualStatusManager<AstrologerVisualStatus>,
  appScope: AppScope
) : CustomerProfileService, ChangesListener, SuspendableNetworkJobSource {
  private val log = KotlinLogging.logger {}

  /**
   * Three collectors run in appScope for the lifetime of the service, and one more coroutine reads
   * the stored profile once.
   */
  init {
    // Sets isProfileWasComplete the first time the profile is complete; nothing here ever sets it
    // back to false, so profileWasCompleted stays true after later edits.
    observeCustomerProfile()
      .filterNotNull()
      .map { it.customerDetails.isComplete() }
      .filter { it }
      .onEach {
        log.info { "Customer profile is complete" }
        ProfilePrefs.edit { isProfileWasComplete = true }
      }
      .launchIn(appScope)
    // "Registration complete" is tracked once; a profile that is no longer complete re-arms it.
    observeCustomerProfile()
      .map { it.customerDetails.isComplete() }
      .distinctUntilChanged()
      .onEach { value ->
        if (value) {
          if (!ProfilePrefs.isProfileCompleteTracked) {
            ProfilePrefs.isProfileCompleteTracked = true
            appEventTracker.trackEvent(RegistrationCompleteEvent)
          }
        } else {
          ProfilePrefs.isProfileCompleteTracked = false
        }
      }
      .launchIn(appScope)
    // Only logs whether the pending unsynced details are complete; it has no other effect.
    customerProfileDao.observeUnSyncDetails()
      .filterNotNull()
      .map { it.isComplete() }
      .onEach { log.debug { "Unsynced details complete = $it" } }
      .launchIn(appScope)
    // Load the stored profile once on start
    appScope.launch { customerProfileDao.get() }
  }

  override val priority: Short
    get() = 75

  /**
   * Suspends in collect for as long as either of the two merged flows is active, so details and
   * avatar sync run side by side in one job. Each upload failure is logged and swallowed, so the
   * flow keeps running. Because of distinctUntilChanged, a failed value is not sent again until
   * the DAO emits a different value.
   */
  override suspend fun composeNetworkJob() {
    merge(
      customerProfileDao.observeUnSyncDetails()
        .distinctUntilChanged()
        .filterNotNull()
        .onEach {
          try {
            log.info { "Sync customer profile details" }
            log.debug { "details = $it" }

            // Completeness is worked out here from isComplete. Birth date and time are sent twice:
            // once as a structured SoltetraDateTime, and once as strings formatted with the app
            // context.
            val details = UpdateProfileRequest(
              ServerCustomerProfile(
                if (it.isComplete()) ServerCustomerProfile.Completeness.COMPLETE else ServerCustomerProfile.Completeness.NOT_COMPLETE,
                it.accuracy,
                it.gender,
                it.country?.serverName,
                it.birthDate?.let { date -> SoltetraDateTime(date, it.birthTime) },
                it.name,
                it.birthDate?.run { appCtx.formatDate(this) },
                it.birthTime?.run { appCtx.formatTime(this) },
                it.cityAndState,
                it.customerEmail,
              ),
              it.country?.run { countryLocaleHelper.getNameByLocale(this, localizationProvider.uiLocale()) },
              it.placeDetails?.run {
                // A structured location is only sent when placeDetails is present; otherwise this
                // argument is null and only the typed location goes.
                UpdateProfileRequest.StructuredBirthLocation(
                  GeoCoordinates(latitude, longitude),
                  sourceServiceLocationID,
                  Address(
                    fullNormalizedAddress,
                    engFullNormalizedAddress,
                    parsedCountry,
                    parsedRegion,
                    parsedSubRegion,
                    parsedCity,
                    parsedSubCity,
                  ),
                  sourceService)
              },
              it.userTypedBirthLocation
            )
            soltetraApi.updateCustomerProfile(details)
            // Reached only if the API call did not throw, so a failed upload leaves the details
            // marked unsynced.
            customerProfileDao.markSyncedDetails()
          } catch (e: Throwable) {
            // Fatal throwables are rethrown, so only non-fatal failures are logged and skipped.
            e.nonFatalOrThrow()
            log.warn(e) { "Failed to sync customer profile details" }
          }
        },
      customerProfileDao.observeUnSyncAvatar()
        .distinctUntilChanged()
        .filterNotNull()
        .map {
          try {
            // Reads the whole file into memory. A read failure returns an empty array, which the
            // filter below drops, so the avatar stays unsynced.
            File(it).readBytes()
          } catch (e: Throwable) {
            e.nonFatalOrThrow()
            log.warn(e) { "Failed to read avatar" }
            ByteArray(0)
          }
        }
        .filter { it.isNotEmpty() }
        .onEach {
          try {
            soltetraApi.uploadPhoto(it, PhotoType.FACE)
            customerProfileDao.markSyncedAvatar()
          } catch (e: Throwable) {
            e.nonFatalOrThrow()
            log.warn(e) { "Failed to upload avatar" }
          }
        },
    )
      .collect()
  }

  /**
   * Ignores changes that carry no customerProfile. Blank name and birth location become null. A
   * single server birthLocation fills both cityAndState and userTypedBirthLocation.
   */
  override suspend fun consume(changes: Changes) {
    changes.customerProfile?.apply {
      updateFromServer(
        CustomerDetails(
          name = name?.takeIf { it.isNotBlank() },
          gender = gender,
          birthDate = birthDate?.date,
          birthTime = birthDate?.time,
          country = country?.let { Country.findCountryById(it) },
          cityAndState = birthLocation?.takeIf { it.isNotBlank() },
          userTypedBirthLocation = birthLocation?.takeIf { it.isNotBlank() },
          accuracy = birthTimeIsAccurate,
          customerEmail = customerEmail,
        ),
        id
      )
      // The stored customerId is only overwritten when the server sends one; a null id leaves the
      // old value.
      id?.let { ApiPrefs.customerId = it }
    }
  }

  override suspend fun getDetails(): CustomerDetails = customerProfileDao.get().customerDetails

  override fun observeCustomerProfileId(): Flow<Long?> = customerProfileDao.observeCustomerProfileId()

  override fun profileWasCompleted(): Boolean = ProfilePrefs.isProfileWasComplete

  /**
   * Equal consecutive profiles are dropped, so the init collectors react only to real changes.
   */
  override fun observeCustomerProfile(): Flow<CustomerProfile> = customerProfileDao.observe().distinctUntilChanged()

  override fun markProfileOpened() {
    log.debug { "Mark profile opened" }
    ProfilePrefs.edit {
      isProfileWasOpen = true
    }
  }

  /**
   * Returns true only when the new details differ from the stored ones. Only then does it write,
   * and it writes with syncedByDetails = false. Until the sync job marks the details synced,
   * updateFromServer will not overwrite these local edits.
   */
  override suspend fun updateProfile(customerDetails: CustomerDetails): Boolean {
    val old = getDetails()
    val result = customerDetails != old

    if (result) {
      log.info { "Customer profile changed" }
      val sourceService = customerDetails.placeDetails?.sourceService
      val sourceServiceLocationID = customerDetails.placeDetails?.sourceServiceLocationID
      val latitude = customerDetails.placeDetails?.latitude
      val longitude = customerDetails.placeDetails?.longitude
      customerProfileDao.innerUpdateLocal(
        name = customerDetails.name,
        gender = customerDetails.gender,
        birthDate = customerDetails.birthDate,
        birthTime = customerDetails.birthTime,
        country = customerDetails.country,
        cityAndState = customerDetails.cityAndState,
        userTypedBirthLocation = customerDetails.userTypedBirthLocation,
        accuracy = customerDetails.accuracy,
        sourceService = sourceService,
        sourceServiceLocationID = sourceServiceLocationID,
        latitude = latitude,
        longitude = longitude,
        userViewed = customerDetails.placeDetails?.userViewed,
        fullNormalizedAddress = customerDetails.placeDetails?.fullNormalizedAddress,
        engFullNormalizedAddress = customerDetails.placeDetails?.engFullNormalizedAddress,

        parsedCountry = customerDetails.placeDetails?.parsedCountry,
        parsedRegion = customerDetails.placeDetails?.parsedRegion,
        parsedSubRegion = customerDetails.placeDetails?.parsedSubRegion,
        parsedCity = customerDetails.placeDetails?.parsedCity,
        parsedSubCity = customerDetails.placeDetails?.parsedSubCity,
        customerEmail = customerDetails.customerEmail,
        syncedByDetails = false
      )
    } else {
      log.info { "Customer profile unchanged" }
    }

    return result
  }

  override suspend fun updateAvatar(avatarUri: URI) {
    customerProfileDao.updateAvatar(avatarUri)
  }

  /**
   * Server details replace local ones only when the local details are already synced. Otherwise
   * only the customer id is written, so pending local edits win.
   */
  suspend fun updateFromServer(details: CustomerDetails, customerId: Long?) {
    val customerProfile = customerProfileDao.get()
    if (customerProfile.syncedByDetails) {
      var birthDate = details.birthDate
      var birthTime = details.birthTime

      // keep the local birth info if the server sent none
      if (birthDate == null && birthTime == null) {
        birthTime = customerProfile.customerDetails.birthTime
        birthDate = customerProfile.customerDetails.birthDate
        // don't remove birth time, if we don't have birth date
      } else if (customerProfile.customerDetails.birthTime != null && customerProfile.customerDetails.birthDate == null) {
        birthTime = customerProfile.customerDetails.birthTime
      }

      log.info { "Update customer profile from server" }
      customerProfileDao.updateFromServer(
        name = details.name,
        gender = details.gender,
        birthDate = birthDate,
        birthTime = birthTime,
        accuracy = details.accuracy,
        country = details.country,
        cityAndState = details.cityAndState,
        customerId = customerId,
        customerEmail = details.customerEmail,
        syncedByDetails = customerProfile.syncedByDetails
      )
    } else {
      // Only the customer id is written here; name, birth data and location stay as stored
      // locally.
      customerProfileDao.updateOnlyTechnicalInfo(
        customerId = customerId,
      )
    }
  }

  /**
   * With doApiCall false, the server call is skipped and only the local cleanup runs. If the
   * server call throws, control jumps to the catch block. Delete listeners are then not called,
   * local data and tokens are kept, and only the error callback runs.
   */
  override suspend fun deleteProfile(doApiCall: Boolean) {
    try {
      if (doApiCall) {
        log.info { "Delete profile" }
        // The DELETING status is shown only while the server call runs; the finally block removes
        // it whether the call succeeds or fails.
        visualStatusManager.activate(AstrologerVisualStatus.DELETING)
        try {
          soltetraApi.deleteProfile()
        } finally {
          visualStatusManager.deactivate(AstrologerVisualStatus.DELETING)
        }
      }

      // Listeners run in ascending deleteProfilePriority and before the profile is cleared, so
      // they can still read it.
      profileDeleteListeners.get().sortedBy { it.deleteProfilePriority }.forEach { it.profileWasDeleted() }

      log.info { "Clear profile" }
      customerProfileDao.clearProfile()
      // In-memory tokens are cleared after the local profile, so the following requests start
      // without the deleted account's credentials.
      soltetraApi.clearInMemoryContinuationToken()
      soltetraApi.clearInMemoryAuthToken()
      // Completion listeners are notified only after every earlier step has succeeded, in the same
      // ascending priority order.
      profileDeleteCompleteListeners.get().sortedBy { it.deleteProfilePriority }.forEach { it.onProfileDeleteHandlingComplete() }
    } catch (e: Throwable) {
      log.warn(e) { "Failed to delete profile" }
      profileDeleteCompleteListeners.get().sortedBy { it.deleteProfilePriority }.forEach { it.onProfileDeleteHandlingError() }
    }
  }

  override suspend fun get(): CustomerProfile {
    return customerProfileDao.get()
  }
}
