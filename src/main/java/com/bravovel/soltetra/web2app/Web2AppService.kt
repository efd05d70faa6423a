/*
 * Declares the web2app operations: marking and checking whether the restore-web screen may open,
 * pulling changes, requesting an auth code by email and restoring a profile by that code. The
 * email request returns nothing, so its result and loading status are exposed as flows, while
 * found profiles are exposed as a flow paired with their context.
 */
package com.bravovel.soltetra.web2app

import com.bravovel.soltetra.server.RestoreAuthCodeByEmailResult
import com.bravovel.soltetra.server.RestoreProfileByAuthCodeResponse
import com.bravovel.soltetra.server.RestoreProfileContext

import kotlinx.coroutines.flow.Flow

interface Web2AppService {

    fun markOpenRestoreWebScreen()

    suspend fun pullChanges()

    fun canOpenRestoreWebScreen(): Boolean

    suspend fun restoreAuthCodeByEmail(email: String, context: RestoreProfileContext)

    fun observeRestoreAuthCodeByEmailResult(): Flow<RestoreAuthCodeByEmailResult>

    fun observeRestoreAuthCodeByEmailLoadingStatus(): Flow<Boolean>

    suspend fun restoreProfileByAuthCode(
        authCode: String,
        context: RestoreProfileContext
    ): RestoreProfileByAuthCodeResponse

    /**
     * Subscribe to found profile flow.
     */
    fun observeFoundProfileFlow(): Flow<Pair<RestoreProfileContext, RestoreProfileByAuthCodeResponse>>
}
