package com.bravovel.soltetra.notification

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import arrow.core.nonFatalOrThrow
import com.bravovel.soltetra.server.PushDelivered
import dagger.hilt.EntryPoints
import mu.KotlinLogging

class PushDeliveryUploadWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {
    private val log = KotlinLogging.logger {}

    /**
     * Run queued push delivered event
     */
    override suspend fun doWork(): Result {
        try {
            val di = EntryPoints.get(applicationContext, PushDeliveryUploadWorkerDependency::class.java)
            val dao = di.notificationDao()
            val api = di.soltetraApi()
            val pushDeliveredFacts = dao.getAllUnSyncedNotificationDeliveredFacts()
            log.info { "Worker upload push delivered facts ${pushDeliveredFacts.size}" }
            // Each fact is deleted only after its upload returns, so a failure midway leaves just
            // the unsent facts queued.
            pushDeliveredFacts.forEach { fact ->
                api.pushDelivered(PushDelivered(fact.notificationId, fact.deliveredTimestamp, fact.payload.payload))
                dao.removeNotificationDelivered(fact.id)
            }
        } catch (e: Throwable) {
            // Fatal errors are rethrown; any other error ends the run as failure, which
            // WorkManager does not retry.
            e.nonFatalOrThrow()
            log.warn(e) { "Fail sync push delivered" }
            return Result.failure()
        }
        return Result.success()
    }
}
