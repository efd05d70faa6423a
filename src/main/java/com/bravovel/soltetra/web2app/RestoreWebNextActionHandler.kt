/*
 * Watches navigation and turns a web-based profile restore into follow-up work once the user
 * leaves the restore screen. While either restore-web destination is shown, a coroutine in the app
 * scope collects the found-profile flow and keeps the latest RESTORE_WEB response. On the next
 * change to a different destination, that response's next action decides whether to show its
 * alert, pull changes from the server, or both. The stored state is then cleared. A failed pull
 * shows a retry alert that runs the same pull again.
 */
package com.bravovel.soltetra.web2app

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.bravovel.soltetra.R
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.nextactions.AppScopeNavigator
import com.bravovel.soltetra.retryableNetworkErrorAlert
import com.bravovel.soltetra.server.RestoreProfileByAuthCodeResponse
import com.bravovel.soltetra.server.RestoreProfileContext
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.showAlert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mu.KotlinLogging
import splitties.alertdialog.appcompat.message

class RestoreWebNextActionHandler(
  private val appScopeNavigator: AppScopeNavigator,
  private val web2AppService: Web2AppService,
  private val appScope: AppScope,
  private val soltetraApi: SoltetraApi
) : NavController.OnDestinationChangedListener {
  private val log = KotlinLogging.logger { }
  /**
   * Destination from the previous callback, compared with the new one to detect leaving a
   * restore-web screen; it is updated only at the end of onDestinationChanged.
   */
  private var previousOpenedDestinationId: Int? = null
  private val restoreWebDestinations = setOf(R.id.restore_web, R.id.restore_web_always_opening)

  /**
   * Latest response collected while a restore-web screen is open; null means there is nothing to
   * act on.
   */
  private var restoreWebResponse: RestoreProfileByAuthCodeResponse? = null
  private var job: Job? = null

  /**
   * Drops the stored response and stops the collecting job; every destination change calls this,
   * so collection never outlives the screen that started it.
   */
  fun cleanup() {
    restoreWebResponse = null
    job?.takeIf { it.isActive && !it.isCancelled }?.cancel()
  }

  override fun onDestinationChanged(
    controller: NavController,
    destination: NavDestination,
    arguments: Bundle?
  ) {
    val currentDestinationId = destination.id
    // Leaving a restore-web screen: act on the response collected while it was open
    if (restoreWebDestinations.contains(previousOpenedDestinationId)) {
      // Going from restore_web to restore_web_always_opening still counts as leaving and fires the
      // action, while the same id does not, and the cleanup below then discards the response.
      if (previousOpenedDestinationId == null || previousOpenedDestinationId != currentDestinationId) {
        when (val resp = restoreWebResponse) {
          null -> {}
          else -> {
            val nextAction = resp.nextAction
            if (nextAction != null) {
              log.info { "handleNextAction $nextAction" }
              when (nextAction) {
                RestoreProfileByAuthCodeResponse.NextAction.NOTHING -> {
                  if (resp.alert != null) {
                    log.info { "show alert" }
                    appScopeNavigator.doActionOnFragment {
                      // If the current fragment is not at least STARTED, the alert is dropped, not
                      // queued.
                      if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        return@doActionOnFragment
                      }
                      showAlert {
                        setTitle(resp.alert.title)
                        message = resp.alert.text
                        setPositiveButton(resp.alert.buttonText) { _, _ -> }
                      }
                    }
                  }
                }
                RestoreProfileByAuthCodeResponse.NextAction.CHANGES -> {
                  // Here the alert waits until pullChanges succeeds and is then shown on the main
                  // thread.
                  appScope.launch {
                    getChanges(resp) {
                      withContext(Dispatchers.Main) {
                        if (resp.alert != null) {
                          log.info { "show alert" }
                          appScopeNavigator.doActionOnFragment {
                            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                              return@doActionOnFragment
                            }
                            showAlert {
                              setTitle(resp.alert.title)
                              message = resp.alert.text
                              setPositiveButton(resp.alert.buttonText) { _, _ -> }
                            }
                          }
                        }
                      }

                    }
                  }
                }
                RestoreProfileByAuthCodeResponse.NextAction.NO_CHANGES -> {
                  appScope.launch { getChanges(resp) }
                }
              }
            }
          }
        }

        // This runs after the launches, which already captured resp, so nulling the field does not
        // affect them.
        cleanup()
      }
    }

    if (currentDestinationId in restoreWebDestinations) {
      cleanup()
      job = appScope.launch {
        // Only RESTORE_WEB pairs are kept, and a later one overwrites an earlier one.
        web2AppService.observeFoundProfileFlow().collect {
          when (it.first) {
            RestoreProfileContext.RESTORE_WEB -> {
              log.info { "collect result" }
              restoreWebResponse = it.second
            }
            else -> {}
          }
        }
      }
    } else {
      cleanup()
    }
    previousOpenedDestinationId = currentDestinationId
  }

  private suspend fun getChanges(
    restoreWebResponse: RestoreProfileByAuthCodeResponse,
    successCallback: (suspend () -> Unit)? = null
  ) {
    try {
      soltetraApi.pullChanges()
      successCallback?.invoke()
    } catch (ex: Exception) {
      // Each retry launches a fresh coroutine with the same callback, so a CHANGES alert still
      // appears after a retry succeeds.
      withContext(Dispatchers.Main) {
        appScopeNavigator.doActionOnFragment {
          retryableNetworkErrorAlert {
            log.info { "retry" }
            appScope.launch {
              getChanges(restoreWebResponse, successCallback)
            }
          }
        }
      }
    }
  }

}
