/*
 * Receives server Changes as a ChangesListener and publishes the first next action on actionFlow,
 * which the handler collects. Missing or empty next actions publish a NoAppAction. After
 * postponeNextAction sets the flag, the next action is held in postponedAppAction.
 * proceedPostponedAction clears the flag and emits the held action from appScope.
 */
package com.bravovel.soltetra.nextactions

import com.bravovel.soltetra.core.AppScope
import com.bravovel.soltetra.server.AppAction
import com.bravovel.soltetra.server.Changes
import com.bravovel.soltetra.server.ChangesListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import mu.KotlinLogging

@OptIn(ExperimentalCoroutinesApi::class)
class NextAppActionServiceImpl(
    private val appScope: AppScope,
) : NextAppActionService, ChangesListener {

    private val log = KotlinLogging.logger {}

    /**
     * Created with no replay and no extra buffer: emit suspends until current collectors take the
     * value, and a value emitted while nobody collects is not kept.
     */
    private val actionFlow = MutableSharedFlow<AppAction>()
    @Volatile
    private var postponedAppAction: AppAction? = null
    private val needPostponeAppAction = AtomicBoolean(false)

    override suspend fun consume(changes: Changes) {
        // Only the first entry is used. A null at either nextActions level is treated the same as
        // an empty list.
        val nextAppAction = changes.nextActions?.nextActions?.firstOrNull()
        when (nextAppAction) {
            null -> actionFlow.emit(AppAction.NoAppAction())
            else -> {
                // A new action arriving while one is held discards the held one and clears the
                // flag, so the new action is emitted at once. Trace: postpone, then A arrives and
                // is held, then B arrives, so A is dropped and B is emitted.
                if (postponedAppAction != null) {
                    needPostponeAppAction.compareAndSet(true, false)
                    postponedAppAction = null
                }
                if (needPostponeAppAction.get()) {
                    postponedAppAction = nextAppAction
                } else {
                    actionFlow.emit(nextAppAction)
                }
            }
        }
    }

    override val priority: Short get() = 100
    override val isTransactional: Boolean get() = false

    override val actions: MutableSharedFlow<AppAction>
        get() = actionFlow

    override fun postponeNextAction() {
        log.info { "Postpone next action" }
        needPostponeAppAction.compareAndSet(false, true)
    }

    /**
     * The flag is cleared and the held action taken before launching, so an action arriving
     * afterwards is emitted directly. The emit runs in appScope because this method is not
     * suspending.
     */
    override fun proceedPostponedAction() {
        needPostponeAppAction.compareAndSet(true, false)
        val heldAction = postponedAppAction
        postponedAppAction = null
        appScope.launch {
            heldAction?.let {
                log.info { "Proceed postponed next action" }
                actionFlow.emit(it)
            }
        }
    }
}
