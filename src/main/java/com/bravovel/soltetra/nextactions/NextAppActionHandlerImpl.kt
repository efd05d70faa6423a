/*
 * Subscribes, when the object is constructed, to the service's action stream for the lifetime of
 * appScope and handles each action on the main dispatcher. ShowPaywall is passed on to
 * showPaywallAppAction and NoAppAction does nothing. Failures other than cancellation are logged
 * and swallowed, so the collection keeps running.
 */
package com.bravovel.soltetra.nextactions

import androidx.lifecycle.DefaultLifecycleObserver
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.AppAction
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext
import mu.KotlinLogging

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class NextAppActionHandlerImpl(
    appScope: AppScope,
    nextAppActionService: NextAppActionService,
    private val showPaywallAppAction: ShowPaywallAppAction,
) : DefaultLifecycleObserver {

    private val log = KotlinLogging.logger {}

    init {
        // debounce(100) keeps only the last action of any burst spaced under 100 ms apart. For
        // example, if a NoAppAction is followed 50 ms later by a ShowPaywall, only the ShowPaywall
        // is handled.
        nextAppActionService.actions
            .debounce(100)
            .onEach { action ->
                withContext(Dispatchers.Main) {
                    // Exceptions are caught per action, so one failing action does not end the
                    // launchIn collection for later actions.
                    try {
                        log.info { "Handle app action $action" }
                        when (action) {
                            is AppAction.ShowPaywall -> showPaywallAppAction.showPaywall(
                                action.purchaseSchemeMode,
                                action.paywall,
                                true,
                            )

                            is AppAction.NoAppAction -> Unit
                        }
                    } catch (e: CancellationException) {
                        log.info(e) { "Cancelled handle app action $action" }
                        // Rethrowing cancellation lets the collecting coroutine stop when appScope
                        // is cancelled instead of logging and carrying on.
                        throw e
                    } catch (e: Exception) {
                        log.warn(e) { "Error handle app action $action" }
                    }
                }
            }
            .launchIn(appScope)
    }
}
