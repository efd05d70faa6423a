/*
 * Reacts to profile deletion by logging it and then saving null for both the auth token and the
 * continuation token in the ApiRepository.
 */
package com.bravovel.soltetra

import com.bravovel.soltetra.deleteprofile.OnProfileDeleteListener
import com.bravovel.soltetra.server.ApiRepository

import mu.KotlinLogging

class ProfileDeleteListenerImpl(
  private val apiRepository: ApiRepository,
) : OnProfileDeleteListener {
  private val log = KotlinLogging.logger { }

  override suspend fun profileWasDeleted() {
    log.info { "Delete profile clear auth and continuation tokens" }
    // The auth token is cleared first; if this call throws, the continuation token is left
    // unchanged.
    apiRepository.saveAuthToken(null)
    apiRepository.saveContinuationToken(null)
  }
}
