/*
 * Turns a stream of API exchange events into app-wide visual statuses. While a request for one of
 * the listed API methods runs, UPDATING is active, and a server error replaces it with
 * NO_SERVER_CONNECTION for up to a minute. The first onStart begins collecting the flow in the app
 * scope, and nothing in this class stops that collection later. One no-connection timer job is
 * kept at a time, and any later completion of a listed method cancels it.
 */
package com.bravovel.soltetra

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.SoltetraApi
import com.bravovel.soltetra.visualstatus.VisualStatusManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class ApiStatusPublisher(
    private val apiExchangeObservable: Flow<SoltetraApi.ExchangeStatus>,
    private val statusManager: VisualStatusManager<AstrologerVisualStatus>,
    private val appScope: AppScope
) : DefaultLifecycleObserver {
    /**
     * Each event's apiMethod is checked against these function references, so an exchange for a
     * method not in this set changes no status.
     */
    private val visualisedMethods = setOf(
        SoltetraApi::pullChanges,
        SoltetraApi::consumeContent,
        SoltetraApi::updateDevice,
        SoltetraApi::askQuestion,
        SoltetraApi::completeQuestion,
        SoltetraApi::uploadPurchase,
        SoltetraApi::uploadHistoricalPurchases,
        SoltetraApi::postQuestionnaireAnswers,
        SoltetraApi::getQuestionnaireData,
        SoltetraApi::updateCustomerProfile,
        SoltetraApi::updateCustomerPreferences,
        SoltetraApi::getAstrologers,
        SoltetraApi::addContentToFavorite,
        SoltetraApi::deleteContentFromFavorite,
        SoltetraApi::consumeBirthChartReading,
        SoltetraApi::likeBirthChartReading,
        SoltetraApi::removeLikeBirthChartReading,
        SoltetraApi::shareBirthChartReading,
        SoltetraApi::appRateRequested,
        SoltetraApi::rateApplication,
        SoltetraApi::updateCustomerUniqueIdentifiers,
        SoltetraApi::scoreMessage,
        SoltetraApi::readMessages,
        SoltetraApi::uploadPhoto,
        SoltetraApi::readPurchaseOffers,
        SoltetraApi::showBanner,
        SoltetraApi::deleteProfile,
        SoltetraApi::applyPromoCode,
        SoltetraApi::appCustomerActions,
        SoltetraApi::restoreAuthCodeByEmail,
        SoltetraApi::restoreProfileByAuthCode,
    )

    /**
     * Guards the subscription so that repeated onStart calls, such as after the owner returns to
     * the foreground, do not add a second collector.
     */
    private val started = AtomicBoolean()

    override fun onStart(owner: LifecycleOwner) {
        if (started.compareAndSet(false, true)) {
            // Belongs to the single collector and is captured by the onEach lambda, so it keeps
            // the timer of the latest server error from one event to the next.
            var noServerJob: Job? = null
            apiExchangeObservable
                .filterNotNull()
                .onEach {
                    if (visualisedMethods.contains(it.apiMethod)) {
                        // ServerError must stay before the general Completed branch because it is
                        // itself a Completed case and when takes the first matching branch; in the
                        // reverse order the no-connection status would never be shown.
                        when (it) {
                            is SoltetraApi.ExchangeStatus.Started -> statusManager.activate(
                                AstrologerVisualStatus.UPDATING
                            )

                            is SoltetraApi.ExchangeStatus.Completed.ServerError -> {
                                statusManager.deactivate(AstrologerVisualStatus.UPDATING)
                                statusManager.activate(AstrologerVisualStatus.NO_SERVER_CONNECTION)
                                // The no-connection status is cleared after a minute or when the job is cancelled;
                                // a new failure restarts the minute (the earlier timer clears its activation).
                                noServerJob?.takeIf { it.isActive }?.cancel()
                                noServerJob = appScope.launch {
                                    try {
                                        delay(60_000)
                                    } finally {
                                        // Because this runs in finally, it covers both the end of
                                        // the delay and cancellation of the job.
                                        statusManager.deactivate(AstrologerVisualStatus.NO_SERVER_CONNECTION)
                                    }
                                }
                            }

                            is SoltetraApi.ExchangeStatus.Completed -> {
                                statusManager.deactivate(AstrologerVisualStatus.UPDATING)
                                // Cancelling the timer runs its finally block, so a successful
                                // call clears NO_SERVER_CONNECTION before the minute is up.
                                noServerJob?.takeIf { it.isActive }?.cancel()
                            }
                        }
                    }
                }
                .launchIn(appScope)
        }
    }
}
