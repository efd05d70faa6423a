/*
 * Wraps the SoltetraApi restore calls and publishes their outcomes on shared flows for observers
 * to collect. restoreAuthCodeByEmail returns nothing: it emits loading true, then the server
 * result or Error, and finally loading false. restoreProfileByAuthCode returns the response to its
 * caller and also broadcasts it, paired with its context, only when a profile was found. A flag in
 * Web2AppPreferences gates opening the restore web screen.
 */
package com.bravovel.soltetra.web2app

import com.bravovel.soltetra.server.RestoreAuthCodeByEmailBody
import com.bravovel.soltetra.server.RestoreAuthCodeByEmailResult
import com.bravovel.soltetra.server.RestoreProfileByAuthCodeBody
import com.bravovel.soltetra.server.RestoreProfileByAuthCodeResponse
import com.bravovel.soltetra.server.RestoreProfileByAuthCodeResult
import com.bravovel.soltetra.server.RestoreProfileContext
import com.bravovel.soltetra.server.SoltetraApi
import kotlinx.coroutines.flow.MutableSharedFlow
import mu.KotlinLogging

class Web2AppServiceImpl(
    private val soltetraApi: SoltetraApi,
) : Web2AppService {
    private val log = KotlinLogging.logger {}
    /**
     * These flows use no replay or buffer, so an emit with no collector drops the value, and with
     * collectors it suspends until each collector takes it.
     */
    private val restoreAuthCodeByEmailResultFlow = MutableSharedFlow<RestoreAuthCodeByEmailResult>()
    private val restoreAuthCodeByEmailLoadingFlow = MutableSharedFlow<Boolean>()
    private val foundProfileFlow = MutableSharedFlow<Pair<RestoreProfileContext, RestoreProfileByAuthCodeResponse>>()

    override fun observeFoundProfileFlow() =
        foundProfileFlow

    override fun observeRestoreAuthCodeByEmailLoadingStatus() =
        restoreAuthCodeByEmailLoadingFlow

    override fun observeRestoreAuthCodeByEmailResult() =
        restoreAuthCodeByEmailResultFlow

    override fun canOpenRestoreWebScreen() =
        Web2AppPreferences.canOpenRestoreWebScreen

    override fun markOpenRestoreWebScreen() {
        // Clears the flag that canOpenRestoreWebScreen reads back, so later checks see false.
        Web2AppPreferences.canOpenRestoreWebScreen = false
    }

    override suspend fun pullChanges() {
        soltetraApi.pullChanges()
    }

    override suspend fun restoreAuthCodeByEmail(email: String, context: RestoreProfileContext) {
        log.info { "Restore code by email. Context: $context" }

        try {
            restoreAuthCodeByEmailLoadingFlow.emit(true)

            val res = soltetraApi.restoreAuthCodeByEmail(
                RestoreAuthCodeByEmailBody(
                    email = email,
                    context = context,
                )
            )
            restoreAuthCodeByEmailResultFlow.emit(res.result)
        } catch (exception: Exception) {
            // Any failure reaches observers as Error instead of being thrown to the caller.
            restoreAuthCodeByEmailResultFlow.emit(RestoreAuthCodeByEmailResult.Error)
        } finally {
            // Runs on both success and failure, so observers always see loading end after the
            // result or Error.
            restoreAuthCodeByEmailLoadingFlow.emit(false)
        }
    }

    override suspend fun restoreProfileByAuthCode(
        authCode: String,
        context: RestoreProfileContext
    ): RestoreProfileByAuthCodeResponse {
        log.info { "Restore profile by auth code. Context: $context" }

        val res = soltetraApi.restoreProfileByAuthCode(
            RestoreProfileByAuthCodeBody(
                authCode = authCode,
                context = context,
            )
        )
        log.info { "result: ${res.result} nextAction: ${res.nextAction}" }

        if (res.alert != null) {
            log.info { "has alert" }
        }

        // Other results are only returned to the caller and never reach foundProfileFlow
        // observers.
        if (res.result == RestoreProfileByAuthCodeResult.PROFILE_FOUND) {
            foundProfileFlow.emit(Pair(context, res))
        }

        return res
    }
}
