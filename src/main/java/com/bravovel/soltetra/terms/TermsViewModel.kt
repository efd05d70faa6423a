/*
 * Builds the state for the terms screen's app-info alert. On creation it does two things: it
 * subscribes to customer profile updates, and it runs one load of the customer's identifiers and
 * the device metadata. Each result is merged into appInfoAlert through copy, so the customer id
 * and the device fields never overwrite each other.
 */
package com.bravovel.soltetra.terms

import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.hilt.AssistedViewModelFactory
import com.airbnb.mvrx.hilt.hiltMavericksViewModelFactory
import com.bravovel.soltetra.customer.CustomerProfileService
import com.bravovel.soltetra.device.DeviceRepo
import com.bravovel.soltetra.server.ApiRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class TermsViewModel @AssistedInject constructor(
  @Assisted initialState: TermsViewState,
  customerProfileService: CustomerProfileService,
  private val apiRepository: ApiRepository,
  private val deviceRepo: DeviceRepo
) : MavericksViewModel<TermsViewState>(initialState) {

  init {
    customerProfileService.observeCustomerProfile().execute {
      // Loading or failed results return the state unchanged, so a later failure keeps a
      // customerId that was already set.
      if (it !is Success) {
        return@execute this
      }
      copy(
        appInfoAlert = appInfoAlert.copy(
          customerId = it()?.customerId
        )
      )
    }

    ::setAlertInfoState.execute {
      // The result of the async call is discarded here, because setAlertInfoState writes its own
      // state through setState.
      this
    }
  }

  // Fills the alert with the customer's unique identifiers ("type:cuid") and the device metadata.
  private suspend fun setAlertInfoState() {
    // toSet drops duplicate pairs, so two identifiers that are both "a:1" become one entry.
    val uniqueIdentifiers = apiRepository.loadCustomerUniqueIdentifiers().map { "${it.type}:${it.cuid}" }.toSet()
    // The suspending load finishes before setState, because the reducer lambda is not a suspend
    // function.
    setState {
      val metadata = deviceRepo.getShortDeviceMetadata()
      copy(appInfoAlert = appInfoAlert.copy(
        deviceId = metadata.id,
        alternativeIds = metadata.alternativeIds,
        applicationVersion = metadata.applicationVersion,
        pushToken = metadata.pushToken.orEmpty(),
        cuids = uniqueIdentifiers,
      ))
    }
  }

  @AssistedFactory
  interface Factory : AssistedViewModelFactory<TermsViewModel, TermsViewState> {
    override fun create(state: TermsViewState): TermsViewModel
  }

  companion object : MavericksViewModelFactory<TermsViewModel, TermsViewState> by hiltMavericksViewModelFactory()
}
