package com.bravovel.soltetra.question

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.bravovel.soltetra.billing.BillingService
import com.bravovel.soltetra.core.AppScope
import kotlinx.coroutines.launch
import mu.KotlinLogging

/**
 * We need to know if the user interrupts an ongoing buying process. If the user interrupts
 * a buying process, it doesn't mean he doesn't want to buy anymore, it just means that
 * we'll interrupt the buying until he returns to the app. Then, his buying has to continue.
 */
class BuyingInterruptionStatusUpdater(
    private val appScope: AppScope,
    private val billingService: BillingService,
    private val questionDao: QuestionDao,
) : DefaultLifecycleObserver {
    private val log = KotlinLogging.logger {}

    /**
     * On return to the app, the newest interrupted question goes back to BUYING so its purchase
     * continues.
     */
    override fun onStart(owner: LifecycleOwner) {
        appScope.launch {
            // Nothing to resume or interrupt unless a billing flow is still in progress.
            if (!billingService.isBillingFlowInProgress()) return@launch
            // Only the question with the latest askTime changes; older interrupted ones keep their
            // status.
            questionDao.findQuestionsByStatus(PendingQuestion.Status.BUYING_INTERRUPTED)
                .maxByOrNull { it.askTime }
                ?.let {
                    log.info { "Change status back to BUYING" }
                    questionDao.addOrUpdate(it.copy(status = PendingQuestion.Status.BUYING))
                }
        }
    }

    /**
     * Leaving the app marks the newest BUYING question as interrupted rather than abandoning it.
     */
    override fun onStop(owner: LifecycleOwner) {
        appScope.launch {
            if (!billingService.isBillingFlowInProgress()) return@launch
            questionDao.findQuestionsByStatus(PendingQuestion.Status.BUYING)
                .maxByOrNull { it.askTime }
                ?.let {
                    log.info { "Change status to BUYING_INTERRUPTED" }
                    questionDao.addOrUpdate(it.copy(status = PendingQuestion.Status.BUYING_INTERRUPTED))
                }
        }
    }
}
