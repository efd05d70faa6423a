/*
 * Queues customer actions in Room and uploads them in batches. tapChatButton only writes a row.
 * composeNetworkJob watches the table, posts each non-empty snapshot to the API, and then deletes
 * exactly the ids it sent. If a send fails, the rows stay and are retried only after the table
 * changes again.
 */
package com.bravovel.soltetra.appcustomeraction

import arrow.core.nonFatalOrThrow
import com.bravovel.soltetra.server.AppCustomerAction
import com.bravovel.soltetra.server.SuspendableNetworkJobSource
import com.bravovel.soltetra.server.TimeSynchronization
import com.bravovel.soltetra.server.SoltetraApi
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.JsonPrimitive
import mu.KotlinLogging
import java.time.Instant
import java.util.UUID

internal class CustomerActionServiceImpl(
    private val soltetraApi: SoltetraApi,
    private val dao: CustomerActionDao,
    private val timeSynchronization: TimeSynchronization,
) : CustomerActionService, SuspendableNetworkJobSource {

    private val log = KotlinLogging.logger { }

    override suspend fun tapChatButton(buttonText: String, chatMessageId: Long) {
        log.debug { "tap chat button messageId = $chatMessageId buttonText = $buttonText" }

        // The timestamp is adjusted by timeSynchronization before it is stored, and the random
        // UUID is the key later used to delete this row.
        CustomerActionEntity(
            id = UUID.randomUUID().toString(),
            action = "tap_chat_button",
            timestamp = timeSynchronization.applyServerTimeOffsetTo(Instant.now()),
            screen = null,
            params = ActionParams(chatMessageId = chatMessageId, buttonText = buttonText),
        ).let { dao.saveCustomerAction(it) }
    }

    /**
     * Suspends for as long as the collecting coroutine lives, because the Room Flow does not
     * complete on its own.
     */
    override suspend fun composeNetworkJob() {
        dao.observeUnsentCustomerActions()
            // Room may hand over a list it read while the last batch was being sent: read the rows again
            .map { dao.observeUnsentCustomerActions().first() }
            .distinctUntilChanged()
            .filter { actions -> actions.isNotEmpty() }
            .collect { customerActions ->
                try {
                    soltetraApi.appCustomerActions(
                        customerActions.map { action ->
                            AppCustomerAction(
                                action = action.action,
                                timestamp = action.timestamp,
                                screen = action.screen,
                                actionParams = buildMap {
                                    // Only non-null params become keys, so an action with null
                                    // params sends an empty map.
                                    action.params?.buttonText?.let {
                                        put("buttonText", JsonPrimitive(it))
                                    }
                                    action.params?.chatMessageId?.let {
                                        put("chatMessageId", JsonPrimitive(it.toLong()))
                                    }
                                },
                            )
                        }
                    )

                    // Deletes only this batch's ids, so rows saved while the request ran remain
                    // for the next emission.
                    customerActions
                        .map { it.id }
                        .toSet()
                        .let { ids ->
                            dao.deleteCustomerActions(ids)
                        }
                } catch (e: Throwable) {
                    // Arrow rethrows fatal errors, including cancellation; other failures are
                    // logged and the rows stay queued.
                    e.nonFatalOrThrow()
                    log.warn(e) { "Error sync customer actions" }
                }
            }
    }
}
